/*
 * Relays select-text editor callbacks to the UI thread; success moves on to clipFinalVideo using
 * outPath, and failure toasts and closes progressBarFinal.
 */
package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

import com.selmerio.base.utils.log

import kotlin.jvm.internal.Ref

class AddSelectTextEditorListener(val activity: MakeVideoActivity, val outPath: Ref.ObjectRef<String>) : OnEditorListener {
    override fun onSuccess() {
        // The log call runs on the callback's own thread, possibly before the posted Runnable
        // runs.
        activity.runOnUiThread(AddSelectTextSuccessRunnable(this))
        log("成功了==========================")

    }

    override fun onFailure() {
        activity.runOnUiThread(AddSelectTextFailureRunnable(this))

    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(AddSelectTextProgressRunnable(this, v))

    }
}
