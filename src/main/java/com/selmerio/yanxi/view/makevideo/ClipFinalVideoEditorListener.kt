package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

/**
 * Callback of the final cut of the shared video (out): success goes on like ClipFinalVideoListener,
 * failure and progress drive the final progress dialog on the UI thread.
 */
class ClipFinalVideoEditorListener(val activity: MakeVideoActivity, private val out: String) : OnEditorListener {

    override fun onSuccess() {
        ClipFinalVideoListener(activity, out).onSuccess()
    }

    override fun onFailure() {
        activity.runOnUiThread(ClipFinalVideoFailureRunnable(this))
    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(ClipFinalVideoProgressRunnable(this, v))
    }
}
