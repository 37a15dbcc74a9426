/*
 * After a successful key step, closes loadingDialog and starts editing either the image video or
 * the default video.
 */
package com.selmerio.yanxi.view.makevideo

import com.selmerio.yanxi.Constants

internal class AddKeySuccessRunnable(private val outer: AddKeyEditorListener) : Runnable {
    override fun run() {
        outer.activity.loadingDialog.dismiss()
        val outfilePath = Constants.VIDEO_FINAL_MP4 + "act_play_info.mp4"
        // A select of true picks imageVideo; false picks defaultVideo.
        outer.activity.startEdit(if (outer.select) outer.activity.imageVideo else outer.activity.defaultVideo)
    }

}
