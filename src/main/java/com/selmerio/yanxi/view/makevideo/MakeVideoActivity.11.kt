package com.selmerio.yanxi.view.makevideo

import android.animation.ValueAnimator
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.selmerio.base.utils.log
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMakevideoBinding
import com.selmerio.yanxi.library.videoedit.ExtractFrameWorkThread
import com.selmerio.yanxi.library.videoedit.ExtractVideoInfoUtil
import com.selmerio.yanxi.library.videoedit.PictureUtils
import com.selmerio.yanxi.library.videoedit.RangeSeekBar
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.MyFileUtil
import com.selmerio.yanxi.util.ScreenUtil
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.widget.MyVideoView
import com.umeng.analytics.MobclickAgent
import java.io.File

class MakeVideoActivity: BaseActivity(), IInitialize, VoicePlayerInterface, ShareActivity.ShareListener {
    val TAG = MakeVideoActivity::class.java.simpleName

    private lateinit var binding: ActivityMakevideoBinding
    var isDiyVideo =false
    var typeSelect = 0
    var leftProgress:Long = 0
    var rightProgress:Long = 0
    private var scrollPos: Long = 0
    private var averageMsPx: Float = 0f //每px所占用的ms毫秒
    private var averagePxMs: Float = 0f//每毫秒所占的px
    var isSeeking = false
    var isSharing = false
    private var seekBar : RangeSeekBar? = null
    var animator: ValueAnimator? = null
    private val MIN_CUT_DURATION: Long = 3000// 最小剪辑时间3s
    private val MAX_CUT_DURATION: Long = 60000// 视频最多剪切多长时间
    private val MAX_COUNT_RANGE = 8//seekBar的区域内一共有多少张图

    private var mMaxWidth = 0
    private var duration: Long = 0

    private var seletVideoUtil: ExtractVideoInfoUtil? = null
    private var OutPutFileDirPath: String? = null
    private var mVideoView: MyVideoView? = null
    private var mExtractVideoInfoUtil: ExtractVideoInfoUtil? = null
    private lateinit var mOnScrollListener: RecyclerView.OnScrollListener
    private var mExtractFrameWorkThread: ExtractFrameWorkThread? = null
    private lateinit var mOnRangeSeekBarChangeListener: RangeSeekBar.OnRangeSeekBarChangeListener

    private lateinit var mUIHandler: MainHandler
    private lateinit var handler: Handler
    private lateinit var run: Runnable

