/*
 * When the video player is prepared, attaches a seek-complete listener, mutes the video so preview
 * music can play separately in DIY preview mode, and sizes the seek bar to the selected range.
 */
package com.selmerio.yanxi.view.makevideo

import android.media.MediaPlayer
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.selmerio.base.utils.log

/**
 * 播放准备好了
 *
 */
internal class PlayPreparedListener(val activity: MakeVideoActivity) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {

        log("重新回到页面执行了么==")
        mp.setOnSeekCompleteListener(PlayPreparedSeekCompleteListener(this))
        if (activity.isDiyVideo && activity.isShowYulan && activity.typeSelect == 2) {
            log("执行播放预览的音乐")
            mp.setVolume(0f, 0f)
            // Plays the clipped MP3 when the selected time is under CLIP_TIME, otherwise the full
            // mp3Path; both loop.
            if (activity.selectTime < activity.CLIP_TIME) {
                VoicePlayerEngine.getInstance().playVoice(activity.clipMp3, activity)
                VoicePlayerEngine.getInstance().setLooping(true)
            } else { //说明超出
                VoicePlayerEngine.getInstance().playVoice(activity.mp3Path, activity)
                VoicePlayerEngine.getInstance().setLooping(true)
            }
            activity.addMuBan()
        }
        val seekBarPlayer = activity.binding.seekBarPlayer
        // Max is the trimmed span; a right of 2000 and a left of 500 give 1500.
        seekBarPlayer.max = activity.rightProgress.toInt() - activity.leftProgress.toInt()
    }
}
