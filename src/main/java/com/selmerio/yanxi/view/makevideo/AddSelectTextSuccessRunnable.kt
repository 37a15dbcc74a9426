/*
 * Clips outPath's video into VIDEO_SHARE_VIDEO under a name built as songName_singerId_time.mp4.
 */
package com.selmerio.yanxi.view.makevideo

import com.selmerio.yanxi.Constants

internal class AddSelectTextSuccessRunnable(private val outer: AddSelectTextEditorListener) : Runnable {
    override fun run() {
        // The millisecond timestamp keeps names apart: song "a" and singer 7 at time 1000 give
        // a_7_1000.mp4.
        outer.activity.clipFinalVideo(outer.outPath.element as String, Constants.VIDEO_SHARE_VIDEO + outer.activity.songName + "_" + outer.activity.singerId + "_" + System.currentTimeMillis() + ".mp4")
    }

}
