/*
 * Continues with execVideo on a fixed haveMusic.mp4 name under VIDEO_CACHE_MIX_MP4, so every run
 * uses the same path.
 */
package com.selmerio.yanxi.view.makevideo

import com.selmerio.yanxi.Constants

internal class AddMusicSuccessRunnable(private val outer: AddMusicEditorListener) : Runnable {
    override fun run() {
        val outfilePath = Constants.VIDEO_CACHE_MIX_MP4 + "haveMusic.mp4"
        outer.activity.execVideo(outfilePath)
    }

}
