package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

import android.os.Handler
import android.os.Looper

/**
 * select is carried to the success step to choose imageVideo or defaultVideo.
 */
class MakeVideoActivityAddKey1(val activity: MakeVideoActivity, val select: Boolean) : OnEditorListener {
    override fun onSuccess() {
        activity.runOnUiThread(MakeVideoActivityAddKey1OnSuccess1(this))

    }

    override fun onFailure() {
        // Both go to the main looper in order, so the dialog closes before the toast appears.
        activity.runOnUiThread(MakeVideoActivityAddKey1OnFailure1(this))
        val handler = Handler(Looper.getMainLooper())
        handler.post(MakeVideoActivityAddKey1OnFailure2(this))

    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(MakeVideoActivityAddKey1OnProgress1)

    }
}
