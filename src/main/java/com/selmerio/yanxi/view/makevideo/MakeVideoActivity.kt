package com.selmerio.yanxi.view.makevideo

import VideoHandle.EpDraw
import VideoHandle.EpEditor
import VideoHandle.EpText
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color.argb
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.renritec.audiolibrary.library.mylrc.LrcBean
import com.renritec.audiolibrary.library.mylrc.LrcUtil
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.renritec.audiolibrary.utils.AudioEncodeUtil
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.Constants.VIDEO_CACHE_DOWN_BG
import com.selmerio.yanxi.Constants.VIDEO_CACHE_DOWN_MP3
import com.selmerio.yanxi.Constants.VIDEO_CACHE_MIX_IMAGES
import com.selmerio.yanxi.Constants.VIDEO_CACHE_MIX_MP4
import com.selmerio.yanxi.Constants.VIDEO_ROOT
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.SongCover
import com.selmerio.yanxi.databinding.ActivityMakevideoBinding
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.entity.net.VideoTemplateBean
import com.selmerio.yanxi.library.swipe.adapter.RecycleViewItemListener
import com.selmerio.yanxi.library.videoedit.ExtractFrameWorkThread
import com.selmerio.yanxi.library.videoedit.ExtractVideoInfoUtil
import com.selmerio.yanxi.library.videoedit.PictureUtils
import com.selmerio.yanxi.library.videoedit.RangeSeekBar
import com.selmerio.yanxi.library.videoedit.VideoEditAdapter
import com.selmerio.yanxi.library.videoedit.VideoEditInfo
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.downloadFile
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.BitmapCompressor
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.DensityUtil.dip2px
import com.selmerio.yanxi.util.ImageUtil
import com.selmerio.yanxi.util.MyFileUtil
import com.selmerio.yanxi.util.MyStringUtils
import com.selmerio.yanxi.util.ScreenUtil
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.dialog.ProgressBarDialog
import com.selmerio.yanxi.view.makevideo.adapter.SelectVideoAdapter
import com.selmerio.yanxi.view.makevideo.bean.VideoTemplate
import com.selmerio.yanxi.view.makevideo.fragment.EditVideoFragment
import com.selmerio.yanxi.widget.MyVideoView
import com.selmerio.yanxi.widget.decoration.SpacesItemDecoration
import com.selmerio.yanxi.widget.image.CircleImageView
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import com.selmerio.yanxi.widget.photopicker.ProgressImageView
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 *desc   :生产视频
 */
// Builds the preview template views and fills them with song, author and singer text,
// then refreshes the lyric line shown in the preview.
class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface, ShareActivity.ShareListener {

    //play
    private var pkId: Long = 0L

