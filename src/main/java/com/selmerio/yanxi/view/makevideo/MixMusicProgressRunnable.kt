/*
 * Maps mix progress v onto the final progress bar starting at 40; v of 1 gives (10*1)+40 = 50.
 */
package com.selmerio.yanxi.view.makevideo

/**
 * 执行mix音乐
 *
 */
internal class MixMusicProgressRunnable(private val listener: MixMusicEditorListener, private val v: Float) : Runnable {

    override fun run() {
        listener.activity.progressBarFinal.progressBar.progress = (10 * v).toInt() + 40
    }

}
