/*
 * Logs the outcome of adding background music and hands each callback to a UI-thread Runnable;
 * progress uses a shared object with no per-call state.
 */
package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener

import android.util.Log

class AddMusicEditorListener(val activity: MakeVideoActivity) : OnEditorListener {
    override fun onSuccess() {
        Log.i("添加背景音乐成功", "成功")
        activity.runOnUiThread(AddMusicSuccessRunnable(this))
    }

    override fun onFailure() {
        Log.i("添加背景音乐失败", "失败")

        activity.runOnUiThread(AddMusicFailureRunnable(this))
    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(AddMusicProgressRunnable)

    }
}
