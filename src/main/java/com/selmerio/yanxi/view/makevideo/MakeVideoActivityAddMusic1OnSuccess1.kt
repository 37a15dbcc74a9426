package com.selmerio.yanxi.view.makevideo

import com.selmerio.yanxi.Constants

internal class MakeVideoActivityAddMusic1OnSuccess1(private val outer: MakeVideoActivityAddMusic1) : Runnable {
    override fun run() {
        // The mixed file path is handed to execVideo as the next step.
        val outfilePath = Constants.VIDEO_CACHE_MIX_MP4 + "haveMusic.mp4"
        outer.activity.execVideo(outfilePath)
    }

}
