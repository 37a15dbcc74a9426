/*
 * Placeholder runnable for original-video mix progress; its run does nothing.
 */
package com.selmerio.yanxi.view.makevideo

/**
 * 混合原视频的进度，暂无操作
 *
 */
internal object MixOrigalVideoProgressRunnable : Runnable {

    override fun run() {
    }

}
