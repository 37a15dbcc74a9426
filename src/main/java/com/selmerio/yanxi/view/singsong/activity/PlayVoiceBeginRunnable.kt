/*
 * Holds a three-second count-in before playback. Button locking, pitch-view reset and the delayed
 * start all run on the UI thread. After the count-in, both voice players start together.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.os.Handler
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.renritec.audiolibrary.tools.player.VoicePlayerTwoEngine

internal class PlayVoiceBeginRunnable(private val activity: RecorderSingActivity, private val start: Double) : Runnable {

    override fun run() {
        // The Handler below is built inside this block so that it binds to the main looper. Its
        // delayed callback can then touch views and start the players on the UI thread.
        activity.runOnUiThread {
            activity.binding.yinzhun.setPlayer(VoicePlayerTwoEngine.getInstance().mediaPlayer)
            activity.binding.yinzhun.setPitch(activity.soundMidiNN)
            activity.binding.yinzhun.init()
            activity.binding.yinzhun.setPause()
            // These four controls stay disabled until the countdown ends, so the user can't
            // restart or finish mid count-in.
            activity.binding.tvRecorderControlButton.isEnabled = false
            activity.binding.llChangePlayer.isEnabled = false
            activity.binding.llRestartSing.isEnabled = false
            activity.binding.btnComplete.isEnabled = false
            Handler().postDelayed({
                // 延迟结束后控制按钮恢复可用
                activity.binding.tvRecorderControlButton.isEnabled = true
                activity.binding.llChangePlayer.isEnabled = true
                activity.binding.llRestartSing.isEnabled = true
                activity.binding.btnComplete.isEnabled = true
                activity.binding.yinzhun.rePlay()
                // Playback starts only when both engines hold a player, so the two tracks start
                // together. If either is missing, the buttons still come back but nothing plays.
                if (VoicePlayerEngine.getInstance().mediaPlayer != null&&VoicePlayerTwoEngine.getInstance().mediaPlayer!=null) {
                    VoicePlayerEngine.getInstance().mediaPlayer.start()
                    VoicePlayerTwoEngine.getInstance().mediaPlayer.start()
                }
            }, (3000 - start).toLong())
        }
    }

}
