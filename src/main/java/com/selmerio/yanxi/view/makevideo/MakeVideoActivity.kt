package com.selmerio.yanxi.view.makevideo

import VideoHandle.EpText
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renritec.audiolibrary.library.mylrc.LrcBean
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMakevideoBinding
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.library.videoedit.ExtractFrameWorkThread
import com.selmerio.yanxi.library.videoedit.ExtractVideoInfoUtil
import com.selmerio.yanxi.library.videoedit.RangeSeekBar
import com.selmerio.yanxi.library.videoedit.VideoEditAdapter
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.view.dialog.ProgressBarDialog
import com.selmerio.yanxi.view.makevideo.adapter.SelectVideoAdapter
import com.selmerio.yanxi.view.makevideo.bean.VideoTemplate
import com.selmerio.yanxi.view.makevideo.fragment.EditVideoFragment
import com.selmerio.yanxi.widget.MyVideoView
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import kotlin.math.abs

class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface, ShareActivity.ShareListener {

    //play
    private var pkId: Long = 0L

    companion object {
        /**
         * Only builds the Intent; the caller still has to start it. The extra keys are the names
         * under which each value is stored.
         */
        fun startAction(
            context: Context, pkId: Long, clipStart: Long = 0,
            singerName: String?, path: String?, singerHead: String?
        ): Intent {
            val intent = Intent(context, MakeVideoActivity::class.java)
            intent.putExtra("pkId", pkId)
            intent.putExtra("clipStart", clipStart)
            intent.putExtra("singerName", singerName)
            intent.putExtra("path", path)
            intent.putExtra("singerHead", singerHead)
            return intent
        }
    }

    val TAG = this::class.java.simpleName
    val VIDEO_WIDTH = 540
    val VIDEO_HEIGHT = 960

    private val TEXT_SIZE = 30f
    private var TEXT_COLOR = EpText.Color.White

    private val VIDEO_RA = 10f

    private var OutPutFileDirPath: String? = null

    /**
     * Limits for the selected clip length, in milliseconds.
     */
    val MIN_CUT_DURATION: Long = 5000L// 最小剪辑时间5s
    val MAX_CUT_DURATION = 15000L//视频最多剪切多长时间15s
    val MAX_COUNT_RANGE = 10  //seekBar的区域内一共有多少张图片

    lateinit var binding: ActivityMakevideoBinding
    //声明核心类
    private var mExtractFrameWorkThread: ExtractFrameWorkThread? = null

    private var mVideoView: MyVideoView? = null
    private var seekBar: RangeSeekBar? = null
    lateinit var defaultVideo: String
    lateinit var imageVideo: String
    lateinit var songName: String
    lateinit var mp3Path: String
    private lateinit var testJpg: String
    private lateinit var author: SongPlayVO.Data.Author
    private var music_url: String? = null

    //底部展示的缩略图关联播放显示
    private var videoEditAdapter: VideoEditAdapter? = null
    private var mMaxWidth: Int = 0

    //很关键
    private var scrollPos = 0L

    //每一个像素代表多少ms
    private var averagePxMs: Float = 0f

    //每一个ms代表多少像素
    private var averageMsPx: Float = 0f
    private var duration = 0L
    private var isSeeking: Boolean = false
    var isSharing: Boolean = false
    private var lastScrollX: Int = 0
    private var mScaledTouchSlop: Int = 0

    private var leftProgress: Long = 0
    private var rightProgress: Long = 0
    var selectTime = 0
    private var isOverScaledTouchSlop: Boolean = false

    private var tempImagePath: String? = null

    private val imageList = mutableListOf<LrcEntry>()

    private var lrcList: List<LrcBean>? = null

    /**
     * These clip values are in seconds, unlike the millisecond progress fields.
     */
    var CLIP_TIME = 15
    private var clipStart = 0
    private var clipEnd = 15

    private var path = ""
    private var singerName = ""
    private var singerHead = ""

    private var isCanChangePage: Boolean = false

    var shareType: Int = 0
    var singerId = 0L

    private var videoList: List<VideoTemplate> = arrayListOf()
    private var mubanType = 1
    private var textColorType = 1

    private var selectPosition = 0

    var typeSelect = 0

    //bg
    private var bgTouming: String? = null

    var selectVideoPath = ""

    //录音合成视频
    var clipMp3: String? = null
    var isDiyVideo = false

