/*
 * Handles taps on the recorder control button, pausing or starting the song depending on the
 * button's current label, and drops repeated taps for a short time.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.os.Handler
import android.view.View
import com.selmerio.base.utils.log

class PlayClickListener(private val activity:RecorderSingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isCanClickPlay) {
            val tvRecorderControlButton = activity.binding.tvRecorderControlButton
            // The visible label is the only thing that decides between pause and start here.
            if (tvRecorderControlButton.text == "暂停录制") {
                activity.pauseRecorderMusic()
            } else {
                log("播放了===")
                activity.startRecorderMusic()
            }
            // Ignore further taps for 500 ms
            activity.isCanClickPlay = false
            // Handler() attaches to the looper of the thread running onClick, which is the UI
            // thread, so the flag is reset on that thread.
            val handler = Handler()
            handler.postDelayed({ activity.isCanClickPlay = true },500)
        }
    }
}
