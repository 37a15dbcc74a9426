/*
 * Fills progressBarFinal from 70 up: a v of 0.5 gives 15 + 70 = 85.
 */
package com.selmerio.yanxi.view.makevideo

internal class ClipFinalVideoProgressRunnable(private val outer: ClipFinalVideoEditorListener, private val v: Float) : Runnable {
    override fun run() {
        outer.activity.progressBarFinal.progressBar.progress = (v * 30).toInt() + 70
    }

}