    lateinit var progressBarFinal: ProgressBarDialog

    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // When scrolling stops, seeking ends and the position icon animation is stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isSeeking = false
                binding.positionIcon.clearAnimation()
                if (animator?.isRunning == true) {
                    animator?.cancel()
                }
            } else {
                isSeeking = true
                // Playback pauses only once movement has passed the touch slop, so a tap on the
                // strip does not stop it.
                if (isOverScaledTouchSlop && (mVideoView != null)) {
                    videoPause()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            isSeeking = false
            //达不到滑动的距离
            val scrollX = getScrollXDistance()
            // Moves under the touch slop are ignored. lastScrollX is not updated here, so small
            // moves add up until they pass the slop.
            if (abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false
                return
            }

            isOverScaledTouchSlop = true
            //初始状态,why ? 因为默认的时候有35dp的空白！
            if (scrollX == -DensityUtil.dip2px(this@MakeVideoActivity, 35f)) {
                scrollPos = 0
            } else {
                if (mVideoView != null) {
                    this@MakeVideoActivity.videoPause()
                }
                isSeeking = true
                // Converts scrolled pixels to milliseconds. The 35dp leading padding is added back
                // so the initial offset of -35dp maps to 0. For example, with averageMsPx 10 and
                // scrollX + 35dp = 120px, scrollPos is 1200 ms.
                scrollPos = (averageMsPx * (DensityUtil.dip2px(this@MakeVideoActivity, 35f) + scrollX)).toLong()
                Log.d(TAG, "-------scrollPos:>>>>>$scrollPos")
                // Both bounds are absolute positions in ms: the strip's scroll offset plus the
                // thumb values inside the visible range.
                leftProgress = scrollPos + seekBar!!.selectedMinValue
                rightProgress = scrollPos + seekBar!!.selectedMaxValue
                Log.d(TAG, "-------leftProgress:>>>>>$leftProgress")
                mVideoView!!.seekTo(leftProgress.toInt())
            }
            lastScrollX = scrollX
        }
    }

    private val mOnRangeSeekBarChangeListener = object : RangeSeekBar.OnRangeSeekBarChangeListener {
        override fun onRangeSeekBarValuesChanged(
            bar: RangeSeekBar, minValue: Long, maxValue: Long,
            action: Int, isMin: Boolean,
            pressedThumb: RangeSeekBar.Thumb,
        ) {
            Log.d(TAG, "-----minValue----->>>>>>$minValue")
            Log.d(TAG, "-----maxValue----->>>>>>$maxValue")
            // Uses the same formula as the scroll listener, so both paths keep leftProgress and
            // rightProgress on one timeline.
            leftProgress = scrollPos + minValue
            rightProgress = scrollPos + maxValue
            Log.d(TAG, "-----leftProgress----->>>>>>$leftProgress")
            Log.d(TAG, "-----rightProgress----->>>>>>$rightProgress")
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.d(TAG, "-----ACTION_DOWN---->>>>>>")
                    isSeeking = false
                    this@MakeVideoActivity.videoPause()
                }
                MotionEvent.ACTION_MOVE -> {
                    Log.d(TAG, "-----ACTION_MOVE---->>>>>>")
                    isSeeking = true
                    //联动显示
                    if (mVideoView != null) {
                        // While dragging, the preview shows the frame under the thumb being moved,
                        // not always the range start.
                        mVideoView!!.seekTo((if (pressedThumb == RangeSeekBar.Thumb.MIN) leftProgress else rightProgress).toInt())
                    }
                    if (isDiyVideo && typeSelect == 2)
                        // In recorded-voice mode the voice track is seeked too, so audio follows
                        // the thumb.
                        VoicePlayerEngine.getInstance().seekTo((if (pressedThumb == RangeSeekBar.Thumb.MIN) leftProgress else rightProgress).toInt())
                }
                MotionEvent.ACTION_UP -> {
                    Log.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>$leftProgress")
                    isSeeking = false

                    // 这里面的leftProgress已经在上面修改过
                    if (mVideoView != null) {
                        mVideoView!!.seekTo(leftProgress.toInt())
                    }
                    // Integer division drops the fraction, so 14999 ms shows as 14S.
                    val leng = ((rightProgress - leftProgress) / 1000)
                    binding.tvSelectTime.text = "已选取${leng}S"
                    //如果是录音合成视频  leftProgress在seekbar之后
                    if (isDiyVideo && typeSelect == 2) {
                        // In recorded-voice mode the voice restarts from the new range start to
                        // stay in step with the video.
                        VoicePlayerEngine.getInstance().seekTo(leftProgress.toInt())
                        VoicePlayerEngine.getInstance().reStart()
                    }
                    videoStart()
                    // The bar spans only the selected window. For example, left 3000 and right
                    // 18000 give a max of 15000.
                    binding.seekBarPlayer.max = rightProgress.toInt() - leftProgress.toInt()

                }
            }
        }
    }
    var animator: ValueAnimator? = null

    private val mUIHandler = MainHandler(this)
    var isShowYulan = true

    private val handler = Handler()

    private var tvText1: TextView? = null //录音 开始时间
    private var tvText2: TextView? = null //录音 结束时间

    private val run: Runnable = object : Runnable {
        override fun run() {
            this@MakeVideoActivity.videoProgressUpdate()
            if (mVideoView != null) {
                val currentPosition = mVideoView!!.getCurrentPosition() as Int
                // Progress is measured from the range start, to match the bar's max set on
                // ACTION_UP.
                binding.seekBarPlayer.progress = currentPosition - leftProgress.toInt()
            } else {
                val currentPosition = VoicePlayerEngine.getInstance().currentPosition
                binding.seekBarPlayer.progress = currentPosition - leftProgress.toInt()
            }
            // The lyric preview is refreshed only in recorded-voice mode.
            if (isDiyVideo && typeSelect == 2) {
                yulanLrc()
            }
            // Reposts itself, so the bar and lyric preview update once a second while it stays
            // posted.
            handler.postDelayed(this, 1000)
        }
    }

    private var finalOut: String? = null
    private lateinit var cover_img: String
    var videoAdapter: SelectVideoAdapter? = null
    private lateinit var headPath: String
    private var yulanView: View? = null
    private var ttf: String? = null
    private var wordMuta: String? = null
    private var editVideoFragment: EditVideoFragment? = null

    private var time: Float = 0f //渐变时间
    private var isComplete: Boolean = false //是否播放完成
    private var seletVideoUtil: ExtractVideoInfoUtil? = null
    private var mExtractVideoInfoUtil: ExtractVideoInfoUtil? = null

}
