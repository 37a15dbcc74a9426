/*
 * After mixing, passes haveMusicSelect.mp4 from the mix cache folder to addBg, with height given
 * before width.
 */
package com.selmerio.yanxi.view.makevideo

import com.selmerio.yanxi.Constants

/**
 * 添加背景音乐成功了
 *
 */
internal class MixMusicSuccessRunnable(private val listener: MixMusicEditorListener) : Runnable {
    override fun run() {
        listener.activity.addBg(Constants.VIDEO_CACHE_MIX_MP4 + "haveMusicSelect.mp4", listener.activity.VIDEO_HEIGHT, listener.activity.VIDEO_WIDTH)
    }


}
