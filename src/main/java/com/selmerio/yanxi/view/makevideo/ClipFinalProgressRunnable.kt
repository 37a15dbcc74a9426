package com.selmerio.yanxi.view.makevideo

/**
 * Progress of the final cut, the last stage of the final bar: v = 0 gives 70, v = 1 gives 100.
 */
internal class ClipFinalProgressRunnable(private val listener: ClipFinalVideoListener, private val v: Float) : Runnable {
    override fun run() {
        listener.activity.progressBarFinal.progressBar.progress = (v * 30).toInt() + 70
    }
}