    private fun initEditVideo(path:String) {
        val start: Long = 0
        val end = duration
        val count: Int
        val rangeWidth: Int
        val isOver_60_s = end > MAX_CUT_DURATION
        if (!isOver_60_s) {
            count = MAX_COUNT_RANGE
            rangeWidth = mMaxWidth
        } else {
            // Over 60 s the thumbnail strip grows in proportion to the length. For example, 90000
            // ms gives (90000 / 60000) * 8 = 12 thumbnails, and the strip becomes mMaxWidth / 8 *
            // 12, so it scrolls past the visible range.
            count = (end * 1.0f / (MAX_CUT_DURATION * 1.0f) * MAX_COUNT_RANGE).toInt()
            // The division is integer division, so any remainder of mMaxWidth / 8 is dropped
            // before multiplying.
            rangeWidth = mMaxWidth / MAX_COUNT_RANGE * count
        }
        // The selectable range is capped at 60 s, and the strip scrolls to reach later parts of
        // the video.
        if (isOver_60_s) {
            seekBar = RangeSeekBar(this, 0L, MAX_CUT_DURATION)
            seekBar!!.setSelectedMinValue(0L)
            seekBar!!.setSelectedMaxValue ( MAX_CUT_DURATION )
        } else {
            seekBar = RangeSeekBar(this, 0L, end)
            seekBar!!.setSelectedMinValue ( 0L )
            seekBar!!.setSelectedMaxValue ( end )
        }
        seekBar!!.setMin_cut_time ( MIN_CUT_DURATION )//设置最小裁剪间距
        seekBar!!.setNotifyWhileDragging ( true )
        seekBar!!.setOnRangeSeekBarChangeListener ( mOnRangeSeekBarChangeListener )
        binding.idSeekBarLayout.addView ( seekBar )
        Log.d(TAG, "-------thumbnailsCount--->>>>" + count)
        // Milliseconds per strip pixel. For example, a 30000 ms video on an 800 px width gives
        // 37.5. A 90000 ms video gives 90000 / 1200 = 75.
        averageMsPx = duration * 1.0f / rangeWidth * 1.0f
        Log.d(TAG, "-------rangeWidth--->>>>" + rangeWidth)
        Log.d(TAG, "-------localMedia.getDuration()--->>>>" + duration)
        Log.d(TAG, "-------averageMsPx--->>>>" + averageMsPx)
        OutPutFileDirPath = PictureUtils.getSaveEditThumbnailDir(this)
        // Thumbnail width is the screen width minus 70dp, split into 8 cells. That is twice the
        // 35dp inset that anim() uses for the indicator.
        val extractW = (ScreenUtil.getScreenWidthPixels() - DensityUtil.dip2px(this, 70f)) / MAX_COUNT_RANGE
        val extractH = DensityUtil.dip2px(this, 55f)
        mExtractFrameWorkThread = ExtractFrameWorkThread(
                extractW, extractH,
                mUIHandler, path, OutPutFileDirPath, start, end, count
        )
        mExtractFrameWorkThread!!.start()
        leftProgress = 0
        if (isOver_60_s) {
            rightProgress = MAX_CUT_DURATION
        } else {
            rightProgress = end
        }
        // Pixels per millisecond across the selected window. For example, 800 px over 60000 ms is
        // about 0.0133.
        averagePxMs = (mMaxWidth * 1.0f / (rightProgress - leftProgress)).toFloat()
        Log.d(TAG, "------averagePxMs----:>>>>>$averagePxMs")
    }

    //水平滑动了多少px
    private fun getScrollXDistance(): Int {
        // This assumes every item has the same width, so the offset is whole items passed plus the
        // hidden part of the first visible one.
        val layoutManager = binding.idRvId!!.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val firstVisiableChildView = layoutManager.findViewByPosition(position)!!
        val itemWidth = firstVisiableChildView.width
        return position * itemWidth - firstVisiableChildView.left
    }

    private fun anim() {
        if (binding.positionIcon.visibility == View.GONE) {
        }
        val params = binding.positionIcon.layoutParams as FrameLayout.LayoutParams
        // Both ends are measured from the 35dp inset and shifted back by scrollPos, so the
        // indicator follows the scrolled strip.
        val x: Int = (DensityUtil.dip2px(this, 35f) + (leftProgress - scrollPos) * averagePxMs).toInt()
        val xend: Int = (DensityUtil.dip2px(this, 35f) + (rightProgress - scrollPos) * averagePxMs).toInt()
        // scrollPos cancels out, so the animation lasts rightProgress - leftProgress ms. The
        // indicator therefore reaches the right edge when playback reaches rightProgress.
        animator = ValueAnimator.ofInt(x, xend).setDuration(rightProgress - scrollPos - (leftProgress - scrollPos))
        animator!!.interpolator = LinearInterpolator()
        animator!!.addUpdateListener { animation ->
            params.leftMargin = animation.animatedValue as Int
            binding.positionIcon.layoutParams = params
        }
        animator!!.start()
    }

    private fun videoStart() {
        Log.d(TAG, "----videoStart----->>>>>>>")
        if (mVideoView != null) {
            mVideoView!!.start()
            binding.ivVideo.visibility = View.GONE
            binding.positionIcon.clearAnimation()
            // A running animator is cancelled first so that two animators never move the same
            // indicator.
            if (animator != null && animator!!.isRunning) {
                animator!!.cancel()
            }
            anim()
            // Removing the callback before posting keeps a single progress loop running.
            handler.removeCallbacks(run)
            handler.post(run)
        }
    }

