/*
 * Forwards key-step editor results to the UI thread, keeping select for the success Runnable's
 * choice of video.
 */
package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

import android.os.Handler
import android.os.Looper

class AddKeyEditorListener(val activity: MakeVideoActivity, val select: Boolean) : OnEditorListener {
    override fun onSuccess() {
        activity.runOnUiThread(AddKeySuccessRunnable(this))

    }

    override fun onFailure() {
        activity.runOnUiThread(AddKeyFailureDismissRunnable(this))
        // runOnUiThread runs at once when already on the main thread, so the dismiss can happen
        // before this posted toast.
        val handler = Handler(Looper.getMainLooper())
        handler.post(AddKeyFailureToastRunnable(this))

    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(AddKeyProgressRunnable)

    }
}
