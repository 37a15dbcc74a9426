/*
 * Placeholder runnable for original-video mix failure; its run does nothing.
 */
package com.selmerio.yanxi.view.makevideo

/**
 * 混合原视频失败时执行，暂无操作
 *
 */
internal object MixOrigalVideoFailureRunnable : Runnable {
    override fun run() {
    }
}
