/*
 * Ends the final clip step: on success it clears the sharing flag, closes both dialogs on the UI
 * thread, asks the media scanner to index the output file and then opens an app or a QZone share
 * according to shareType. Failure and progress are handed to separate runnables, each given this
 * listener.
 */
package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import cn.sharesdk.tencent.qzone.QZone
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.ShareUtils
import com.selmerio.yanxi.util.goToApp
import java.io.File

class ClipFinalVideoListener(val activity: MakeVideoActivity, private val out: String) : OnEditorListener {
    override fun onSuccess() {
        activity.runOnUiThread {
            activity.isSharing = false
            activity.loadingDialog.dismiss()
            activity.progressBarFinal.dismiss()
            val newFile = File(out)
            // On API 24 and up a content URI from the FileProvider authority is built; older
            // versions use a plain file URI.
            val mFileUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(activity.getActivity(), "com.selmerio.yanxi.FileProvider", newFile)
            } else {
                Uri.fromFile(newFile)
            }
            // Let the media scanner pick up the saved video
            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scanIntent.data = Uri.fromFile(newFile)
            activity.sendBroadcast(scanIntent)
            // Values 1 to 3 go straight to goToApp, 4 shares to QZone, and any other value only
            // saves and scans.
            when (activity.shareType) {
                1 -> goToApp(activity, 1)
                2 -> goToApp(activity, 2)
                3 -> goToApp(activity, 3)
                4 -> {
                    val shareUtil = ShareUtils(activity)
                    shareUtil.shareVideo(QZone.NAME, ShareModel())
                }
            }

        }
    }

    override fun onFailure() {
        activity.runOnUiThread(ClipFinalFailureRunnable(this))

    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(ClipFinalProgressRunnable(this, v))

    }
}