    private fun videoProgressUpdate() {
        val cp: Long = mVideoView!!.currentPosition.toLong()
        Log.d(TAG, "----onProgressUpdate-cp---->>>>>>>$cp")
        // When playback reaches the right bound, video and voice both jump back to leftProgress,
        // so the selected range loops in sync.
        if (cp >= rightProgress) {
            mVideoView!!.seekTo(leftProgress.toInt())
            VoicePlayerEngine.getInstance().seekTo(leftProgress.toInt())
            binding.positionIcon.clearAnimation()
            if (animator != null && animator!!.isRunning) {
                animator!!.cancel()
            }
            anim()
        }
    }

    private fun videoPause() {
        // The voice engine plays alongside the video only when isDiyVideo is set and typeSelect is
        // 2.
        if(isDiyVideo && typeSelect==2) {
            VoicePlayerEngine.getInstance().pause()
        }
        binding.ivVideo.visibility = View.VISIBLE
        isSeeking = false
        if (mVideoView != null && mVideoView!!.isPlaying) {
            mVideoView!!.pause()
            handler.removeCallbacks(run)
        }
        Log.d(TAG, "----videoPause----->>>>>>>")
        if (binding.positionIcon.visibility == View.VISIBLE) {
            binding.positionIcon.visibility = View.GONE
        }
        binding.positionIcon.clearAnimation()
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        // While sharing, playback is not restarted on return.
        if(!isSharing) {
            if (mVideoView != null) {
                mVideoView!!.seekTo(leftProgress.toInt())
                videoStart()
            }
            if (isDiyVideo && typeSelect == 2) {
                VoicePlayerEngine.getInstance().seekTo(leftProgress.toInt())
                VoicePlayerEngine.getInstance().reStart()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        if (mVideoView != null && mVideoView!!.isPlaying) {
            videoPause()
        }
        // The voice is paused even when the video was not playing.
        if(isDiyVideo && typeSelect==2) {
            VoicePlayerEngine.getInstance().pause();
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback and workers are torn down before the cache files they may use are deleted.
        destroyVideo()
        //删除缓存文件夹
        MyFileUtil.deleteFile(Constants.VIDEO_CACHE_MIX_MP4)
        MyFileUtil.deleteFile(Constants.VIDEO_CACHE_MIX_IMAGES)
        MyFileUtil.deleteFile(Constants.VIDEO_CACHE_DOWN_BG)
        MyFileUtil.deleteFile(Constants.VIDEO_CACHE_DOWN_MP3)
        MyFileUtil.deleteFile(Constants.VIDEO_FINAL_MP4)
        MyFileUtil.deleteFile(Constants.VIDEO_CACHE_MAKE_IMAGES)
        MyFileUtil.deleteFile(Constants.VIDEO_CATCH_TAKE_PHOTO)
    }

    private fun destroyVideo(){
        log("执行取消退出操作")
        binding.idSeekBarLayout.removeAllViews()
        if (this.binding.positionIcon.visibility == View.VISIBLE) {
            this.binding.positionIcon.visibility = View.GONE
        }
        VoicePlayerEngine.getInstance().stopVoice()
        if (mVideoView != null && mVideoView!!.isPlaying) {
            mVideoView!!.pause()
            handler.removeCallbacks(run)
        }
        binding.positionIcon.clearAnimation()
        if (animator != null) {
            animator?.cancel()
        }
        if (mVideoView != null) {
            mVideoView!!.stopPlayback()
            mVideoView!!.setOnPreparedListener(null)
            mVideoView = null
        }
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil!!.release()
        }
        binding.idRvId ?. removeOnScrollListener(mOnScrollListener)
        if (mExtractFrameWorkThread != null) {
            mExtractFrameWorkThread!!.stopExtract()
        }
        if (seletVideoUtil != null) {
            seletVideoUtil!!.release()
        }
        // Dropping all pending messages stops queued frame or progress callbacks from reaching
        // views after teardown.
        mUIHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        // The thumbnail folder is removed only after the extraction thread has been told to stop.
        if (!TextUtils.isEmpty(OutPutFileDirPath)) {
            PictureUtils.deleteFile(File(OutPutFileDirPath))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back first closes a visible loading dialog. Only when no dialog is showing does it
            // call back().
            if(loadingDialog.isShowing){
                loadingDialog.dismiss()
            }else {
                back()
            }
        }
        return false
    }
}
