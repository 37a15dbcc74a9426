/*
 * Shows template download progress on the row's progress image and, once done, marks the template
 * complete, refreshes its row and selects it.
 */
package com.selmerio.yanxi.view.makevideo

import com.selmerio.yanxi.view.makevideo.bean.VideoTemplate
import com.selmerio.yanxi.widget.photopicker.ProgressImageView

class DownMuBanProgress(private val activity: MakeVideoActivity, private val ivDown: ProgressImageView, private val video: VideoTemplate, private val position: Int) : (Long, Long, Boolean) -> Unit {
    override fun invoke(bytesRead: Long, contentLength: Long, done: Boolean) {
        // Float division: 512 of 1024 bytes gives 0.5, and 0 of 0 gives NaN, which the check below
        // skips.
        val percent = bytesRead.toFloat() / contentLength
        activity.runOnUiThread {
            if (!percent.isNaN())
                ivDown.startAngle = percent
        }
        if (done) {
            activity.runOnUiThread {
                video.setDownComplete(true)
                video.setDown(true)
                activity.videoAdapter!!.notifyItemChanged(position, "down")
                activity.selectMuban(position)

            }
        }
    }
}
