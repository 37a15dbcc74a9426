package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

import android.util.Log

/**
 * Logs each result, then moves the UI work onto the main thread.
 */
class MakeVideoActivityAddMusic1(val activity: MakeVideoActivity) : OnEditorListener {
    override fun onSuccess() {
        Log.i("添加背景音乐成功", "成功")
        activity.runOnUiThread(MakeVideoActivityAddMusic1OnSuccess1(this))
    }

    override fun onFailure() {
        Log.i("添加背景音乐失败", "失败")

        activity.runOnUiThread(MakeVideoActivityAddMusic1OnFailure1(this))
    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(MakeVideoActivityAddMusic1OnProgress1)

    }
}
