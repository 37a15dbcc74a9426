/*
 * Receives the background-music mix callbacks, logs success and failure, and posts each event to
 * MakeVideoActivity's UI thread as a runnable that holds this listener for activity access.
 */
package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener
import android.util.Log

/**
 * 添加背景音乐的回调
 *
 */
internal class MixMusicEditorListener(val activity: MakeVideoActivity) : OnEditorListener {

    override fun onSuccess() {
        Log.i("添加背景音乐成功", "成功")
        activity.runOnUiThread(MixMusicSuccessRunnable(this))
    }

    override fun onFailure() {
        Log.i("添加背景音乐失败", "失败")
        activity.runOnUiThread(MixMusicFailureRunnable(this))
    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread(MixMusicProgressRunnable(this, v))
    }


}
