/*
 * Timer task that reads the VoicePlayerTwoEngine position and duration on the timer thread. It
 * then posts them to the UI thread to move the progress seek bar and show current and total time.
 */
package com.selmerio.yanxi.view.singsong.activity

import com.renritec.audiolibrary.tools.player.VoicePlayerTwoEngine
import com.selmerio.yanxi.util.DataUtil
import java.util.TimerTask

class PushCorverTimerTask(private val activity: PushCorverActivity) : TimerTask() {

    override fun run() {
        val task: TimerTask = this
        val cur = VoicePlayerTwoEngine.getInstance().currentPosition
        val duraction = VoicePlayerTwoEngine.getInstance().duraction
        activity.runOnUiThread {
            kotlin.run {
                //seekbar

                activity.binding.seekBarPlayerJindu.progress = cur
                // Both engine values are treated as milliseconds and turned into display text
                // through DataUtil.MS.
                val textCur = DataUtil.getConvertResult(cur.toLong(), DataUtil.MS)
                val textDuraction = DataUtil.getConvertResult(duraction.toLong(), DataUtil.MS)
                //显示当前播放时间/总时长
                activity.binding.tvTime.text = "$textCur/$textDuraction"

            }
        }
    }

}
