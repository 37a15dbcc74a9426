/*
 * Maps editor progress into progressBarFinal from 50 up: a v of 0.5 gives 5 + 50 = 55.
 */
package com.selmerio.yanxi.view.makevideo

internal class AddBgProgressRunnable(private val outer: AddBgEditorListener, private val v: Float) : Runnable {
    override fun run() {
        outer.activity.progressBarFinal.progressBar.progress = (v * 10).toInt() + 50
    }

}
