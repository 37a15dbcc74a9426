/*
 * Receives the first clip's result: success stores the output as the selected video and starts
 * editing it, while failure shows a toast, closes the loading dialog and finishes the activity.
 */
package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

class ClipVideoListener(private val activity: MakeVideoActivity, private val outPath: String) : OnEditorListener {
    override fun onSuccess() {
        activity.runOnUiThread {
            activity.selectVideoPath = outPath
            activity.startEdit(outPath)
        }
    }

    override fun onFailure() {
        activity.runOnUiThread {
            activity.toast("编辑失败，请重试")
            activity.loadingDialog.dismiss()
            activity.finish()
        }
    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread {
        }
    }
}
