/*
 * Reports a video step whose progress fills progressBarFinal from 0; failure logs and toasts, and
 * success passes outFile's element and mp3Path to dislogeMusic.
 */
package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

import com.selmerio.base.utils.log

import kotlin.jvm.internal.Ref

class ChuliSystemVideoEditorListener(val activity: MakeVideoActivity, private val outFile: Ref.ObjectRef<String>, private val mp3Path: String) : OnEditorListener {
    override fun onSuccess() {
        // Called directly rather than through runOnUiThread, so dislogeMusic runs on the editor's
        // callback thread.
        activity.dislogeMusic(outFile.element, mp3Path)

    }

    override fun onFailure() {
        log("合成失败了=")
        activity.runOnUiThread(ChuliSystemVideoFailureRunnable(this))
    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(ChuliSystemVideoProgressRunnable(this, v))

    }
}
