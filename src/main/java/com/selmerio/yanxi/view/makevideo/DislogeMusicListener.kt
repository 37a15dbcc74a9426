/*
 * Links audio removal to music mixing: on success the path held in the shared ref is mixed with
 * the MP3 path, and on failure the progress dialog closes after a toast.
 */
package com.selmerio.yanxi.view.makevideo

import VideoHandle.OnEditorListener
import android.util.Log
import kotlin.jvm.internal.Ref

class DislogeMusicListener(private val activity: MakeVideoActivity, private val out: Ref.ObjectRef<String>, private val mp3Path: String) : OnEditorListener {
    override fun onSuccess() {
        // The ref is read only now, so the value it holds when the step ends is used.
        activity.mixMusic(out.element, mp3Path)
    }

    override fun onFailure() {
        Log.i("去除音频", "失败")
        activity.runOnUiThread {
            activity.toast("保存失败")
            activity.progressBarFinal.dismiss()
        }
    }

    override fun onProgress(v: Float) {
        activity.runOnUiThread {
            // Maps this step onto 20 to 40 of the bar, so v = 0.5 gives 30.
            activity.progressBarFinal.progressBar.progress = (20 * v).toInt() + 20
        }
    }
}
