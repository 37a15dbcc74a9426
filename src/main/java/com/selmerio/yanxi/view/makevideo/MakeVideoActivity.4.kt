package com.selmerio.yanxi.view.makevideo

import android.content.Context
import android.content.Intent
import android.widget.SeekBar
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMakevideoBinding
import com.selmerio.yanxi.library.videoedit.RangeSeekBar
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.widget.MyVideoView
import org.jetbrains.anko.sdk25.coroutines.onClick

class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface, ShareActivity.ShareListener {

    private lateinit var binding: ActivityMakevideoBinding
    private var isComplete = false
    private var isDiyVideo = false
    private var isSharing = false
    private var leftProgress = 0L
    private var mVideoView: MyVideoView? = null
    private var rightProgress = 0L
    private var seekBar: RangeSeekBar? = null
    private var time = 0f
    private var typeSelect = 0

    companion object {
        fun startAction(context: Context, pkId: Long, clipStart: Long = 0, singerName: String?, path: String?, singerHead: String?): Intent {
            val intent = Intent(context, MakeVideoActivity::class.java)
            intent.putExtra("pkId", pkId)
            intent.putExtra("clipStart", clipStart)
            intent.putExtra("singerName", singerName)
            intent.putExtra("path", path)
            intent.putExtra("singerHead", singerHead)
            return intent
        }
    }

    override fun initEvent() {
        setOnVideoSeekTo { time -> if (mVideoView != null) mVideoView!!.seekTo(time) }

        setOnBackEditTime { leftProgress, rightProgress, isComplete ->
            this.leftProgress = leftProgress
            this.rightProgress = rightProgress
            this.isComplete = isComplete
        }

        binding.tvMuban.onClick { seletMuBan() }

        binding.tvEdit.onClick { seletEdit() }

        binding.actMusicTb.binding.imgBack.onClick { back() }

        // Sharing is only offered once the edit has been completed
        binding.actMusicTb.binding.tvAction.onClick {
            if (isComplete) {
                // Playback is paused and isSharing set before the share screen opens. 5 is passed
                // both as the type argument and as the request code.
                videoPause()
                isSharing = true
                startActivityForResult(ShareActivity.startAction(activity, "", 5), 5)
            }
        }

        binding.seekBarPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (isDiyVideo) {
                    if (mVideoView != null) {
                        // The bar's progress is relative to the left edge of the clip, so
                        // leftProgress is added to get an absolute position. For example, left
                        // 3000 and progress 1500 seek to 4500. leftProgress is narrowed to Int
                        // here.
                        mVideoView!!.seekTo(seekBar!!.progress + leftProgress.toInt())
                    }
                    // The voice track follows the bar only in a custom video with typeSelect 2.
                    // Otherwise only the video moves.
                    if (typeSelect == 2) {
                        VoicePlayerEngine.getInstance().seekTo(seekBar!!.progress + leftProgress.toInt())
                    }
                } else {
                    if (mVideoView != null) {
                        mVideoView!!.seekTo(seekBar!!.progress + leftProgress.toInt())
                    }
                }
            }

        })

        binding.flVideo.onClick {
            // Tapping the video area only pauses. Resuming goes through ivVideo.
            if (mVideoView != null && mVideoView!!.isPlaying)
                videoPause()
        }

        binding.ivVideo.onClick {
            if (mVideoView != null && !mVideoView!!.isPlaying) {
                videoStart()
                // This uses the same condition as the seek handler, so voice and video resume
                // together only when both are driven.
                if (isDiyVideo && typeSelect == 2)
                    VoicePlayerEngine.getInstance().reStart()
            }
        }

        binding.ivTakePhoto.onClick {
            imageSelect(isShowCamera = true, isReset = true)
        }
    }
}
