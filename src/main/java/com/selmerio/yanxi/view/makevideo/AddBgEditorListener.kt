package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

import kotlin.jvm.internal.Ref

/**
 * Each callback hands its UI work to runOnUiThread. addSelectText receives height before width.
 */
class MakeVideoActivityAddBg1(val activity: MakeVideoActivity, val outPath: Ref.ObjectRef<String>, val videoHeight: Int, val videoWidth: Int) : OnEditorListener {
    override fun onSuccess() {
        activity.runOnUiThread(MakeVideoActivityAddBg1OnSuccess1(this))
    }

    override fun onFailure() {
        activity.runOnUiThread(MakeVideoActivityAddBg1OnFailure1(this))

    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(MakeVideoActivityAddBg1OnProgress1(this, v))

    }
}
