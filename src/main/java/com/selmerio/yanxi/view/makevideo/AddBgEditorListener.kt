/*
 * Relays editor callbacks to the UI thread through Runnables that read the activity, outPath and
 * video size kept on this listener.
 */
package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

import kotlin.jvm.internal.Ref

/**
 * outPath is a Ref, so its element is read when success runs, not when this listener is built.
 */
class AddBgEditorListener(val activity: MakeVideoActivity, val outPath: Ref.ObjectRef<String>, val videoHeight: Int, val videoWidth: Int) : OnEditorListener {
    override fun onSuccess() {
        activity.runOnUiThread(AddBgSuccessRunnable(this))
    }

    override fun onFailure() {
        activity.runOnUiThread(AddBgFailureRunnable(this))

    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(AddBgProgressRunnable(this, v))

    }
}
