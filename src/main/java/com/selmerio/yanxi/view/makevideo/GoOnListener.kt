/*
 * Continues after the video is combined with its background image: success passes the output on to
 * addText, and failure closes the loading dialog and deletes the background cache path.
 */
package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener
import com.selmerio.base.utils.log
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.util.MyFileUtil

class GoOnListener(private val activity: MakeVideoActivity, private val outPath: String, private val isSelect: Boolean): OnEditorListener {
    override fun onSuccess() {
        // Called without runOnUiThread, so addText runs on whatever thread delivers onSuccess;
        // height is passed before width.
        activity.addText(outPath,activity.VIDEO_HEIGHT,activity.VIDEO_WIDTH, isSelect)
    }

    override fun onFailure() {
        log("video带有背景图的合成失败了")
        activity.runOnUiThread {
            activity.loadingDialog.dismiss()
        }
        MyFileUtil.deleteFile(Constants.VIDEO_CACHE_DOWN_BG)
    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread {
        }
    }
}
