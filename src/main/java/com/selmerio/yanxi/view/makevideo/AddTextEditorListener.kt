package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

import com.selmerio.base.utils.log

import kotlin.jvm.internal.Ref

/**
 * On success, outPath and select are carried on to addKey. On failure the loading dialog closes
 * with a message.
 */
class AddTextEditorListener(val activity: MakeVideoActivity, val outPath: Ref.ObjectRef<String>, val select: Boolean) : OnEditorListener {
    override fun onSuccess() {
        activity.runOnUiThread(AddTextSuccessRunnable(this))
        log("成功了==========================")

    }

    override fun onFailure() {
        activity.runOnUiThread {
            activity.loadingDialog.dismiss()
            activity.toast("编辑失败")
        }
    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(AddTextProgressRunnable)

    }
}
