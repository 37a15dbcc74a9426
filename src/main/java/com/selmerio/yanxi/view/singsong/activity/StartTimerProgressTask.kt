/*
 * Runs periodically on a Timer thread. It mirrors the second player's position onto the progress
 * bar and elapsed-time label.
 */
package com.selmerio.yanxi.view.singsong.activity

import com.renritec.audiolibrary.tools.player.VoicePlayerTwoEngine
import com.selmerio.yanxi.util.DataUtil
import java.util.TimerTask

/**
 * 该任务负责开始播放之后，监听播放进度的任务
 */
class StartTimerProgressTask(private val activity: RecorderSingActivity) : TimerTask() {
    override fun run() {
        // The position is read on the timer thread. Only the view updates are posted to the UI
        // thread.
        val tactPosition = VoicePlayerTwoEngine.getInstance().currentPosition
        val curTime = DataUtil.getConvertResult(tactPosition.toLong(), DataUtil.MS)
        activity.runOnUiThread {
						activity.binding.progressBarPlayer.setProgress(tactPosition)
            activity.binding.tvPlayerRecorderTime.text = curTime
        }
    }
}
