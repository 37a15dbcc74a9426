package com.selmerio.yanxi.view.makevideo

import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.animation.ValueAnimator
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.renritec.audiolibrary.utils.AudioEncodeUtil
import com.selmerio.base.utils.log
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMakevideoBinding
import com.selmerio.yanxi.library.videoedit.ExtractVideoInfoUtil
import com.selmerio.yanxi.library.videoedit.RangeSeekBar
import com.selmerio.yanxi.library.videoedit.VideoEditAdapter
import com.selmerio.yanxi.view.activity.ShareActivity
import java.lang.ref.WeakReference

class MakeVideoActivity : BaseActivity(),IInitialize ,VoicePlayerInterface, ShareActivity.ShareListener {
    lateinit var binding: ActivityMakevideoBinding
    var isDiyVideo = false
    private var seletVideoUtil: ExtractVideoInfoUtil? = null
    private var videoEditAdapter: VideoEditAdapter? = null
    lateinit var mp3Path: String //全局音乐地址
    var selectTime = 0
    var typeSelect = 0
    var CLIP_TIME=0//最长多少秒视频
    private var seekBar: RangeSeekBar? = null
    var selectVideoPath:String? = null
    lateinit var clipMp3:String
    var isShowYulan = false

    private fun disposeVideo(path: String, isShowEdit: Boolean) {
        seletVideoUtil = ExtractVideoInfoUtil(path)
        val videoWidth = seletVideoUtil!!.videoWidth
        val videoHeight = seletVideoUtil!!.videoHeight
        val videoLength = seletVideoUtil!!.videoLength
        log("获取视频信息==" + videoLength + "==" + videoWidth + "==" + videoHeight)
        if (videoLength != null) {
            // Milliseconds to whole seconds, truncated, so 4999 ms becomes 4 and is rejected
            // below.
            selectTime = videoLength.toInt() / 1000
            if (selectTime < 5) {
                isShowYulan = false
                toast("请选择时长大于5秒的视频")
            } else {
                typeSelect = 2 //视频
                isDiyVideo = true
                isShowYulan = true
                destroyVideo()
                if (isShowEdit) {
                    seletEdit()
                }
                // Shadows the field with the length capped at CLIP_TIME, so the seek bar range
                // never exceeds the clip limit. With a 40 s video and CLIP_TIME 30, the max
                // becomes 30000 ms.
                val selectTime = Math.min(selectTime, CLIP_TIME)
                val outPath = Constants.VIDEO_CACHE_MIX_MP4 + "selectVideo.mp4"
                if (videoEditAdapter != null) {
                    videoEditAdapter!!.setEmtyData()
                }
                if (seekBar != null) {
                    seekBar!!.setSelectedMinValue(0L)
                    seekBar!!.setSelectedMaxValue((selectTime * 1000).toLong())
                }

                // Compares the full, uncapped length from the field, not the capped local above.
                if (this.selectTime > CLIP_TIME) {
                    clipVideo(path, CLIP_TIME, outPath)
                } else if (this.selectTime < CLIP_TIME) {//裁剪音频
                    clipMusic(path, this.selectTime, outPath)
                    selectVideoPath = path
                } else if (this.selectTime == CLIP_TIME) {
                    selectVideoPath = path
                    startEdit(path)
                }
            }
            // Runs whether or not the video was accepted, but only when a length was read.
            if (seletVideoUtil != null) {
                seletVideoUtil!!.release()
            }
        }
    }

    private fun clipMusic(path: String, selectTime: Int, outPath: String) {
        clipMp3 = Constants.VIDEO_CACHE_DOWN_MP3 + "clipeMp3.mp3"
        val result: Boolean = AudioEncodeUtil.clip(mp3Path, clipMp3, 0, selectTime)
        // When the audio cut fails, editing is not started.
        if (result) {//裁剪音频成功
            startEdit(path)
        }
    }

    /**
     * 裁剪视频
     */
    private fun clipVideo(path: String, time: Int, outPath: String, isHor: Boolean = false) {
        loadingDialog.show()
      // Keeps only the first `time` seconds of the source.
      val atemp = "-i $path -ss 0 -t $time $outPath" //指定时间剪切
        EpEditor.execCmd(atemp,0L, ClipVideoListener(this, outPath ))
    }

    private class ClipVideoListener internal constructor(
        ioVideo: MakeVideoActivity,
        outPath: String
    ) : OnEditorListener {
        private val outPath: String
        /**
         * Held weakly so the pending edit does not keep the activity alive; callbacks do nothing
         * once it is gone.
         */
        private val ioVideoWeakReference: WeakReference<MakeVideoActivity>
        override fun onSuccess() {
            val ioVideo = ioVideoWeakReference.get()
            if (ioVideo != null) {
                // The cut file, not the source, becomes the video handed on for editing.
                ioVideo.clipMusic(outPath, ioVideo.selectTime, outPath)
            }
        }

        override fun onFailure() {
            val ioVideo = ioVideoWeakReference.get()
            if (ioVideo != null) {
                ioVideo.toast("Sorry,裁剪视频出错！")
                // Undo the selection state and hide the dialog shown before the cut began.
                ioVideo.destroyVideo()
                ioVideo.loadingDialog.dismiss()
            }
        }

        override fun onProgress(v: Float) {}

        init {
            ioVideoWeakReference = WeakReference(ioVideo)
            this.outPath = outPath
        }
    }

    var animator: ValueAnimator? = null

    var leftProgress = 0L

    override fun playVoiceBegin(url: String?) {
    }

    override fun playVoiceFail(url: String?) {
    }

    override fun playVoiceFinish(url: String?) {
    }

    override fun playCompelte(url: String?) {
        // Rewinds to the range start so the next play begins there.
        VoicePlayerEngine.getInstance().seekTo(leftProgress.toInt())
        binding.positionIcon.clearAnimation()
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
        }
    }

    override fun playBufferPosition(bufferPosition: Int) {
    }
}