    companion object {
        /**
         * Builds the launch intent that initStart reads back; clipStart is passed in milliseconds
         * and initStart turns it into whole seconds, so 42300 becomes 42.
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
    /**
     * Output frame size of the generated portrait video, 540 by 960, which is 9:16 and matches the
     * preview box built by initSizeVideo; the template methods place every text and drawing in
     * these pixel units.
     */
    val VIDEO_WIDTH = 540
    val VIDEO_HEIGHT = 960

    private val TEXT_SIZE = 30f
    /**
     * Reassigned from textColorType by addSelectText and addText right before a template method
     * runs, because every EpText the templates create reads this field.
     */
    private var TEXT_COLOR = EpText.Color.White

    /**
     * Passed to pic2video in shengChengMp4 as its rate argument, so the numbered frame images are
     * encoded at this rate.
     */
    private val VIDEO_RA = 10f

    /**
     * Directory for the thumbnails that ExtractFrameWorkThread saves; it is set in initEditVideo
     * and deleted again in destroyVideo.
     */
    private var OutPutFileDirPath: String? = null

    /**
     * In milliseconds, like every value compared with leftProgress and rightProgress;
     * initEditVideo hands it to RangeSeekBar as the smallest allowed gap between the two thumbs.
     */
    val MIN_CUT_DURATION: Long = 5000L// 最小剪辑时间5s
    /**
     * Longest selectable window in milliseconds; a longer video does not widen the range bar but
     * gets a longer, scrolling thumbnail strip (see initEditVideo).
     */
    val MAX_CUT_DURATION = 15000L//视频最多剪切多长时间15s
    /**
     * Number of thumbnails spread across the visible strip width mMaxWidth, so each cell is
     * mMaxWidth / 10 pixels wide.
     */
    val MAX_COUNT_RANGE = 10  //seekBar的区域内一共有多少张图片

    /**
     * Assigned in onCreate before builderInit; every view access in this class goes through it.
     */
    lateinit var binding: ActivityMakevideoBinding
    //声明核心类
    private var mExtractFrameWorkThread: ExtractFrameWorkThread? = null

    /**
     * Set to the layout's video view by startEdit and set back to null by destroyVideo; most
     * handlers treat null as "no video loaded" and skip their video work.
     */
    private var mVideoView: MyVideoView? = null
    /**
     * Created anew by each initEditVideo call and added to idSeekBarLayout; destroyVideo removes
     * it with removeAllViews.
     */
    private var seekBar: RangeSeekBar? = null
    /**
     * Path of the lyric video written by addKey when select is false; selectMuban(0) reloads it
     * and the default branch of startFinalMix trims it for sharing.
     */
    lateinit var defaultVideo: String
    /**
     * Path written by addKey when select is true, that is, the photo video; startFinalMix trims it
     * when typeSelect is 1.
     */
    lateinit var imageVideo: String
    /**
     * Song title from getPlayInfo; output file names use it after fileNamePart, and the templates
     * shorten it to 10 characters.
     */
    lateinit var songName: String
    /**
     * First the downloaded song; startMakeVideo then points it at the cut clip decodeMp3.mp3, so
     * every later audio step works only on the clip window.
     */
    lateinit var mp3Path: String
    /**
     * Still image that startMixOriVideo copies once per frame to build the base video.
     */
    private lateinit var testJpg: String
    /**
     * Author data from getPlayInfo; the templates and addMuBan show realname, and downUseHead also
     * uses pk in the avatar file name.
     */
    private lateinit var author: SongPlayVO.Data.Author
    private var music_url: String? = null

    //底部展示的缩略图关联播放显示
    private var videoEditAdapter: VideoEditAdapter? = null
    /**
     * Screen width minus 70dp, set by startEdit; it is the visible width of the thumbnail strip
     * and the pixel span of one full selection.
     */
    private var mMaxWidth: Int = 0

    //很关键
    private var scrollPos = 0L

    //每一个像素代表多少ms
    private var averagePxMs: Float = 0f

    //每一个ms代表多少像素
    private var averageMsPx: Float = 0f
    /**
     * Length in milliseconds of the video that startEdit loaded; initEditVideo sizes the strip and
     * the range bar from it.
     */
    private var duration = 0L
    /**
     * True while the strip or a range thumb is being dragged, cleared when the drag ends or
     * playback pauses.
     */
    var isSeeking: Boolean = false
    /**
     * Set just before the share screen opens; while it is true, onResume does not restart the
     * preview or the separate audio.
     */
    var isSharing: Boolean = false
    /**
     * Strip offset recorded at the last scroll that passed the touch slop; onScrolled measures new
     * offsets against it.
     */
    private var lastScrollX: Int = 0
    /**
     * Touch slop from ViewConfiguration, set in startEdit; strip movements smaller than this are
     * ignored.
     */
    private var mScaledTouchSlop: Int = 0

    internal var leftProgress: Long = 0 //视频剪切的进度
    internal var rightProgress: Long = 0 //视频剪切的进度
    /**
     * Whole-second length of the picked video; disposeVideo compares it with CLIP_TIME to choose
     * between cutting the video and cutting the audio, and startFinalMix uses it to choose the
     * audio file.
     */
    var selectTime = 0
    /**
     * Whether the latest onScrolled moved past the slop; onScrollStateChanged pauses playback only
     * when it is true.
     */
    private var isOverScaledTouchSlop: Boolean = false

    private var tempImagePath: String? = null

    /**
     * Pictures keyed by display time in milliseconds: entry 0 is the cover at time 0, the rest
     * come from picturemovies; execVideo names each download after its time and findImage looks
     * entries up by time.
     */
    private val imageList = mutableListOf<LrcEntry>()

    /**
     * Lyric lines parsed by LrcUtil, with start and end in milliseconds; the text and preview
     * steps dereference it with !!, so they rely on getPlayInfo having filled it.
     */
    private var lrcList: List<LrcBean>? = null

    /**
     * Clip length in seconds; 15 by default, recomputed by startMakeVideo as clipEnd - clipStart,
     * and used as the end time of every text and drawing that lasts the whole clip.
     */
    var CLIP_TIME = 15
    /**
     * Start of the clip window in whole seconds of the song, taken from the clipStart extra;
     * clipEnd below starts at clipStart + 15 and startMakeVideo clamps it to the song length.
     */
    private var clipStart = 0
    private var clipEnd = 15

    private var path = ""
    private var singerName = ""
    private var singerHead = ""

    private var isCanChangePage: Boolean = false

    /**
     * The "type" extra returned by the share screen, stored before startFinalMix runs.
     */
    var shareType: Int = 0
    /**
     * Singer id from the play info; it becomes part of every output file name.
     */
    var singerId = 0L

    /**
     * Entries for the template list: index 0 is the default lyric video added by getVideoMuban,
     * the rest come from the server.
     */
    private var videoList: MutableList<VideoTemplate> = ArrayList()
    /**
     * Layout selector read by addSelectText, addText and addMuBan: 1 to 4 are the portrait
     * templates and 999 is the landscape layout, which startEdit sets for wide videos.
     */
    private var mubanType = 1
    /**
     * 1 means white text on the bg.png overlay; any other value means black text without an
     * overlay.
     */
    private var textColorType = 1

    /**
     * Index of the template currently selected in videoList.
     */
    private var selectPosition = 0

    /**
     * What the user supplied: 1 after disposeImg (a photo), 2 after disposeVideo (a video);
     * together with isDiyVideo it decides whether VoicePlayerEngine follows the preview's seeks
     * and pauses.
     */
    var typeSelect = 0

    //bg
    private lateinit var bgTouming: String  //透明背景图路径

    /**
     * The picked video that startFinalMix re-encodes when typeSelect is 2.
     */
    var selectVideoPath = ""

    //录音合成视频
    var clipMp3: String? = null
    /**
     * True once the user picked a photo or a video instead of the default lyric video;
     * selectMuban(0) clears it. clipMp3 above holds the song cut to a short video's length.
     */
    var isDiyVideo = false

    /**
     * Created afresh by each startFinalMix call, with a range of 0 to 100.
     */
    lateinit var progressBarFinal: ProgressBarDialog

    /**
     * Scroll listener of the thumbnail strip; it keeps scrollPos and the trim window in step with
     * the strip and pauses playback while the strip moves.
     */
    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // When scrolling stops, only the indicator animation is cleared and canceled; playback
            // is not restarted here.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isSeeking = false
                binding.positionIcon.clearAnimation()
                if (animator?.isRunning == true) {
                    animator?.cancel()
                }
            } else {
                isSeeking = true
                // Pauses only after a real drag was seen, so a touch that stays under the slop
                // does not stop the preview.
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
            // Changes smaller than the slop return early and leave lastScrollX at the last
            // accepted value, so small moves add up until they pass the slop.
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
                // Converts strip pixels to milliseconds, counting from the resting offset of
                // -35dp. At density 3 (35dp = 105 px), averageMsPx 15 and scrollX 395: (105 + 395)
                // * 15 = 7500 ms.
                scrollPos = (averageMsPx * (DensityUtil.dip2px(this@MakeVideoActivity, 35f) + scrollX)).toLong()
                Log.d(TAG, "-------scrollPos:>>>>>$scrollPos")
                // Adding scrollPos turns the bar's relative values into video positions: thumbs at
                // 0 and 15000 with scrollPos 7500 give a window of 7500 to 22500.
                leftProgress = scrollPos + seekBar!!.selectedMinValue
                rightProgress = scrollPos + seekBar!!.selectedMaxValue
                Log.d(TAG, "-------leftProgress:>>>>>$leftProgress")
                // The preview jumps to the new window start so the user sees where the clip now
                // begins.
                mVideoView!!.seekTo(leftProgress.toInt())
            }
            lastScrollX = scrollX
        }
    }

    /**
     * Range bar listener: every change recomputes leftProgress and rightProgress; ACTION_DOWN
     * pauses, ACTION_MOVE previews the dragged edge, ACTION_UP restarts playback from the window
     * start.
     */
    private val mOnRangeSeekBarChangeListener = object : RangeSeekBar.OnRangeSeekBarChangeListener {
        override fun onRangeSeekBarValuesChanged(
            bar: RangeSeekBar, minValue: Long, maxValue: Long,
            action: Int, isMin: Boolean,
            pressedThumb: RangeSeekBar.Thumb,
        ) {
            Log.d(TAG, "-----minValue----->>>>>>$minValue")
            Log.d(TAG, "-----maxValue----->>>>>>$maxValue")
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
                        // Shows the frame at whichever thumb is being dragged, so the user sees
                        // the edge being set.
                        mVideoView!!.seekTo((if (pressedThumb == RangeSeekBar.Thumb.MIN) leftProgress else rightProgress).toInt())
                    }
                    if (isDiyVideo && typeSelect == 2)
                        // For a picked video (typeSelect 2) the VoicePlayerEngine audio is moved
                        // to the same edge as the video.
                        VoicePlayerEngine.getInstance().seekTo((if (pressedThumb == RangeSeekBar.Thumb.MIN) leftProgress else rightProgress).toInt())
                }
                MotionEvent.ACTION_UP -> {
                    Log.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>$leftProgress")
                    isSeeking = false

                    // 这里面的leftProgress已经在上面修改过
                    if (mVideoView != null) {
                        mVideoView!!.seekTo(leftProgress.toInt())
                    }
                    // Whole seconds, truncated: a window from 2500 to 12800 ms gives 10300 / 1000
                    // = 10, shown as 10S.
                    val leng = ((rightProgress - leftProgress) / 1000)
                    binding.tvSelectTime.text = "已选取${leng}S"
                    //如果是录音合成视频  leftProgress在seekbar之后
                    if (isDiyVideo && typeSelect == 2) {
                        VoicePlayerEngine.getInstance().seekTo(leftProgress.toInt())
                        VoicePlayerEngine.getInstance().reStart()
                    }
                    videoStart()
                    // The playback bar spans only the window, which is why run sets its progress
                    // to the position minus leftProgress.
                    binding.seekBarPlayer.max = rightProgress.toInt() - leftProgress.toInt()

                }
            }
        }
    }
    /**
     * Moves positionIcon across the strip while the preview plays; pause, scrolling, the end of
     * the window and destroyVideo all cancel it.
     */
    var animator: ValueAnimator? = null

    /**
     * Receives the thumbnails posted by ExtractFrameWorkThread; it holds this activity only
     * through a weak reference.
     */
    private val mUIHandler = MainHandler(this)
    /**
     * Cleared when the picked video is shorter than 5 seconds, set again when a longer one is
     * accepted.
     */
    var isShowYulan = true

    /**
     * Created while the activity is constructed on the main thread, so run executes on that thread
     * and may touch views.
     */
    private val handler = Handler()

    private var tvText1: TextView? = null //录音 开始时间
    private var tvText2: TextView? = null //录音 结束时间

    /**
     * One-second ticker started by videoStart: it loops playback at the window end, moves the
     * playback bar and, for a picked video, refreshes the lyric preview.
     */
    private val run: Runnable = object : Runnable {
        override fun run() {
            this@MakeVideoActivity.videoProgressUpdate()
            if (mVideoView != null) {
                val currentPosition = mVideoView!!.getCurrentPosition()
                // Progress is relative to the window: position 9000 with leftProgress 5000 shows
                // 4000.
                binding.seekBarPlayer.progress = currentPosition - leftProgress.toInt()
            } else {
                val currentPosition = VoicePlayerEngine.getInstance().currentPosition
                binding.seekBarPlayer.progress = currentPosition - leftProgress.toInt()
            }
            if (isDiyVideo && typeSelect == 2) {
                yulanLrc()
            }
            // Schedules itself again; videoStart removes pending copies before posting, and
            // videoPause and destroyVideo remove it to stop the loop.
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Set only when clipFinalVideo succeeds; onShare hands this path to the share model.
     */
    private lateinit var finalOut: String   //视频输出以后的全名
    /**
     * Cover URL from getPlayInfo; getVideoMuban uses it as the picture of entry 0, so that request
     * has to start after the play info arrived.
     */
    private lateinit var cover_img: String
    var videoAdapter: SelectVideoAdapter? = null
    /**
     * Rounded PNG of the singer's head made by downUseHead; it stays empty when there is no head
     * URL or the download failed, and every template skips the avatar draw while it is empty.
     */
    private var     headPath       = ""
    /**
     * Preview overlay inflated by addMuBan and tagged "add" so removeMuban can find it again.
     */
    private var yulanView: View? = null
    /**
     * Font file whose absence makes initFiles copy the "Ress" asset folder; the templates build
     * the same path themselves.
     */
    private lateinit var ttf: String
    /**
     * Image that defaultMuban draws on the right edge of template 1.
     */
    private lateinit var wordMuta: String
    private var editVideoFragment: EditVideoFragment? = null

    /**
     * Length of the downloaded song in seconds, as a float, set by startMakeVideo; the last lyric
     * line of the whole list ends at this value in every template and in manageBg.
     */
    private var time: Float = 0f //渐变时间
    /**
     * Set by initPlay as soon as a video is loaded into the preview; the share button and the
     * default branch of startFinalMix wait for it.
     */
    private var isComplete: Boolean = false //是否播放完成
    /**
     * seletVideoUtil reads the picked video in disposeVideo and mExtractVideoInfoUtil reads the
     * video loaded by startEdit; each is released after use and again in destroyVideo.
     */
    private var seletVideoUtil: ExtractVideoInfoUtil? = null
    private var mExtractVideoInfoUtil: ExtractVideoInfoUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before builderInit because every view access in the class goes
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_makevideo)
        builderInit()
    }


    /**
     * Reads the launch extras and starts loading. initFiles runs first because the downloads and
     * edits write into those directories; getPlayInfo runs last because its callback uses path and
     * singerHead.
     */
    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(this.activity, binding.actMusicTb)
        binding.actMusicTb.binding.tvAction.setTextColor(resources.getColor(R.color.black_33))
        pkId = intent.getLongExtra("pkId", 0L)
        initFiles()
        // Milliseconds to whole seconds: an extra of 42300 gives clipStart 42 and, on the next
        // line, clipEnd 57, a 15-second window.
        clipStart = (intent.getLongExtra("clipStart", 0L) / 1000).toInt()
        log("开始的时间=" + clipStart)
        clipEnd = clipStart + 15
        singerName = intent.getStringExtra("singerName")
        path = intent.getStringExtra("path")
        singerHead = intent.getStringExtra("singerHead")
        getPlayInfo()
    }

    //初始化相关文件
    private fun initFiles() {
        ttf = Constants.VIDEO_ROOT + "msyh.ttf"
        // Each cache directory is created only when missing; onDestroy deletes most of them again,
        // so they are rebuilt on every visit.
        val f = File(Constants.VIDEO_ROOT)
        if (!f.exists()) {
            f.mkdirs()
        }
        val video_cache_make_images = File(Constants.VIDEO_CACHE_MAKE_IMAGES)
        if (!video_cache_make_images.exists()) {
            video_cache_make_images.mkdirs()
        }
        val video_cache_mix_images = File(Constants.VIDEO_CACHE_MIX_IMAGES)
        if (!video_cache_mix_images.exists()) {
            video_cache_mix_images.mkdirs()
        }
        val video_cache_down_bg = File(Constants.VIDEO_CACHE_DOWN_BG)
        if (!video_cache_down_bg.exists()) {
            video_cache_down_bg.mkdirs()
        }
        val video_cache_down_mp3 = File(Constants.VIDEO_CACHE_DOWN_MP3)
        if (!video_cache_down_mp3.exists()) {
            video_cache_down_mp3.mkdirs()
        }
        val video_cache_mix_mp4 = File(Constants.VIDEO_CACHE_MIX_MP4)
        if (!video_cache_mix_mp4.exists()) {
            video_cache_mix_mp4.mkdirs()
        }
        val video_final_mp4 = File(Constants.VIDEO_FINAL_MP4)
        if (!video_final_mp4.exists()) {
            video_final_mp4.mkdirs()
        }
        val video_share_video = File(Constants.VIDEO_SHARE_VIDEO)
        if (!video_share_video.exists()) {
            video_share_video.mkdirs()
        }
        val video_down_video_template = File(Constants.VIDEO_DOWN_VIDEO_TEMPLATE)
        if (!video_down_video_template.exists()) {
            video_down_video_template.mkdirs()
        }

        // Assets are copied only when a marker file is missing: the font for the "Ress" folder,
        // and each of the three files below for the "video" folder, every check copying that whole
        // folder.
        if (!File(ttf).exists()) {
            MyFileUtil.copyFilesFassets(this.activity, "Ress", Constants.VIDEO_ROOT)
        }


        testJpg = Constants.VIDEO_ROOT + "test2.jpg"
        if (!File(testJpg).exists()) {
            MyFileUtil.copyFilesFassets(this.activity, "video", Constants.VIDEO_ROOT)
        }
        wordMuta = Constants.VIDEO_ROOT + "word_make_video_muta.png"
        if (!File(wordMuta).exists()) {
            MyFileUtil.copyFilesFassets(this.activity, "video", Constants.VIDEO_ROOT)
        }
        bgTouming = Constants.VIDEO_ROOT + "bg.png"
        if (!File(bgTouming).exists()) {
            MyFileUtil.copyFilesFassets(this.activity, "video", Constants.VIDEO_ROOT)
        }
    }

    override fun initView() {
        // The page opens in template mode, matching seletMuBan.
        binding.tvMuban.isSelected = true
        binding.tvEdit.isSelected = false

        val linearManger = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(dip(14), dip(0)))
        videoAdapter = SelectVideoAdapter(this, videoList)
        binding.recyclerView.layoutManager = linearManger
        binding.recyclerView.adapter = videoAdapter
        // Item clicks go to selectMuban and the download icon to downMuBan; the preview box gets
        // its portrait size before any video exists.
        videoAdapter!!.setItemListener(object : RecycleViewItemListener {
            override fun onItemLongClick(position: Int): Boolean {
                return false
            }

            override fun onItemClick(position: Int, itemViewType: Int) {
                //点击模板
                selectMuban(position)
            }


        })
        videoAdapter!!.onDownClickListener = { position, ivDown -> downMuBan(position, ivDown) }
        initSizeVideo()
    }

    //选择模板，第0个为默认视频
    fun selectMuban(position: Int) {
        // Only a downloaded template that is not yet selected does anything, so repeated taps and
        // taps during a download are ignored.
        if (videoList[position].isDownComplete() && !videoList[position].isSelected()) {
            for (video in videoList) {
                video.setSelected(false)
                videoAdapter!!.notifyDataSetChanged()
            }
            selectPosition = position
            videoList[position].setSelected(true)
            videoAdapter!!.notifyDataSetChanged()
            // Entry 0 returns to the default lyric video: thumbnails and overlay are cleared, the
            // current player is torn down, defaultVideo is loaded again and the photo button is
            // shown.
            if (position == 0) {
                videoEditAdapter?.setEmtyData()
                isDiyVideo = false
                removeMuban()
                destroyVideo()
                log("选择默认的模板")
                startEdit(defaultVideo)
                binding.ivTakePhoto.visibility = View.VISIBLE
            } else {
                videoEditAdapter?.setEmtyData()
                removeMuban()
                // A template brings its own text color and layout type, which the text steps read
                // later; its file is then loaded like a picked video but without switching to the
                // edit tab.
                textColorType = videoList[position].getTextColor()
                mubanType = videoList[position].getType()
                disposeVideo(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + videoList[position].getName(), false)
                binding.ivTakePhoto.visibility = View.GONE
            }
        }
    }

    /**
     * 选择回调,照片路劲
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 5 is the share screen opened in initEvent; only an OK result with data
        // starts the export.
        if (requestCode == 5) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                shareType = data.getIntExtra("type", 0)
                startFinalMix()
            }
        } else {
            // Any other request is the image picker, and only a single picked item is handled.
            imageSelectResult(requestCode, resultCode, data) { it ->
                if (it.size == 1) {
                    log("选择的视频或者图片==" + it[0])
                    val picturePath = it[0]
                    val file = File(picturePath)
                    var contentUri: Uri?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        contentUri = FileProvider.getUriForFile(activity, "com.selmerio.yanxi.FileProvider", file)
                    } else {
                        contentUri = Uri.fromFile(file)
                    }
                    // Asks the media scanner to index the picked file.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(file)
                    this.sendBroadcast(intent)
                    // Every template is deselected because the user's own media replaces the
                    // template.
                    for (video in videoList) {
                        video.setSelected(false)
                        videoAdapter!!.notifyDataSetChanged()
                    }
                    // Only a .mp4 suffix counts as video; every other file, GIFs included, goes to
                    // disposeImg.
                    if (picturePath.endsWith(".mp4")) {
                        disposeVideo(picturePath, true)
                    } else {
                        disposeImg(picturePath)
                    }
                }
            }
        }

    }

    //合成最后的视频
    private fun startFinalMix() {
        progressBarFinal = ProgressBarDialog(this)
        progressBarFinal.progressBar.max = 100
        progressBarFinal.progressBar.progress = 0
        progressBarFinal.show()
        if (isDiyVideo) {
            // For a picked video the separate audio stops first; a video shorter than the clip is
            // paired with clipMp3, the song cut to its length, otherwise with the whole clip in
            // mp3Path.
            if (typeSelect == 2) {
                VoicePlayerEngine.getInstance().stopVoice()
                if (selectTime < CLIP_TIME) {
                    chuliSystemVideo(selectVideoPath, clipMp3!!)
                } else {
                    chuliSystemVideo(selectVideoPath, mp3Path)
                }
            } else if (typeSelect == 1) {//用户选择了图片
                // The photo video from addKey is trimmed straight into a share file named from the
                // cleaned title, singerId and the current time, so song "A B" by singer 7 becomes
                // "A_B_7_<millis>.mp4".
                clipFinalVideo(imageVideo, Constants.VIDEO_SHARE_VIDEO + fileNamePart(songName) + "_" + singerId + "_" + System.currentTimeMillis() + ".mp4")
            }
        } else {
            // The default video is exported only after initPlay loaded it, so a tap before that
            // does nothing beyond showing the dialog.
            if (isComplete) {
                clipFinalVideo(defaultVideo, Constants.VIDEO_SHARE_VIDEO + fileNamePart(songName) + "_" + singerId + "_" + System.currentTimeMillis() + ".mp4")
            }
        }

    }

    //处理图片
    private fun disposeImg(path: String) {
        // Photo mode always uses layout 1, sets typeSelect to 1 and marks the video as the user's
        // own.
        mubanType = 1
        typeSelect = 1
        isDiyVideo = true
        var outPaht = Constants.VIDEO_CACHE_DOWN_BG + "demo_" + System.currentTimeMillis() + ".jpg"
        val fileInput = FileInputStream(path)

        val decodeStream = BitmapFactory.decodeStream(fileInput)
        fileInput.close()
        val iamgeCrop = ImageUtil.imageCrop(decodeStream, 16, 9, false)
        ImageUtil.saveBitmap2file(iamgeCrop, outPaht)
        loadingDialog.show()
        val haveMusic = Constants.VIDEO_CACHE_MIX_MP4 + "haveMusic.mp4"
        // haveMusic.mp4 exists only after the default pipeline reached addMusic; without it only a
        // log line is written.
        if (File(haveMusic).exists()) {
            destroyVideo()
            seletEdit()
            removeMuban()
            videoEditAdapter?.setEmtyData()
            val epVideo = EpVideo(haveMusic)
            // A GIF is drawn from the picked file with the animation flag set, since the cropped
            // jpg holds one decoded frame; stills use the cropped copy. Both span 0 to CLIP_TIME +
            // 2 seconds.
            if (path.lowercase().endsWith(".gif")) {
                epVideo.addDraw(EpDraw(path, 0, 0, VIDEO_WIDTH, VIDEO_HEIGHT, true, 0, CLIP_TIME + 2))
            } else {
                epVideo.addDraw(EpDraw(outPaht, 0, 0, VIDEO_WIDTH, VIDEO_HEIGHT, false, 0, CLIP_TIME + 2))
            }
            goON(epVideo, true)
        } else {
            log("背景音乐不存在")
        }
    }

    /**
     * Loads a picked or template video: its length, e.g. 12480 ms, becomes 12 whole seconds; under
     * 5 it is rejected, otherwise the range bar is preset to min(length, CLIP_TIME) and one of
     * three branches matches video and audio lengths before startEdit.
     */
    private fun disposeVideo(path: String, isShowEdit: Boolean) {
        seletVideoUtil = ExtractVideoInfoUtil(path)
        val videoWidth = seletVideoUtil!!.videoWidth
        val videoHeight = seletVideoUtil!!.videoHeight
        val videoLength = seletVideoUtil!!.videoLength
        log("获取视频信息==" + videoLength + "==" + videoWidth + "==" + videoHeight)
        if (videoLength != null) {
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
                // This local shadows the field: the field keeps the full length for the
                // comparisons below, while the local caps the range bar at the clip length.
                val selectTime = Math.min(selectTime, CLIP_TIME)
                val outPath = Constants.VIDEO_CACHE_MIX_MP4 + "selectVideo.mp4"
                if (videoEditAdapter != null) {
                    videoEditAdapter!!.setEmtyData()
                }
                if (seekBar != null) {
                    seekBar!!.setSelectedMinValue(0L)
                    seekBar!!.setSelectedMaxValue((selectTime * 1000).toLong())
                }

                // Longer than the clip: the first CLIP_TIME seconds are cut into selectVideo.mp4
                // and ClipVideoListener continues. Shorter: the audio is cut to the video's
                // length. Equal: the video is loaded directly.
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
            // The info reader is released whether or not the video was accepted.
            if (seletVideoUtil != null) {
                seletVideoUtil!!.release()
            }
        }
    }

    /**
     * Cuts the already clipped song from second 0 to selectTime into clipeMp3.mp3 and then loads
     * the video into the editor; when AudioEncodeUtil.clip returns false nothing further happens.
     */
    private fun clipMusic(path: String, selectTime: Int, outPath: String) {
        clipMp3 = Constants.VIDEO_CACHE_DOWN_MP3 + "clipeMp3.mp3"
        val result: Boolean = AudioEncodeUtil.clip(mp3Path, clipMp3, 0, selectTime)
        if (result) {//裁剪音频成功
            startEdit(path)
        }
    }

    /**
     * 裁剪视频
     */
    private fun clipVideo(path: String, time: Int, outPath: String, isHor: Boolean = false) {
        loadingDialog.show()
      // Reads path, starts at second 0 and keeps time seconds into outPath; with time 15 the first
      // 15 seconds remain.
      val atemp = "-i $path -ss 0 -t $time $outPath" //指定时间剪切
        EpEditor.execCmd(atemp,0L, ClipVideoListener(this, outPath ))
    }

    /**
     * Callback of clipVideo; it holds the activity through a WeakReference so a running edit does
     * not keep a closed activity alive, and each callback does nothing once the activity is gone.
     */
    private class ClipVideoListener internal constructor(
        ioVideo: MakeVideoActivity,
        outPath: String
    ) : OnEditorListener {
        private val outPath: String
        private val ioVideoWeakReference: WeakReference<MakeVideoActivity>
        override fun onSuccess() {
            val ioVideo = ioVideoWeakReference.get()
            if (ioVideo != null) {
                // The cut file is passed on both as the video to load and as the output name.
                ioVideo.clipMusic(outPath, ioVideo.selectTime, outPath)
            }
        }

        override fun onFailure() {
            val ioVideo = ioVideoWeakReference.get()
            if (ioVideo != null) {
                // On failure the user is told, the player is torn down and the loading dialog
                // closed.
                ioVideo.toast("Sorry,裁剪视频出错！")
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

    override fun playVoiceBegin(url: String?) {
    }

    override fun playVoiceFail(url: String?) {
    }

    override fun playVoiceFinish(url: String?) {
    }

    /**
     * When the audio reaches its end, the audio player goes back to the window start and the
     * position indicator stops.
     */
    override fun playCompelte(url: String?) {
        VoicePlayerEngine.getInstance().seekTo(leftProgress.toInt())
        binding.positionIcon.clearAnimation()
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
        }
    }

    override fun playBufferPosition(bufferPosition: Int) {
    }

    override fun initEvent() {
        // onVideoSeekTo and onBackEditTime are assigned here; whatever invokes onBackEditTime
        // replaces the trim window and the completion flag that the share button checks.
        onVideoSeekTo = { time -> if (mVideoView != null) mVideoView!!.seekTo(time) }

        onBackEditTime = { leftProgress, rightProgress, isComplete ->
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
                videoPause()
                isSharing = true
                // Request code 5 is the one onActivityResult treats as the share result.
                startActivityForResult(ShareActivity.startAction(activity, "", 5), 5)
            }
        }

        binding.seekBarPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Bar progress is relative to the window, so the seek target adds leftProgress:
            // progress 3000 with leftProgress 5000 seeks to 8000; the separate audio follows only
            // for a picked video.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (isDiyVideo) {
                    if (mVideoView != null) {
                        mVideoView!!.seekTo(seekBar!!.progress + leftProgress.toInt())
                    }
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

        // Tapping the playing preview pauses it.
        binding.flVideo.onClick {
            if (mVideoView != null && mVideoView!!.isPlaying)
                videoPause()
        }

        // The play button resumes the preview and, for a picked video, the separate audio.
        binding.ivVideo.onClick {
            if (mVideoView != null && !mVideoView!!.isPlaying) {
                videoStart()
                if (isDiyVideo && typeSelect == 2)
                    VoicePlayerEngine.getInstance().reStart()
            }
        }

        binding.ivTakePhoto.onClick {
            // Opens the picker with camera and videos allowed; the result arrives in
            // onActivityResult.
            imageSelect(camera = true, isShowVideo = true)
        }
    }

    /**
     * First export step for a picked video: it re-encodes to 540 x 960, or 960 x 540 for layout
     * 999, at frame rate 10; then dislogeMusic and mixMusic replace the sound and clipFinalVideo
     * trims. Every failure goes to ClipFinalVideoListener.onFailure.
     */
    private fun chuliSystemVideo(input: String, mp3Path: String) {
        var outPath = Constants.VIDEO_FINAL_MP4 + "system.mp4"
        val epVideo = EpVideo(input)
        val outputOption = EpEditor.OutputOption(outPath)
        outputOption.setWidth(if (mubanType == 999) 960 else 540)
        outputOption.setHeight(if (mubanType != 999) 960 else 540)
        outputOption.frameRate = 10
        outputOption.bitRate = 10
        EpEditor.exec(epVideo, outputOption, object : OnEditorListener {
            override fun onSuccess() {
                dislogeMusic(outPath, mp3Path)
            }

            override fun onFailure() {
                ClipFinalVideoListener(this@MakeVideoActivity, outPath).onFailure()
            }

            override fun onProgress(progress: Float) {
            }
        })
    }

    /**
     * 去掉视频原声
     */
    internal fun dislogeMusic(source: String, mp3Path: String) {
        var outPath = Constants.VIDEO_CACHE_MIX_MP4 + "dislogMusic.mp4"
        // -y overwrites an earlier file, -an drops the audio stream and -vcodec copy keeps the
        // video stream without re-encoding.
        val cmd = "-y -i " + source + " -an -vcodec copy " + outPath
        EpEditor.execCmd(cmd, 0L, object : OnEditorListener {
            override fun onSuccess() {
                mixMusic(outPath, mp3Path)
            }

            override fun onFailure() {
                ClipFinalVideoListener(this@MakeVideoActivity, outPath).onFailure()
            }

            override fun onProgress(progress: Float) {
            }
        })
    }

    /**
     * 给视频配上背景音乐
     */
    internal fun mixMusic(input: String, mp3Path: String) {
        log("背景音乐" + mp3Path)
        log("合成的视频" + input)
        // 0.0f and 1.0f are the volumes of the video's own track and of the music, so only the
        // song is heard.
        EpEditor.music(input, mp3Path, Constants.VIDEO_CACHE_MIX_MP4 + "haveMusicSelect.mp4", 0.0f, 1.0f,
                object : OnEditorListener {
                    override fun onSuccess() {
                        // The cut is written to a new share file, named like the other export paths.
                        clipFinalVideo(Constants.VIDEO_CACHE_MIX_MP4 + "haveMusicSelect.mp4", Constants.VIDEO_SHARE_VIDEO + fileNamePart(songName) + "_" + singerId + "_" + System.currentTimeMillis() + ".mp4")
                    }

                    override fun onFailure() {
                        ClipFinalVideoListener(this@MakeVideoActivity, input).onFailure()
                    }

                    override fun onProgress(progress: Float) {
                    }
                })
    }

    /**
     * 白色文字时先铺一层背景图，再添加文字
     */
    internal fun addBg(s: String, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int) {
        // For white text the bg.png overlay is drawn over the whole frame first; the parameters
        // shadow the fields and arrive in the order height, then width.
        if (textColorType == 1) {
            val epVideo = EpVideo(s)
            epVideo.addDraw(EpDraw(bgTouming, 0, 0, VIDEO_WIDTH, VIDEO_HEIGHT, false))
            var outPath = Constants.VIDEO_CACHE_MIX_MP4 + "addBg.mp4"
            EpEditor.exec(epVideo, EpEditor.OutputOption(outPath), object : OnEditorListener {
                override fun onSuccess() {
                    addSelectText(outPath, VIDEO_HEIGHT, VIDEO_WIDTH)
                }

                override fun onFailure() {
                }

                override fun onProgress(progress: Float) {
                }
            })
        } else {
            addSelectText(s, VIDEO_HEIGHT, VIDEO_WIDTH)
        }
    }

    /**
     * 按选中的模板添加文字
     */
    internal fun addSelectText(s: String, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int) {
        // TEXT_COLOR is set before the template runs because every EpText reads it; 999 selects
        // the landscape layout, and the result goes to addText.mp4.
        TEXT_COLOR = if (textColorType == 1) EpText.Color.White else EpText.Color.Black
        val epVideo = EpVideo(s)
        log("模板的类型===" + mubanType)
        when (mubanType) {
            1 -> defaultMuban(epVideo, VIDEO_HEIGHT, VIDEO_WIDTH)
            2 -> muBanAddText2(epVideo, VIDEO_HEIGHT, VIDEO_WIDTH)
            3 -> muBanAddText3(epVideo, VIDEO_HEIGHT, VIDEO_WIDTH)
            4 -> muBanAddText4(epVideo, VIDEO_HEIGHT, VIDEO_WIDTH)
            999 -> muBanAddTextHor(epVideo, VIDEO_HEIGHT, VIDEO_WIDTH)
            else -> {
            }
        }
        var outPath = Constants.VIDEO_CACHE_MIX_MP4 + "addText.mp4"
        EpEditor.exec(epVideo, EpEditor.OutputOption(outPath), object : OnEditorListener {
            override fun onSuccess() {
                log("addText==" + outPath)
            }

            override fun onFailure() {
            }

            override fun onProgress(progress: Float) {
            }
        })
    }

    /**
     * 按选取的时间范围裁剪视频
     */
    internal fun clipFinalVideo(input: String, out: String) {
        log("裁剪的时间范围==" + (leftProgress / 1000).toFloat() + "——" + (rightProgress / 1000).toFloat())
        // Both ends are cut to whole seconds before subtracting: 5600 to 17300 ms gives start 5
        // and length 17 - 5 = 12 seconds.
        val start = (leftProgress / 1000).toInt()
        val leng = (rightProgress / 1000).toInt() - (leftProgress / 1000).toInt()
        val cmd = "-i " + input + " -ss " + start + " -t " + leng + " " + out
        EpEditor.execCmd(cmd, 0L, object : OnEditorListener {
            override fun onSuccess() {
                // finalOut is set before the listener runs, so onShare already sees the new file.
                finalOut = out
                ClipFinalVideoListener(this@MakeVideoActivity, out).onSuccess()
            }

            override fun onFailure() {
                ClipFinalVideoListener(this@MakeVideoActivity, out).onFailure()
            }

            override fun onProgress(progress: Float) {
                // Every callback builds a new ClipFinalVideoListener for the same output path.
                ClipFinalVideoListener(this@MakeVideoActivity, out).onProgress(progress)
            }
        })
    }

    override fun onShare(shareModel: Any, platform: Int) {
        // The share screen's model must be a ShareModel, otherwise the cast throws; its video URL
        // becomes the exported file.
        val s: ShareModel = shareModel as ShareModel
        s.videoUrl = finalOut
    }

    override fun initFinish() {}

    private fun seletEdit() {
        // Edit tab: strip and playback bar appear, the template list turns INVISIBLE so it keeps
        // its space, and the label shows the current window length.
        binding.layoutBottomEdit.visibility = View.VISIBLE
        binding.seekBarPlayer.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.INVISIBLE
        binding.tvTitle2.text = "视频剪辑"
        val leng: Long = rightProgress - leftProgress
        binding.tvSelectTime.text = "已选取" + leng / 1000 + "S"
        binding.tvSelectTime.visibility = View.VISIBLE
        binding.tvMuban.isSelected = false
        binding.tvEdit.isSelected = true

    }

    private fun seletMuBan() {
        // Template tab: the reverse of seletEdit, hiding the strip, playback bar and length label.
        binding.layoutBottomEdit.visibility = View.INVISIBLE
        binding.seekBarPlayer.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.tvTitle2.text = "视频模板"
        binding.tvSelectTime.visibility = View.INVISIBLE
        binding.tvMuban.isSelected = true
        binding.tvEdit.isSelected = false
    }

    fun getPlayInfo() {
        // Fetches the play info for pkId; a reply with code 200 and data fills the song fields,
        // lyrics and imageList, then starts the head download, the song download and the template
        // request. Errors get only NetObserver's default handling.
        getApiRetrofit().create<RESTInterface.Song>(RESTInterface.Song::class.java)
                .play(pkId)
                .compose(bindToLifecycle<SongPlayVO>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongPlayVO> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // bindToLifecycle ties the stream to this activity's lifecycle, and the
                        // subscription is also registered through addDisposable.
                        addDisposable(d)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: SongPlayVO) {
                        if (t.code == 200) {
                            if (t.data != null) {
                                songName = t.data.cover_name
                                singerId = t.data.singer_id.toLong()
                                author = t.data.author
                                cover_img = t.data.cover_cover
                                val lyrics = t.data.songlrc
                                lrcList = LrcUtil.readString(lyrics)

                                imageList.clear()
                                imageList.add(LrcEntry(0, t.data.cover_cover))
                                for (it in t.data.picturemovies) {
                                    SongCover(System.currentTimeMillis(), t.data.pk, it.order_index, it.picture, it.longtime)
                                    // Each picture appears at its longtime in seconds, stored in
                                    // milliseconds: 12 becomes 12000.
                                    imageList.add(LrcEntry((it.longtime * 1000).toLong(), it.picture))
                                }

                                // cover_img is set above, before getVideoMuban needs it for entry
                                // 0; the song is downloaded from the path extra and cached under
                                // the cover name and pk.
                                downUseHead()
                                downMusic(path,t.data.cover_name+"_"+t.data.pk)
                                getVideoMuban()
                            }
                        }
                    }
                })
    }

    private fun getVideoMuban() {
        // Loads the template list: first an entry for the default video, already selected and
        // downloaded, then one per server template, marked downloaded when its file already sits
        // in VIDEO_DOWN_VIDEO_TEMPLATE.
        getApiRetrofit().create<RESTInterface.Song>(RESTInterface.Song::class.java)
                .getVideoInfo()
                .compose(bindToLifecycle<VideoTemplateBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<VideoTemplateBean> {

                    override fun onComplete() {
                        super.onComplete()
                    }


                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: VideoTemplateBean) {
                        if (t.code == 200) {
                            if (t.data != null) {
                                var i = 0
                                videoList.add(VideoTemplate().setDownComplete(true).setSelected(true).setVideoImg(cover_img))
                                for (it in t.data) {
                                    val d = VideoTemplate().setVideoImg(it.pic)
                                            .setVideoPath(it.url).setVideoSize(it.size)
                                            .setTextColor(it.textcolor).setType(it.type).setName(it.name)
                                            .setDown(File(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + it.name).exists())
                                            .setDownComplete(File(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + it.name).exists())
                                    videoList.add(d)
                                    videoAdapter!!.notifyDataSetChanged()
                                    i++
                                }
                            }
                        }
                    }
                })
    }

    /**
     * 下载模板到本地
     */
    private fun downMuBan(position: Int, ivDown: ProgressImageView) {
        log("下载模板==" + videoList.get(position).toString())
        if (position < videoList.size) {
            val video = videoList.get(position)
            // Names that isTemplateFileName rejects stop here, so a template file always lands
            // directly inside the template directory.
            if (!isTemplateFileName(video.getName())) {
                return
            }
            // The entry is marked as downloading and the adapter is notified with the payload
            // "down".
            video.setDownComplete(false)
            video.setDown(true)
            videoAdapter!!.notifyItemChanged(position, "down")
            val name = video.getName()
            val file = File(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + name)
            if (!file.exists()) {  //如果模板的视频不存在
                val videoPath = video.getVideoPath()
                if (videoPath!!.length > 0) {
                    downloadFile(videoPath, File(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + name),
                            {
                                log("下载模板==下载完成")
                                video.setDownComplete(true)
                                video.setName(name!!)
                                videoAdapter!!.notifyItemChanged(position, "down")
                            },
                            { progress, total, done ->
                                //主线程
                                ivDown.setProgress((progress * 100 / total.toFloat()).toInt())
                                if (done) {
                                    video.setDownComplete(true)
                                    videoAdapter!!.notifyItemChanged(position, "down")
                                }
                            })
                } else {
                    toast("模板地址不存在")
                }
            }
        }
    }

    /**
     * Accepts null; rejects "." and ".." and any name holding a slash or backslash, so "a/b.mp4"
     * fails and "t1.mp4" passes.
     */
    private fun isTemplateFileName(name: String?): Boolean {
        if (name == null) return true
        return name != "." && name != ".." && !name.contains('/') && !name.contains('\\')
    }

    private fun downUseHead() {
        // Downloads the singer head to userHead.jpg; when done, it is decoded, compressed by
        // BitmapCompressor with 100, rounded and saved as a PNG named after the author's realname
        // and pk. The first callback deletes the download and empties headPath, after which the
        // templates skip the avatar. Nothing happens when singerHead is empty.
        if(singerHead.isNotEmpty()) {
            var curUserHead = "${VIDEO_CACHE_DOWN_BG}userHead.jpg"
            headPath = "$VIDEO_CACHE_DOWN_BG${author.realname}_${author.pk}.png"
            downloadFile(singerHead, File(curUserHead), {
                        MyFileUtil.deleteFile(curUserHead)
                        headPath = ""
                    }, { progress, total, done ->
                val percent = 100 * progress / total
                if (done) {
                    FileInputStream(curUserHead).use {
                        BitmapFactory.decodeStream(it).let {
                            BitmapCompressor.compressBitmap(it, 100).let {
                                ImageUtil.toRoundBitmap1(it).let {
                                    //保存到本地
                                    ImageUtil.saveBitmap2filePNG(it, headPath)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun downMusic(music_url:String,music_name:String) {
        // A cached song file named after the title and pk is reused; otherwise the song is
        // downloaded and startMakeVideo runs when done, while the first callback deletes the file
        // and closes the page. addMusic dismisses the loading dialog shown here.
        loadingDialog.show()
        mp3Path = "$VIDEO_CACHE_DOWN_MP3$music_name.mp3"
        if(File(mp3Path).exists()){
            startMakeVideo()
        }else{
            downloadFile(music_url,File("$VIDEO_CACHE_DOWN_MP3$music_name.mp3"),{
                MyFileUtil.deleteFile("$VIDEO_CACHE_DOWN_MP3$music_name.mp3")
                finish()
            },{ _, _, done ->
                if (done) {
                    startMakeVideo()
                }
            })
        }
    }

    private fun makeOrignVideo(){
        val extractVideoInfoUtil = ExtractVideoInfoUtil(mp3Path)
        val videoLength  = extractVideoInfoUtil.videoLength
        lrcList!!.get(lrcList!!.size-1).end   = videoLength.toDouble()
        //得到总共的时长，然后分成n份
        time = videoLength.toFloat()/1000
        log("时长===$time")

        val  imagecount = time/10
        val workerThread1 = Executors.newSingleThreadExecutor()
        var j = 0

        val orignalVideo = "${VIDEO_ROOT}act_play_info.mp4"
        log("一共的位置==${imagecount+1}")
        for (i in 0..(imagecount+1).toInt()){
            log("当前的位置==$j")
            workerThread1.execute{
                MyFileUtil.copyFile(orignalVideo, "${VIDEO_CACHE_MIX_MP4}demo${j+1}.mp4")
                if(j==(imagecount+1).toInt()){
                    mixOrigalVideo((imagecount+1).toInt())
                }
                j++
            }
        }

    }

    private fun mixOrigalVideo(lastIndex: Int) {
        log("video开始合成mp4")
        val list = arrayListOf<EpVideo>()
        for (i in 0..lastIndex) {
            list.add(EpVideo("${VIDEO_CACHE_MIX_MP4}demo${i+1}.mp4"))
        }

        val outMp4 = "${VIDEO_CACHE_MIX_MP4}original.mp4"

        val videoOption = EpEditor.OutputOption(outMp4).apply {
            setWidth(VIDEO_WIDTH)
            setHeight(VIDEO_HEIGHT)
            this.frameRate  = 30
            this.bitRate    = 10
        }

        EpEditor.merge(list, videoOption, object: OnEditorListener {

            override fun onSuccess() {
                addMusic()
            }

            override fun onFailure() {
                runOnUiThread { }
            }

            override fun onProgress(progress: Float) {
                runOnUiThread { }
            }
        })
    }

    internal fun startMakeVideo() {
        // Cuts the song to the clip window. With a 50 s song and clipStart 42, clipEnd 57 is
        // clamped to 50 and CLIP_TIME is 8; with clipStart 48 the clip would be 2 s, so clipStart
        // moves to the lyric line shown at 45000 ms.
        val extractVideoInfoUtil = ExtractVideoInfoUtil(mp3Path)
        val videoLength  = extractVideoInfoUtil.videoLength
        time = videoLength.toFloat()/1000
        log("时长===$time")

        //歌曲时长小于5s，不能裁剪，关闭页面
        if(time < 5){
            toast("歌曲时间太短，不能裁剪")
            finish()
            return
        }

        if(time.toInt() < clipEnd){
            clipEnd = time.toInt()
        }
        CLIP_TIME   = clipEnd-clipStart

        log("裁剪的时长==$clipStart===$clipEnd==$CLIP_TIME")

        if(CLIP_TIME<5){
            // findShowLineStart gives milliseconds, turned into seconds here; clipEnd keeps its
            // clamped value and CLIP_TIME runs to the end of the song.
            clipStart   = LrcEntry.findShowLineStart(lrcList!!,videoLength.toLong()-5000).toInt()/1000
            CLIP_TIME   = time.toInt()-clipStart
        }
        val newPath= "${VIDEO_CACHE_DOWN_MP3}decodeMp3.mp3"
        // The clip bounds are whole seconds; on success mp3Path points to the cut, so every later
        // mix uses only the clip, and on failure the page closes.
        if(AudioEncodeUtil.clip(mp3Path,newPath,clipStart,clipEnd))
        {
            //封装图片
            mp3Path = newPath
            startMixOriVideo(mp3Path)
        }else{
            finish()
        }
    }

    private fun startMixOriVideo(outWav: String) {
        // 每秒25张图片
        val mifen = CLIP_TIME*375/15
        val dd = mifen.toString()
        val ll = dd.length
        val workerThread1 = Executors.newSingleThreadExecutor()
        var j = 0
        for (i in 1..(CLIP_TIME*375/15)){
            // A single-thread executor runs the copies in submission order, so j equals each
            // task's position and the task that sees total - 1 is the last copy; it starts
            // shengChengMp4.
            workerThread1.execute{
                MyFileUtil.copyFile(testJpg, "${VIDEO_CACHE_MIX_IMAGES}demo${getName(i,ll)}.jpg")
                if(j==(CLIP_TIME*375/15)-1){
                    shengChengMp4(ll)
                }
                j++
            }
        }
        // shutdown only refuses new tasks; the copies already queued still run.
        workerThread1.shutdown()
    }

    /**
     * Left-pads with zeros: getName(7, 3) gives "007" and getName(375, 3) gives "375", the names
     * the pic2video pattern expects.
     */
    private fun getName(num: Int, weishu: Int): String {
        val tt = StringBuffer()
        val nn = "$num"
        val ll = nn.length
        for(i in 0 until (weishu-ll)){
            tt.append("0")
        }
        tt.append("$num")
        return tt.toString()
    }

    private fun shengChengMp4(ll: Int) {
        runOnUiThread { }

        val outMp4 = "${VIDEO_CACHE_MIX_MP4}original.mp4"

        // Encodes the frames into original.mp4 at 540 x 960; demo%0<ll>d.jpg matches getName's
        // names, e.g. demo%03d.jpg for demo001.jpg. The frame images are deleted after either
        // result.
        EpEditor.pic2video("${VIDEO_CACHE_MIX_IMAGES}demo%0${ll}d.jpg", outMp4, VIDEO_WIDTH, VIDEO_HEIGHT,VIDEO_RA,object: OnEditorListener {

            override fun onSuccess() {
                Log.i("生成mp4","成功")
                MyFileUtil.deleteFile(VIDEO_CACHE_MIX_IMAGES)
                addMusic()
            }

            override fun onFailure() {
                Log.i("生成mp4","失败")
                MyFileUtil.deleteFile(VIDEO_CACHE_MIX_IMAGES)

            }

            override fun onProgress(progress: Float) {
                runOnUiThread { }
            }
        })
    }

    private fun addMusic() {
        val music   = "${VIDEO_CACHE_MIX_MP4}original.mp4"
        // Puts the clipped song onto original.mp4 as haveMusic.mp4, the file disposeImg also draws
        // photos on; 0f and 1f are the video and music volumes. On success the dialog closes and
        // execVideo continues on the main thread.
        EpEditor.music(music,mp3Path,"${VIDEO_CACHE_MIX_MP4}haveMusic.mp4",0f,1f,object: OnEditorListener {

            override fun onSuccess() {
                runOnUiThread { cancelLoadingDialog() }
                runOnUiThread { execVideo("${VIDEO_CACHE_MIX_MP4}haveMusic.mp4") }
            }

            override fun onFailure() {
                runOnUiThread { cancelLoadingDialog() }
            }

            override fun onProgress(progress: Float) {
            }
        })
    }

    private fun cancelLoadingDialog() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    fun findImage(time: Long): LrcEntry? {
        return if(imageList.isNotEmpty()){
            // LrcEntry.findShowLine picks the index of the picture active at the given
            // millisecond; an empty list gives null.
            return imageList.get(LrcEntry.findShowLine(imageList,time))
        }else{
            null
        }
    }
    //下载bg
    internal fun execVideo(videoBg:String?) {
        // Downloads every picture to demo<time>.jpg, crops it by ImageUtil.imageCrop with 16, 9
        // and true, and overwrites it. downloadCount counts finished downloads in any order; the
        // finish that finds it at size - 1 (the third of three) calls manageBg unless the page is
        // finishing.
        if(videoBg==null || ""==videoBg) return
        val newSingleThreadExecutor = Executors.newSingleThreadExecutor()

        log("video图片的个数==${imageList.size}")
        var  downloadCount   = 0
        for ((index,image) in imageList.withIndex()){
            log("video图片列表===${image.time}")

            // The first callback deletes that picture's file.
            downloadFile(image.text,File("${VIDEO_CACHE_DOWN_BG}demo${image.time}.jpg"),{
                MyFileUtil.deleteFile("${VIDEO_CACHE_DOWN_BG}demo${image.time}.jpg")
            },{ progress, total, done ->
                val  d = (progress*100/total).toInt()
                log("正在下载第${downloadCount}个，进度为$d")
                if(done)
                {
                    //裁剪
                    FileInputStream("${VIDEO_CACHE_DOWN_BG}demo${image.time}.jpg").use{
                        //裁剪图片
                        ImageUtil.imageCrop(BitmapFactory.decodeStream(it),16,9,true).let {
                           //保存本地裁剪后的文件
                            ImageUtil.saveBitmap2file(it,"${VIDEO_CACHE_DOWN_BG}demo${image.time}.jpg")
                            log("video下载成功的数量==$downloadCount")
                            if(downloadCount==imageList.size-1 && !isFinishing){
                                manageBg(videoBg)
                            }
                            downloadCount++
                        }
                    }
                }})
        }
        log("video开始继续执行")
    }

    private fun manageBg(clipPath: String) {
        // Draws the backgrounds: a single picture covers 0 to CLIP_TIME + 2 seconds; otherwise
        // each lyric line starting inside the clip gets the picture active at its start, timed in
        // clip seconds. White text adds the overlay, then goON runs with isSelect false.
        log("videop添加背景图==" + imageList.toString())
        val epVideo = EpVideo(clipPath)
        if (imageList.size == 1) {
            epVideo.addDraw(EpDraw(Constants.VIDEO_CACHE_DOWN_BG + "demo" + imageList[0].time + ".jpg", 0, 0, VIDEO_WIDTH.toFloat(), VIDEO_HEIGHT.toFloat(), false, 0, CLIP_TIME + 2))
        } else if (imageList.size >= 1) {
            log("video设置背景中的图片" + lrcList!!.toString() + "===开始时间:" + clipStart)
            for ((index, image) in lrcList!!.withIndex()) {

                // With clipStart 40 and a line from 43200 to 47800 ms, 43.2 passes the check and
                // the picture spans (43.2 - 40) to 3 through (47.8 - 40) to 7; only the last line
                // of the whole list ends at time.
                if (image.start / 1000 >= clipStart && image.start / 1000 <= clipEnd) {
                    val endTime = if (index + 1 < lrcList!!.size) {
                        image.end.toFloat() / 1000
                    } else {
                        time
                    }
                    val path = Constants.VIDEO_CACHE_DOWN_BG + "demo" + findImage(image.start.toLong())!!.time + ".jpg"
                    val bgFile = File(path)
                    // A line whose picture file is missing draws nothing for that line.
                    if (bgFile.exists()) {
                        log("video设置背景图的参数==" + image.toString() + "==背景图片名称：" + findImage(image.start.toLong())!!.time + ".jpg")
                        epVideo.addDraw(EpDraw(Constants.VIDEO_CACHE_DOWN_BG + "demo" + findImage(image.start.toLong())!!.time + ".jpg", 0, 0, VIDEO_WIDTH.toFloat(), VIDEO_HEIGHT.toFloat(), false, (image.start / 1000 - clipStart).toInt(), (endTime - clipStart).toInt()))
                    }

                }
            }
        }
        if (textColorType == 1) {
            epVideo.addDraw(EpDraw(bgTouming, 0, 0, VIDEO_WIDTH.toFloat(), VIDEO_HEIGHT.toFloat(), false))
        }
        log("video开始添加背景图")
        goON(epVideo, false)
    }

    /**
     * 合成背景图
     */
    private fun goON(epVideo: EpVideo, isSelect: Boolean = true) {
        log("开始合成背景图==")
        // The result goes to haveBg.mp4; GoOnListener receives that path together with isSelect,
        // which is true for the photo path.
        val outPath = Constants.VIDEO_CACHE_MIX_MP4 + "haveBg.mp4"
        EpEditor.exec(epVideo, EpEditor.OutputOption(outPath), GoOnListener(this, outPath, isSelect))
    }

    /**
     * 添加歌词
     */
    fun addText(videoPath: String, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int, select: Boolean) {

        // Same template dispatch as addSelectText but without the landscape case 999, so any other
        // mubanType adds no text; the result goes to finalMp4.mp4 with select passed on.
        TEXT_COLOR = if (textColorType == 1)
            EpText.Color.White
        else
            EpText.Color.Black

        val epVideo = EpVideo(videoPath)

        when (mubanType) {

            1 -> {
                defaultMuban(epVideo, VIDEO_HEIGHT, VIDEO_WIDTH)
            }

            2 -> {
                muBanAddText2(epVideo, VIDEO_HEIGHT, VIDEO_WIDTH)
            }

            3 -> {
                muBanAddText3(epVideo, VIDEO_HEIGHT, VIDEO_WIDTH)
            }

            4 -> {
                muBanAddText4(epVideo, VIDEO_HEIGHT, VIDEO_WIDTH)
            }
        }


        val outPath = Constants.VIDEO_FINAL_MP4 + "finalMp4.mp4"

        EpEditor.exec(epVideo, EpEditor.OutputOption(outPath), addTextListener(this, outPath, select))


    }

    /**
     * The text step's callback: on success it hands outPath and select on to addKey.
     */
    private fun addTextListener(activity: MakeVideoActivity, outPath: String, select: Boolean): OnEditorListener {
        val out = Ref.ObjectRef<String>()
        out.element = outPath
        return AddTextEditorListener(activity, out, select)
    }

    private fun defaultMuban(epVideo: EpVideo, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int) {
        // Template 1 writes vertical columns by putting a newline after each character; the title
        // is cut to 10 characters plus ┇ and framed by ︽ and ︾, so "AB" becomes "︽\nA\nB\n︾".
        var nameSong = if (songName.length > 10) {
            songName.substring(0, 10) + "┇"
        } else {
            songName
        }
        val strB = StringBuffer()
        strB.append("︽\n")
        for (s in nameSong) {
            strB.append(s.toString() + "\n")
        }
        strB.append("︾")
        epVideo.addText(EpText(26, 30, 46F, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf",
                strB.toString(), EpText.Time(0, CLIP_TIME)))

        //主播的名字
        var name = if (author.realname.length > 10) {
            // The author name is cut the same way and stacked into a column at 83, 122.
            author.realname.trim().substring(0, 10) + "┇"
        } else {
            author.realname.trim()
        }
        val nameB = StringBuffer()
        for (s in name) {
            nameB.append(s.toString() + "\n")
        }
        epVideo.addText(EpText(83, 122, 28F, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf",
                nameB.toString(), EpText.Time(0, CLIP_TIME)))
        //wordMuta

        epVideo.addDraw(EpDraw(wordMuta, (VIDEO_WIDTH * 0.9).toInt(), (VIDEO_HEIGHT * 0.7).toInt(), 20F, 200F, false))

        //加上头像

        if (headPath.length > 0) {
            // The avatar sits at x 26, y 768 (0.8 * 960), and the singer column starts 45 px lower
            // at 813.
            epVideo.addDraw(EpDraw(headPath, 26, (VIDEO_HEIGHT * 0.8).toInt(), 35F, 35F,  false))
        }

        //歌手的名字
        val singerSb = StringBuffer()
        for (s in singerName) {
            singerSb.append(s.toString() + "\n")
        }
        epVideo.addText(EpText(26, (VIDEO_HEIGHT * 0.8).toInt() + 45, 30F, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf",
                singerSb.toString(), EpText.Time(0, CLIP_TIME)))

        var i = 0
        log("video字幕的长度" + lrcList!!.toString())
        for (lrcBean in lrcList!!) {
            // Only lines starting within clipStart to clipEnd seconds are drawn, shifted into clip
            // time; i counts every line, so the last line of the whole list ends at time.
            if (lrcBean.start / 1000 >= clipStart && lrcBean.start / 1000 <= clipEnd) {
                log("video字幕时间" + lrcBean.start / 1000 + "===开始时间:" + clipStart)
                val endTime = if (i + 1 < lrcList!!.size) {
                    lrcBean.end.toFloat() / 1000
                } else {
                    time
                }
                var content = lrcBean.lrc.trim()
                var cone = ""
                var ctwo = ""
                // Lines over 7 characters split into two columns: the first 7 at x 432 (0.8 * 540)
                // from y 200, the rest 50 px to the left from y 245; a 10-character line gives 7 +
                // 3.
                if (content.length > 7) {
                    cone = content.substring(0, 7)
                    ctwo = content.substring(7)


                } else {
                    cone = content
                }
                val contentL = StringBuffer()
                for (s in cone) {
                    contentL.append(s.toString() + "\n")
                }
                val contentS = StringBuffer()
                for (s in ctwo) {
                    contentS.append(s.toString() + "\n")
                }
                epVideo.addText(EpText((VIDEO_WIDTH * 0.8).toInt(), 200, 42F, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf",
                        contentL.toString(),
                        EpText.Time((lrcBean.start.toFloat() / 1000 - clipStart).toInt(), (endTime - clipStart).toInt())))

                if (contentS.length > 0) {
                    epVideo.addText(EpText((VIDEO_WIDTH * 0.8).toInt() - 50, 245, 42F, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf",
                            contentS.toString(),
                            EpText.Time((lrcBean.start.toFloat() / 1000 - clipStart).toInt(), (endTime - clipStart).toInt())))
                }
            }
            i++
        }
        log("video开始最终的合成")
    }

    private fun muBanAddText2(epVideo: EpVideo, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int) {
        // Template 2: title in 《》 cut to 10 characters plus …, author below it, a fixed caption at
        // the bottom, the singer right-aligned with the avatar, and lyrics laid out one character
        // per EpText.
        val song = songName.trim()

        var nameSong = ""
        if (song.length > 10) {
            val subString = song.substring(0, 10)
            nameSong = "《" + subString + "…》"
        } else {
            nameSong = "《" + song + "》"
        }
        epVideo.addText(EpText(24, 27, 30f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", nameSong, EpText.Time(0, CLIP_TIME)))
        epVideo.addText(EpText(24, 73, 26f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", author.realname.toString(), EpText.Time(0, CLIP_TIME)))
        epVideo.addText(EpText(29, 914, 21f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", "MUTA音乐•歌词视频", EpText.Time(0, CLIP_TIME)))
        var left = 29
        val myLeft = (ScreenUtil.getScreenWidthPixels() - left - 231 - 35 - 26 - 9) / 28
        var name = singerName
        // Names up to 7 characters are right-aligned with left = 540 - (len * 28 + 70): 4
        // characters give 358 for the avatar and 402 for the name; longer names are cut to 7 and
        // start at 274.
        if (singerName.length > 7) {
            left = 274
            name = singerName.substring(0, 7)
        } else {
            left = 540 - (singerName.length * 28 + 26 + 9 + 35)
        }
        //在视频上添加画面
        if(headPath.length > 0) {
            epVideo.addDraw(EpDraw(headPath, left, 907, 35f, 35f, false))
        }
        left +=  35+9
        epVideo.addText(EpText(left, 911, 28f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", name, EpText.Time(0, CLIP_TIME)))

        var indexLine = 0

        log("video字幕的长度"+lrcList!!.toString())
        for (lrc in lrcList!!) {
            if ((lrc.getStart() / 1000).toInt() >= clipStart && (lrc.getStart() / 1000).toInt() <= clipEnd) {
                log("video字幕时间" + lrc.getStart() / 1000 + "===开始时间:" + clipStart)
                var endTime = time
                // indexLine counts every line, inside or outside the clip, so only the last line
                // of the whole list keeps endTime = time.
                indexLine++

                if (indexLine < lrcList!!.size) {
                    endTime = lrc.getEnd().toFloat() / 1000
                }

                var index1 = 0
                var index2 = 0

                val title = lrc.getLrc().trim()
                for (z in 0 until title.length) {
                    val subString = title.get(z)
                    log("单个的歌词=="+subString)
                    val data = subString.toString()
                    // Spaces are skipped without advancing index1, so gaps collapse; the first 11
                    // non-space characters sit on y 186 at x = 24 + 45 * index1, the rest on y 243
                    // from x 24, so 14 characters give 11 + 3.
                    if (subString != ' ') {
                        if(index1 <= 10){
                            epVideo.addText(EpText(index1 * 45 + 24, 186, 45f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", data, EpText.Time((lrc.getStart().toFloat() / 1000 - clipStart).toInt(), (endTime - clipStart).toInt())))
                        }else{
                            epVideo.addText(EpText(index2 * 45 + 24, 243, 45f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", data, EpText.Time((lrc.getStart().toFloat() / 1000 - clipStart).toInt(), (endTime - clipStart).toInt())))
                            index2++
                        }
                        ++index1
                    }
                }
            } else {
                indexLine++
            }
        }

        log("video开始最终的合成")
    }




    private fun muBanAddText3(epVideo: EpVideo, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int) {
        // Template 3 follows template 2, but 12 characters fit per row (index1 0 to 11) at 42 px
        // steps from x 33 on rows 383 and 428; the singer name is not cut, with the avatar at 33
        // and the name at 77.
        val song = songName.trim()

        var nameSong = ""
        if (song.length > 10) {
            val subString = song.substring(0, 10)
            nameSong = "《" + subString + "…》"
        } else {
            nameSong = "《" + song + "》"
        }
        epVideo.addText(EpText(33, 27, 30f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", nameSong, EpText.Time(0, CLIP_TIME)))
        epVideo.addText(EpText(33, 73, 26f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", author.realname.toString(), EpText.Time(0, CLIP_TIME)))
        epVideo.addText(EpText(34, 914, 21f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", "MUTA音乐•歌词视频", EpText.Time(0, CLIP_TIME)))
        val left = 33
        val myLeft = (ScreenUtil.getScreenWidthPixels() - 29 - 189 - 35 - 26 - 9) / 28
        val name = singerName
        //在视频上添加画面
        if(headPath.length > 0) {
            epVideo.addDraw(EpDraw(headPath, left, 867, 35f, 35f, false))
        }
        epVideo.addText(EpText(77, 871, 28f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", name, EpText.Time(0, CLIP_TIME)))


        var indexLine = 0

        log("video字幕的长度"+lrcList!!.toString())
        for (lrc in lrcList!!) {
            if ((lrc.getStart() / 1000).toInt() >= clipStart && (lrc.getStart() / 1000).toInt() <= clipEnd) {
                log("video字幕时间" + lrc.getStart() / 1000 + "===开始时间:" + clipStart)
                var endTime = time
                indexLine++

                if (indexLine < lrcList!!.size) {
                    endTime = lrc.getEnd().toFloat() / 1000
                }

                var index1 = 0
                var index2 = 0

                val title = lrc.getLrc().trim()
                for (z in 0 until title.length) {
                    val subString = title.get(z)
                    log("单个的歌词=="+subString)
                    val data = subString.toString()
                    if (subString != ' ') {
                        if(index1 <= 11){
                            epVideo.addText(EpText(index1 * 42 + 33, 383, 42f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", data, EpText.Time((lrc.getStart().toFloat() / 1000 - clipStart).toInt(), (endTime - clipStart).toInt())))
                        }else{
                            epVideo.addText(EpText(index2 * 42 + 33, 428, 42f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", data, EpText.Time((lrc.getStart().toFloat() / 1000 - clipStart).toInt(), (endTime - clipStart).toInt())))
                            index2++
                        }
                        ++index1
                    }
                }
            } else {
                indexLine++
            }
        }

        log("video开始最终的合成")
    }


    private fun muBanAddText4(epVideo: EpVideo, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int) {
        //歌名的宽度
        var width = 0

        if (songName.length > 10) {
            // Title width is estimated at 40 px per character plus two for the brackets: 5
            // characters centre at (540 - 280) / 2 = 130; over 10 characters the fixed 20 * 26
            // gives 10.
            width = (VIDEO_WIDTH - 20 * 26) / 2
        } else {

            width = (VIDEO_WIDTH - (songName.length + 2) * 40) / 2
        }
        val song = songName.trim()

        var nameSong = ""
        if (song.length > 10) {
            val subString = song.substring(0, 10)
            nameSong = "《" + subString + "…》"
        } else {
            nameSong = "《" + song + "》"
        }


        var userName = author.realname.trim()


        val singUser = StringBuffer()
        if (userName.length > 10) {
            userName = userName.substring(0, 10) + "…"
        }
        val length = userName.length
        for (i in 0 until length) {
            val itemUserName = userName[i]
            singUser.append(itemUserName)
            MyStringUtils.check(itemUserName)
        }
        //歌手的宽度
        var userWidth = 0
        // The author name is centred at 26 px per character: 6 characters give (540 - 156) / 2 =
        // 192, and a cut 11-character name gives (540 - 286) / 2 = 127.
        if (singUser.length > 10) {
            userWidth = (VIDEO_WIDTH - 11 * 26) / 2
        } else {
            userWidth = (VIDEO_WIDTH - singUser.length * 26) / 2
        }

        epVideo.addText(EpText(width, 30, 40f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", nameSong, EpText.Time(0, CLIP_TIME)))
        epVideo.addText(EpText(userWidth, 84, 26f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", singUser.toString(), EpText.Time(0, CLIP_TIME)))
        epVideo.addText(EpText(32, 914, 21f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", "MUTA音乐•歌词视频", EpText.Time(0, CLIP_TIME)))
        var left = 29
        //头像
        val myLeft = (ScreenUtil.getScreenWidthPixels() - left - 231 - 35 - 26 - 9) / 28
        // The singer name and avatar are placed bottom right exactly as in template 2.
        var name = singerName
        if (singerName.length > 7) {
            left = 274
            name = singerName.substring(0, 7)
        } else {
            left = 540 - (singerName.length * 28 + 26 + 9 + 35)
        }
        //在视频上添加画面
        if(headPath.length > 0) {
            epVideo.addDraw(EpDraw(headPath, left, 907, 35f, 35f, false))
        }
        left +=  35+9
        epVideo.addText(EpText(left, 911, 28f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", name, EpText.Time(0, CLIP_TIME)))

        //歌词
        var indexLine = 0

        log("video字幕的长度"+lrcList!!.toString())
        for (lrc in lrcList!!) {
            if ((lrc.getStart() / 1000).toInt() >= clipStart && (lrc.getStart() / 1000).toInt() <= clipEnd) {
                log("video字幕时间" + lrc.getStart() / 1000 + "===开始时间:" + clipStart)
                var endTime = time
                indexLine++

                if (indexLine < lrcList!!.size) {
                    endTime = lrc.getEnd().toFloat() / 1000
                }

                var index1 = 0
                var index2 = 0

                val title = lrc.getLrc().trim()
                for (z in 0 until title.length) {
                    val subString = title.get(z)
                    log("单个的歌词=="+subString)
                    val data = subString.toString()
                    if (subString != ' ') {
                        // Template 4's lyrics sit near the bottom: 11 characters per row at 39 px
                        // steps from x 36, on rows 761 and 806.
                        if(index1 <= 10){
                            epVideo.addText(EpText(index1 * 39 + 36, 761, 39f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", data, EpText.Time((lrc.getStart().toFloat() / 1000 - clipStart).toInt(), (endTime - clipStart).toInt())))
                        }else{
                            epVideo.addText(EpText(index2 * 39 + 36, 806, 39f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", data, EpText.Time((lrc.getStart().toFloat() / 1000 - clipStart).toInt(), (endTime - clipStart).toInt())))
                            index2++
                        }
                        ++index1
                    }
                }
            } else {
                indexLine++
            }
        }

        log("video开始最终的合成")
    }

    private var isSeekBar = false

    private fun muBanAddTextHor(
        epVideo: EpVideo,
        VIDEO_HEIGHT: Int,
        VIDEO_WIDTH: Int
    ) {
        //------------添加文字---------------
        epVideo.addText(
            EpText(
                15,
                18,
                30f,
                TEXT_COLOR,
                VIDEO_ROOT + "msyh.ttf",
                "《",
                EpText.Time(0, CLIP_TIME)
            )
        )
        // Landscape layout on 960 x 540: each title character is its own EpText at 30 px steps,
        // "《" at 15 and character k at 15 + 30k, so a 3-character title puts characters at 45, 75,
        // 105 and "》" at 135; titles past 10 characters end with "..." and "》".
        var sumLen = 0
        for (k in 1..songName.trim().length) {
            val name = songName.trim()[k - 1]
            if (k > 10) {
                break
            }
            epVideo.addText(
                EpText(
                    15 + k * 30,
                    18,
                    30f,
                    TEXT_COLOR,
                    VIDEO_ROOT + "msyh.ttf",
                    name.toString(),
                    EpText.Time(0, CLIP_TIME)
                )
            )
            sumLen = k
        }
        if (songName.length <= 10) {
            epVideo.addText(
                EpText(
                    15 + (sumLen + 1) * 30,
                    18,
                    30f,
                    TEXT_COLOR,
                    VIDEO_ROOT + "msyh.ttf",
                    "》",
                    EpText.Time(0, CLIP_TIME)
                )
            )
        } else {

            epVideo.addText(
                EpText(
                    15 + (sumLen + 2) * 30,
                    18,
                    30f,
                    TEXT_COLOR,
                    VIDEO_ROOT + "msyh.ttf",
                    "...",
                    EpText.Time(0, CLIP_TIME)
                )
            )
            epVideo.addText(
                EpText(
                    15 + (sumLen + 3) * 30,
                    18,
                    30f,
                    TEXT_COLOR,
                    VIDEO_ROOT + "msyh.ttf",
                    "》",
                    EpText.Time(0, CLIP_TIME)
                )
            )
        }
        epVideo.addText(
            EpText(
                15,
                64,
                26f,
                TEXT_COLOR,
                VIDEO_ROOT + "msyh.ttf",
                author.realname.toString(),
                EpText.Time(0, CLIP_TIME)
            )
        )
        // The caption, avatar and singer name sit in the lower right at x 743, 847 and 891.
        epVideo.addText(
            EpText(
                743,
                496,
                21f,
                TEXT_COLOR,
                VIDEO_ROOT + "msyh.ttf",
                "MUTA音乐•歌词视频",
                EpText.Time(0, CLIP_TIME)
            )
        )
        //------------添加图片---------------
        if (headPath.length > 0) {
            epVideo.addDraw(
                EpDraw(
                    headPath,
                    847,
                    457,
                    35f,
                    35f,
                    false
                )
            )

        }

        epVideo.addText(
            EpText(
                891,
                460,
                28f,
                TEXT_COLOR,
                VIDEO_ROOT + "msyh.ttf",
                singerName,
                EpText.Time(0, CLIP_TIME)
            )
        )
        var i = 0
        log("video字幕的长度" + lrcList!!.toString())
        for (item in lrcList!!) {
            if ((item.start / 1000).toInt() >= clipStart && (item.start / 1000).toInt() <= clipEnd) {
                log("video字幕时间" + item.start / 1000 + "===开始时间:" + clipStart)

                val timeEnd: Float
                // i counts every line of the list, so only its last line ends at time.
                if (i + 1 < lrcList!!.size) {
                    timeEnd = item.end.toFloat() / 1000
                } else {
                    timeEnd = time
                }
                val len2 = item.lrc.trim().length
                var sumLen2 = 0
                // Unlike the portrait templates, spaces are drawn and take a slot; the upper row
                // runs x = 15 + 45j on y 430, the lower row restarts at x 15 on y 475.
                for (j in 0 until len2) {
                    val c = item.lrc.trim()[j]
                    log("单个的歌词==" + c)
                    // the first 11 characters go on the upper line, the rest on the lower line
                    if (j <= 10) {
                        epVideo.addText(
                            EpText(
                                j * 45 + 15,
                                430,
                                45f,
                                TEXT_COLOR,
                                VIDEO_ROOT + "msyh.ttf",
                                c.toString(),
                                EpText.Time(
                                    (item.start.toFloat() / 1000 - clipStart).toInt(),
                                    (timeEnd - clipStart).toInt()
                                )
                            )
                        )
                    } else {
                        epVideo.addText(
                            EpText(
                                sumLen2 * 45 + 15,
                                475,
                                45f,
                                TEXT_COLOR,
                                VIDEO_ROOT + "msyh.ttf",
                                c.toString(),
                                EpText.Time(
                                    (item.start.toFloat() / 1000 - clipStart).toInt(),
                                    (timeEnd - clipStart).toInt()
                                )
                            )
                        )
                        sumLen2++
                    }
                }

            }
            i++
        }
        log("video开始最终的合成")
    }

    internal fun startEdit(outPath: String) {
        // Loads a video into the editor: it reads the length, sizes the strip to the screen width
        // minus 70dp, creates the thumbnail adapter only once with 10 cells, picks portrait or
        // landscape, then builds the range bar, strip and playback.
        isCanChangePage = true
        mExtractVideoInfoUtil = ExtractVideoInfoUtil(outPath)
        duration = mExtractVideoInfoUtil!!.videoLength.toLong()
        mMaxWidth =
            ScreenUtil.getScreenWidthPixels() - dip2px(
                activity,
                70f
            )

        mScaledTouchSlop = ViewConfiguration.get(activity).scaledTouchSlop
        binding.idRvId.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        if (videoEditAdapter == null) {
            videoEditAdapter = VideoEditAdapter(
                activity, (ScreenUtil.getScreenWidthPixels() - dip2px(
                    activity,
                    70f
                )) / MAX_COUNT_RANGE
            )
            binding.idRvId.adapter = videoEditAdapter
        }
        // Each call adds the scroll listener again; destroyVideo removes it.
        binding.idRvId.addOnScrollListener(mOnScrollListener)
        mVideoView = binding.uVideoViewMy
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil!!.videoWidth
            mExtractVideoInfoUtil!!.videoHeight
            // For paths containing "takePhotos" the test is reversed: a frame narrower than tall
            // selects landscape, while other videos are landscape when wider than tall; landscape
            // also switches mubanType to 999.
            if (outPath.contains("takePhotos")) {
                if (mExtractVideoInfoUtil!!.videoWidth < mExtractVideoInfoUtil!!.videoHeight) {
                    initSizeVideoHor()
                    mubanType = 999
                } else {
                    initSizeVideo()
                }

            } else {
                if (mExtractVideoInfoUtil!!.videoWidth > mExtractVideoInfoUtil!!.videoHeight) {
                    initSizeVideoHor()
                    mubanType = 999
                } else {
                    initSizeVideo()
                }

            }
        }

        initEditVideo(outPath)
        initPlay(outPath)
        // The label shows the window that initEditVideo just set.
        val leng = (rightProgress - leftProgress) / 1000
        binding.tvSelectTime.text = "已选取" + leng + "S"
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil!!.release()
        }
    }


    private fun initSizeVideo() {
        // Measures the bottom panel with UNSPECIFIED specs to get its height before layout; the
        // box height is the screen height minus 96dp, the status bar and that panel, and the width
        // is 9/16 of it, so 1280 gives 720.
        val width1: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height1: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.llBottom.measure(width1, height1)
        val llBottomheight: Int = binding.llBottom.measuredHeight
        val llBottomWidth: Int = binding.llBottom.measuredWidth
        val h =
            ScreenUtil.getScreenHeightPixels() - dip2px(this, 96.0f) - ScreenUtil.getStatusBarHeight() - llBottomheight

        val videoParams: RelativeLayout.LayoutParams =
            binding.flVideo.layoutParams as RelativeLayout.LayoutParams

        val w = h * 9 / 16

        videoParams.width = w
        videoParams.height = h
        binding.flVideo.requestLayout()
    }

    private fun initSizeVideoHor() {
        // Landscape box: the screen width minus 26dp, with height 9/16 of that, so 1054 gives 592.
        val w = ScreenUtil.getScreenWidthPixels() - dip2px(this, 26.0f)

        val videoParams = binding.flVideo.layoutParams as RelativeLayout.LayoutParams

        val height = w * 9 / 16

        videoParams.width = w
        videoParams.height = height
        binding.flVideo.requestLayout()
    }


    private fun fileNamePart(name: String): String =
        name.replace(Regex("[^\\p{L}\\p{N}_.-]"), "_")

    internal fun addKey(path: String, select: Boolean) {
        // Last step of the lyric video: re-encodes with libx264 (superfast preset, a keyframe
        // every 25 frames, audio copied) into a per-song file; select true writes imageVideo and
        // loads it, select false writes defaultVideo and calls showSuccess.
        var cmd: String
        if (select) {
            imageVideo = "${VIDEO_CACHE_MIX_MP4}${fileNamePart(songName)}_${singerId}_img.mp4"
            cmd =
                "-i ${path} -c:v libx264 -preset superfast -x264opts keyint=25 -acodec copy -f mp4 $imageVideo"
        } else {
            defaultVideo = "${VIDEO_CACHE_MIX_MP4}${fileNamePart(songName)}_${singerId}.mp4"
            cmd =
                "-i ${path} -c:v libx264 -preset superfast -x264opts keyint=25 -acodec copy -f mp4 $defaultVideo"
        }
        EpEditor.execCmd(
            cmd, 0,
            object : OnEditorListener {
                override fun onSuccess() {
                    log("success 字幕的合成" + defaultVideo)
                    binding.hvLoading.toGone()
                    if (select) {
                        binding.hvLoading.setSelect(false)
                        startEdit(imageVideo)
                        binding.tvInf.isEnabled = true
                    } else {
                        binding.btnSure.isEnabled = true
                        showSuccess()
                    }
                }

                override fun onFailure() {
                    binding.btnSure.isEnabled = true
                    binding.tvInf.isEnabled = true
                    binding.hvLoading.toGone()
                    binding.hvLoading.setSelect(false)
                    toast("获取歌词信息失败")
                }

                override fun onProgress(v: Float) {

                    // The label shows v * 1000 over the clip length in milliseconds, times 100,
                    // with two decimals: a 15-second clip and v 6 give 6000 / 15000 * 100 =
                    // "40.00".
                    if (clipEnd != 0) {
                        var all = (clipEnd - clipStart) * 1000f
                        runOnUiThread {
                            binding.hvLoading.setValue(
                                "${DecimalFormat("0.00").format((((v * 1000) / all) * 100).toDouble())}",
                                "请稍候"
                            )
                        }
                    }
                }

            }
        )
    }

    /**
     * The lyrics video is ready: it is loaded into the editor and preview.
     */
    private fun showSuccess() {
        loadingDialog.dismiss()
        startEdit(defaultVideo)
    }

    private fun initPlay(path: String) {
        // Loads the video into the player and loops it from leftProgress on completion; the
        // playback bar starts at max 100 until a range bar release sets it to the window length,
        // and isComplete is set at once, not on prepare.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        mVideoView!!.setVideoPath(path)
        mVideoView!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(it: MediaPlayer) {
                binding.seekBarPlayer.setProgress(0)
                if (mVideoView != null) {
                    mVideoView!!.seekTo(leftProgress.toInt())
                    mVideoView!!.start()
                }
            }
        })
        mVideoView!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(it: MediaPlayer) {
                if (loadingDialog.isShowing) loadingDialog.dismiss()
                binding.seekBarPlayer.max = 100
                it?.let { mediaPlayer ->
                    mediaPlayer.setOnSeekCompleteListener { }
                }
            }
        })
        isComplete = true
        videoStart()
    }

    var sessionId: String? = null
    var maker: Int = 0
    var songID: Int = 0
    var voiceListId: Int = 0
    lateinit var volice: String
    var issing: Int = 0
    private var lrcUrl: String? = null
    private var listenfree = 0
    private var bpm: String? = null

    /*编辑歌词部分*/
    private val LYRIC_PANEL_TAG = "lyric"
    private val lyricEntry: LrcEntry? = null

    /**
     * 添加模版
     */
    fun addMuBan() {
        // The old overlay goes first; the new one is tagged "add" because removeMuban recognizes
        // it by that tag, and an unknown mubanType falls back to template 1's layout.
        removeMuban()
        log("模板的类型==" + mubanType)
        when (mubanType) {
            1 -> yulanView = View.inflate(this, R.layout.layout_make_video_muban_1, null)
            2 -> yulanView = View.inflate(this, R.layout.layout_make_video_muban_2, null)
            3 -> yulanView = View.inflate(this, R.layout.layout_make_video_muban_3, null)
            4 -> yulanView = View.inflate(this, R.layout.layout_make_video_muban_4, null)
            999 -> yulanView = View.inflate(this, R.layout.layout_make_video_muban_hor, null)
            else -> yulanView = View.inflate(this, R.layout.layout_make_video_muban_1, null)
        }

        yulanView!!.tag = "add"
        binding.rlVideo.addView(yulanView)
        val rl_parent = yulanView!!.findViewById(R.id.rl_parent) as RelativeLayout
        val tv_song_name_video = yulanView!!.findViewById(R.id.tv_song_name_video) as TextView
        val tv_user = yulanView!!.findViewById(R.id.tv_user) as TextView
        tvText1 = yulanView!!.findViewById(R.id.tv_text_1) as TextView
        tvText2 = yulanView!!.findViewById(R.id.tv_text_2) as TextView
        val iv_user_head = yulanView!!.findViewById(R.id.iv_user_head) as CircleImageView
        val tvLogo = yulanView!!.findViewById(R.id.tv_logo) as TextView
        val tvYanxi = yulanView!!.findViewById(R.id.tv_yanxi) as TextView
        // 头像：没有变换时不设置占位图
        val transformations = arrayOf<Transformation<Bitmap>>()
        val request = Glide.with(this).load(singerHead)
        if (transformations.isNotEmpty()) {
            val options = RequestOptions().transform(MultiTransformation(*transformations))
            options.placeholder(R.mipmap.act_songmakeedit_singer_default1)
            options.error(R.mipmap.act_songmakeedit_singer_default1)
            request.apply(options)
        }
        request.into(iv_user_head)

        /*歌名*/
        if (mubanType == 1) {
            val bufName = StringBuffer()
            val separatedSongName: String
            if (songName.length > 10) {
                separatedSongName = songName.substring(0, 10) + "┇"
            } else {
                separatedSongName = songName.trim()
            }
            for (i in 0..separatedSongName.length - 1) {
                bufName.append(separatedSongName[i].toString() + "\n")
            }
            tv_song_name_video.text = "︽" + bufName.toString() + "︾"
        } else {
            tv_song_name_video.text = "《" + (if (songName.length > 10) songName.substring(0, 10) + "…" else songName) + "》"
        }
        /*用户*/
        if (mubanType == 1) {
            val buf = StringBuffer()
            for (i in 0..author.realname.trim().length - 1) {
                buf.append(author.realname.trim()[i].toString() + "\n")
            }
            tv_user.text = buf.toString()
        } else {
            tv_user.text = author.realname.trim()
        }
        /*演习者*/
        if (mubanType == 1) {
            val buf = StringBuffer()
            for (i in 0..singerName.trim().length - 1) {
                buf.append(singerName.trim()[i].toString() + "\n")
            }
            tvYanxi.text = buf.toString()
        } else {
            tvYanxi.text = singerName.trim()
        }
        /*字体颜色*/
        if (textColorType == 1) {
            //白色
            rl_parent.setBackgroundResource(R.mipmap.bg)
            tv_song_name_video.setTextColor(resources.getColor(R.color.white))
            tv_user.setTextColor(resources.getColor(R.color.white))
            tvText1!!.setTextColor(resources.getColor(R.color.white))
            tvText2!!.setTextColor(resources.getColor(R.color.white))
            tvLogo.setTextColor(resources.getColor(R.color.white))
            tvYanxi.setTextColor(resources.getColor(R.color.white))
        } else {
            //黑色
            rl_parent.setBackgroundResource(0)
            tv_song_name_video.setTextColor(resources.getColor(R.color.black))
            tv_user.setTextColor(resources.getColor(R.color.black))
            tvText1!!.setTextColor(resources.getColor(R.color.black))
            tvText2!!.setTextColor(resources.getColor(R.color.black))
            tvLogo.setTextColor(resources.getColor(R.color.black))
            tvYanxi.setTextColor(resources.getColor(R.color.black))
        }
        val pingmu = ScreenUtil.getPingMuSize(this)
        // From ScreenUtil.getPingMuSize: at 4.5 or more the lyric text grows, from 4.0 to 4.5
        // every text and the avatar (9dp) shrink and template 4 centres its title, and below 4.0
        // the layout keeps its own sizes.
        if (pingmu >= 4.5) {
            tvText1!!.textSize = 17f
            tvText2!!.textSize = 17f
            tvLogo.textSize = 7f
            tvYanxi.textSize = 9f
        } else if (pingmu >= 4.0 && pingmu < 4.5) {
            tv_song_name_video.textSize = 10f
            tv_user.textSize = 7f
            tvText1!!.textSize = 10f
            tvText2!!.textSize = 10f
            tvLogo.textSize = 5f
            tvYanxi.textSize = 7f
            //      头像
            val layoutParams = iv_user_head.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = DensityUtil.dip2px(this, 9f)
            layoutParams.height = DensityUtil.dip2px(this, 9f)
            iv_user_head.requestLayout()
            if (mubanType != 4) {
                //歌名
                val layoutParams1 = tv_song_name_video.layoutParams as RelativeLayout.LayoutParams
                layoutParams1.setMargins(DensityUtil.dip2px(this, 7f), DensityUtil.dip2px(this, 7f), 0, 0)
                tv_song_name_video.requestLayout()
            } else {
                //歌名
                val layoutParams1 = tv_song_name_video.layoutParams as RelativeLayout.LayoutParams
                layoutParams1.setMargins(0, DensityUtil.dip2px(this, 6f), 0, 0)
                layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL)
                tv_song_name_video.requestLayout()
            }
        }

        // Fills the lyric lines right away once a player exists.
        if (mVideoView != null) yulanLrc()
    }

    /**
     * 移除已添加的模板
     */
    private fun removeMuban() {
        // Only the child at index 3 is checked and removed when tagged "add", so the overlay is
        // expected to be the fourth child of rlVideo.
        if (binding.rlVideo.childCount > 3) {
            val childView = binding.rlVideo.getChildAt(3)
            val tag = childView.tag as String
            if (tag == "add") {
                binding.rlVideo.removeView(childView)
            }
        }

    }


    /*预览歌词*/

    private fun yulanLrc() {
        val currentTime: Int
        if (mVideoView != null) {
            currentTime = mVideoView!!.currentPosition
        } else {
            currentTime = VoicePlayerEngine.getInstance().currentPosition
        }
        log("预览歌词当前时间==" + currentTime)
        // Lookup time is playback position plus clipStart scaled by 1000. With position 2000 and
        // clipStart 5, the search uses 7000. lrcList must be set before this runs.
        val currentText = LrcEntry.findShowLineLrc(lrcList!!, currentTime.toLong() + clipStart * 1000)
        log("执行查找歌词了==" + currentText)
        when (mubanType) {
            1 -> if (tvText1 != null && tvText2 != null) {
                // Template 1 wraps after 10 characters, so a 14-character line shows 10 + 4;
                // shorter lines use only the first view. Other layouts put the whole line in
                // tvText1.
                if (currentText.length > 10) {
                    val textOne = currentText.substring(0, 10)
                    val textTwo = currentText.substring(10)
                    tvText1!!.text = textOne
                    tvText2!!.text = textTwo
                    tvText1!!.visibility = View.VISIBLE
                    tvText2!!.visibility = View.VISIBLE
                } else {
                    tvText1!!.text = currentText.trim()
                    tvText2!!.visibility = View.GONE
                }
            }
            else -> if (tvText1 != null) tvText1!!.text = currentText
        }
    }

    fun initIntentData() {}

    fun upDataLrc() {

    }

    fun operationView() {}


    fun onUpdate(total: Long, current: Long, maxVolume: Float, average: Float) {}

    private fun initEditVideo(path:String) {
        val start: Long = 0
        val end = duration
        val count: Int
        val rangeWidth: Int
        // Videos up to MAX_CUT_DURATION fit in 10 thumbnails across mMaxWidth, and the strip does
        // not scroll.
        val isOverMaxCut = end > MAX_CUT_DURATION
        if (!isOverMaxCut) {
            count = MAX_COUNT_RANGE
            rangeWidth = mMaxWidth
        } else {
            // Over MAX_CUT_DURATION the thumbnail strip grows in proportion to the length. For
            // example, 90000 ms gives (90000 / 15000) * 10 = 60 thumbnails, and the strip becomes
            // mMaxWidth / 10 * 60, so it scrolls past the visible range.
            count = (end * 1.0f / (MAX_CUT_DURATION * 1.0f) * MAX_COUNT_RANGE).toInt()
            // The division is integer division, so any remainder of mMaxWidth / 10 is dropped
            // before multiplying.
            rangeWidth = mMaxWidth / MAX_COUNT_RANGE * count
        }
        // The selectable range is capped at MAX_CUT_DURATION, and the strip scrolls to reach later
        // parts of the video.
        if (isOverMaxCut) {
            seekBar = RangeSeekBar(this, 0L, MAX_CUT_DURATION)
            seekBar!!.setSelectedMinValue(0L)
            seekBar!!.setSelectedMaxValue ( MAX_CUT_DURATION )
        } else {
            seekBar = RangeSeekBar(this, 0L, end)
            seekBar!!.setSelectedMinValue ( 0L )
            seekBar!!.setSelectedMaxValue ( end )
        }
        // Keeps at least 5 seconds between the thumbs; notifying while dragging is what delivers
        // the ACTION_MOVE previews.
        seekBar!!.setMin_cut_time ( MIN_CUT_DURATION )//设置最小裁剪间距
        seekBar!!.setNotifyWhileDragging ( true )
        seekBar!!.setOnRangeSeekBarChangeListener ( mOnRangeSeekBarChangeListener )
        binding.idSeekBarLayout.addView ( seekBar )
        Log.d(TAG, "-------thumbnailsCount--->>>>" + count)
        // Milliseconds per strip pixel. For example, a 12000 ms video on an 800 px width gives
        // 15. A 90000 ms video gives 90000 / 4800 = 18.75.
        averageMsPx = duration * 1.0f / rangeWidth * 1.0f
        Log.d(TAG, "-------rangeWidth--->>>>" + rangeWidth)
        Log.d(TAG, "-------localMedia.getDuration()--->>>>" + duration)
        Log.d(TAG, "-------averageMsPx--->>>>" + averageMsPx)
        OutPutFileDirPath = PictureUtils.getSaveEditThumbnailDir(this)
        // Thumbnail width is the screen width minus 70dp, split into 10 cells. That is twice the
        // 35dp inset that anim() uses for the indicator.
        val extractW = (ScreenUtil.getScreenWidthPixels() - DensityUtil.dip2px(this, 70f)) / MAX_COUNT_RANGE
        val extractH = DensityUtil.dip2px(this, 55f)
        // Extraction runs on its own thread, and each saved frame reaches videoEditAdapter through
        // mUIHandler.
        mExtractFrameWorkThread = ExtractFrameWorkThread(
                extractW, extractH,
                mUIHandler, path, OutPutFileDirPath, start, end, count
        )
        mExtractFrameWorkThread!!.start()
        // The window resets to the start of the video: 0 to 15000 ms, or to the whole length when
        // shorter.
        leftProgress = 0
        if (isOverMaxCut) {
            rightProgress = MAX_CUT_DURATION
        } else {
            rightProgress = end
        }
        // Pixels per millisecond across the selected window. For example, 800 px over 15000 ms is
        // about 0.0533.
        averagePxMs = mMaxWidth * 1.0f / (rightProgress - leftProgress)
        Log.d(TAG, "------averagePxMs----:>>>>>$averagePxMs")
    }

    //水平滑动了多少px
    private fun getScrollXDistance(): Int {
        // Strip offset, assuming equal item widths: position * width - left, so item 3 of 100 px
        // with left -40 gives 340.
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
        // The indicator crosses the window in as many milliseconds as the window lasts, so it
        // tracks playback: with 35dp = 105 px, window 0 to 15000, scrollPos 0 and averagePxMs
        // 0.0533, it runs from 105 to 905 over 15 seconds.
        val x: Int = (DensityUtil.dip2px(this, 35f) + (leftProgress - scrollPos) * averagePxMs).toInt()
        val xend: Int = (DensityUtil.dip2px(this, 35f) + (rightProgress - scrollPos) * averagePxMs).toInt()
        animator = ValueAnimator.ofInt(x, xend).setDuration(rightProgress - scrollPos - (leftProgress - scrollPos))
        animator!!.interpolator = LinearInterpolator()
        animator!!.addUpdateListener { animation ->
            params.leftMargin = animation.animatedValue as Int
            binding.positionIcon.layoutParams = params
        }
        animator!!.start()
    }

    private fun videoStart() {
        // Starts the preview, hides the play button and restarts the indicator; removeCallbacks
        // before post keeps a single ticker running.
        Log.d(TAG, "----videoStart----->>>>>>>")
        if (mVideoView != null) {
            mVideoView!!.start()
            binding.ivVideo.visibility = View.GONE
            binding.positionIcon.clearAnimation()
            if (animator != null && animator!!.isRunning) {
                animator!!.cancel()
            }
            anim()
            handler.removeCallbacks(run)
            handler.post(run)
        }
    }

    private fun videoProgressUpdate() {
        // When the position reaches rightProgress both players go back to leftProgress and the
        // indicator restarts; run checks only once a second, so playback may pass the end by up to
        // about a second.
        val cp: Long = mVideoView!!.currentPosition.toLong()
        Log.d(TAG, "----onProgressUpdate-cp---->>>>>>>$cp")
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
        // Pauses the separate audio, the video, the ticker and the indicator; the ticker is
        // removed only when the video was playing.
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
        // Reports the page start to MobclickAgent, then resumes from the window start unless the
        // share screen is open.
        MobclickAgent.onPageStart(javaClass.simpleName)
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
        // Reports the page end and pauses the preview and, for a picked video, the separate audio.
        MobclickAgent.onPageEnd(javaClass.simpleName)
        if (mVideoView != null && mVideoView!!.isPlaying) {
            videoPause()
        }
        if(isDiyVideo && typeSelect==2) {
            VoicePlayerEngine.getInstance().pause();
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down the player, then deletes the cache directories; VIDEO_SHARE_VIDEO is not
        // among them, so exported share files remain.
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
        // Releases the preview: range bar views, audio, player (set to null so later checks skip
        // video work until startEdit), info readers, thumbnail extraction, pending messages and
        // the thumbnail folder; selectMuban, disposeImg and disposeVideo call it before loading
        // another video.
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
        mUIHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        if (!TextUtils.isEmpty(OutPutFileDirPath)) {
            PictureUtils.deleteFile(File(OutPutFileDirPath))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the loading dialog if it is showing, otherwise asks for confirmation; super
        // is not called, so the default back handling never runs, and false is returned for every
        // key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(loadingDialog.isShowing){
                loadingDialog.dismiss()
            }else {
                back()
            }
        }
        return false
    }

    private fun back() {

        // Confirming finishes the page, and its onDestroy then clears the caches.
        val dialog = HintDialog(this)

        dialog.content.text = "确定取消分享视频？"

        dialog.cancel.onClick { dialog.dismiss() }

        dialog.confirm.onClick {
            dialog.dismiss();
            finish()
        }

        dialog.show()
    }


    // Adds thumbnails delivered as messages to the edit list of a still-living activity.
    private class MainHandler(activity: MakeVideoActivity) : Handler() {

        /**
         * A weak reference, so posted thumbnails do not keep a closed activity alive.
         */
        private val mActivity = WeakReference<MakeVideoActivity>(activity)

        override fun handleMessage(msg: Message) {
            val activity = mActivity.get()
            if (activity != null && msg.what == ExtractFrameWorkThread.MSG_SAVE_SUCCESS) {
                // Frames arriving while the adapter is missing are dropped.
                if (activity.videoEditAdapter == null) {
                    return
                }

                val videoInfo = msg.obj as VideoEditInfo
                log("添加缩略图==$videoInfo")
                activity.videoEditAdapter!!.addItemVideoInfo(videoInfo)
            }
        }


    }

}
