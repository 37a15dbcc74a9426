/*
 * Placeholder runnable run during MP4 generation; its run does nothing.
 */
package com.selmerio.yanxi.view.makevideo

/**
 * 生成MP4 时执行，暂无操作
 *
 */
internal object ShengChengMp4Runnable : Runnable {
    override fun run() {
    }
}
