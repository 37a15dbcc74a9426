/*
 * Places progress from 60 up: a v of 0.5 gives 0.5 * 10 = 5, so 65.
 */
package com.selmerio.yanxi.view.makevideo

internal class AddSelectTextProgressRunnable(private val outer: AddSelectTextEditorListener, private val v: Float) : Runnable {
    override fun run() {
        outer.activity.progressBarFinal.progressBar.progress = (v * 10).toInt() + 60
    }

}
