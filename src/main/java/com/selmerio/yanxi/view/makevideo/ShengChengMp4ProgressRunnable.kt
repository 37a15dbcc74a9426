/*
 * Placeholder runnable for MP4 generation progress; its run does nothing.
 */
package com.selmerio.yanxi.view.makevideo

/**
 * 生成MP4 文件的进度，暂无操作
 *
 */
internal object ShengChengMp4ProgressRunnable : Runnable {
    override fun run() {
    }
}
