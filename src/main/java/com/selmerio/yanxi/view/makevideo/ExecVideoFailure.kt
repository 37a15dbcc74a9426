/*
 * Handles a failed image download for a lyric entry: deletes that entry's cached image, tells the
 * user, closes the loading dialog and finishes the activity.
 */
package com.selmerio.yanxi.view.makevideo

import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.util.MyFileUtil
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import java.io.IOException

class ExecVideoFailure(private val activity: MakeVideoActivity, private val image: LrcEntry ) : (IOException) -> Unit {
    override fun invoke(e: IOException) {
        activity.runOnUiThread {
            MyFileUtil.deleteFile(Constants.VIDEO_CACHE_DOWN_BG + "demo" + image.time + ".jpg")
            activity.toast("资源初始化失败")
            activity.loadingDialog.dismiss()
            // Skips finish when the activity is already closing.
            if (!activity.isFinishing)
                activity.finish()
        }
    }
}
