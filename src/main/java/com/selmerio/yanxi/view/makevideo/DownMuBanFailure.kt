/*
 * Handles a failed template download by deleting the partly written file, marking the template as
 * neither downloading nor complete and refreshing only its list row.
 */
package com.selmerio.yanxi.view.makevideo

import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.util.MyFileUtil
import com.selmerio.yanxi.view.makevideo.bean.VideoTemplate
import java.io.IOException

class DownMuBanFailure(private val activity: MakeVideoActivity, private val name: String, private val video: VideoTemplate, private val position: Int) : (IOException) -> Unit {
    override fun invoke(e: IOException) {
        MyFileUtil.deleteFile(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + name)
        activity.runOnUiThread {
            video.setDownComplete(false)
            activity.toast("模板下载失败")
            video.setDown(false)
            // The "down" payload lets the adapter rebind just the download state of that row.
            activity.videoAdapter!!.notifyItemChanged(position, "down")
        }
    }
}
