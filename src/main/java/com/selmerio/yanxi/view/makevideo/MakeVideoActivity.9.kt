package com.selmerio.yanxi.view.makevideo

import VideoHandle.EpDraw
import VideoHandle.EpEditor
import VideoHandle.EpText
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.media.MediaPlayer
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renritec.audiolibrary.library.mylrc.LrcBean
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.selmerio.base.utils.log
import com.selmerio.yanxi.Constants.VIDEO_CACHE_MIX_MP4
import com.selmerio.yanxi.Constants.VIDEO_ROOT
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMakevideoBinding
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.library.videoedit.ExtractVideoInfoUtil
import com.selmerio.yanxi.library.videoedit.VideoEditAdapter
import com.selmerio.yanxi.util.DensityUtil.dip2px
import com.selmerio.yanxi.util.ScreenUtil
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.widget.MyVideoView
import java.text.DecimalFormat

class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface, ShareActivity.ShareListener {

    private var mVideoView: MyVideoView? = null
    private var lrcList: List<LrcBean>? = null
    private var isCanChangePage = false
    private var time = 0f
    private var duration: Long = 0
    private var clipStart = 0
    private var clipEnd = 0
    private var videoEditAdapter: VideoEditAdapter? = null
    private val MAX_COUNT_RANGE =
        10 //seekBar的区域内一共有多少张图片
    private var mScaledTouchSlop = 0
    private var singerName: String? = null
    private var mubanType = 0
    internal lateinit var songName: String//歌名



    var CLIP_TIME = 0
    private var isSeekBar = false
    internal var leftProgress: Long = 0
    internal var rightProgress: Long = 0
    private var isComplete = false

    internal lateinit var defaultVideo: String
    internal lateinit var imageVideo: String
    internal lateinit var binding: ActivityMakevideoBinding
    private var mExtractVideoInfoUtil: ExtractVideoInfoUtil? = null
    private var mMaxWidth = 0

    internal var singerId = 0L
    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {

        // Any scroll state other than idle pauses both the audio and the video. Idle does nothing.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (RecyclerView.SCROLL_STATE_IDLE == newState) {

            } else {
                if (isComplete) {
                    isComplete = false
                    videoPause()
                    if (isPlaying) {
                        binding.btnSure.setImageResource(R.mipmap.ic_make_video_start)
                    }
                }
                if (isVideoPlaying) {
                    isVideoPlaying = false
                    mVideoView!!.pause()
                }
            }

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            isSeekBar = false


            // The value read from ID_PROCESSTIME must parse as a whole number, or toInt() throws.
            // A zero reaches the Long division by distanceTime in the next branch and throws
            // ArithmeticException.
            val distanceTime = ID_PROCESSTIME.getTextString().trim().toInt()
            // This is null only while no adapter is set. startEdit assigns the adapter before it
            // registers this listener, so the !! below holds.
            val distanceX = videoEditAdapter?.let {
                HorizontalListViewUtil.getScrollXDistance(
                    binding.idRvId,
                    videoEditAdapter!!.getmItemWidth().toDouble()
                )
            }
            /**
             * 初始状态,滑动的时候停止播放
             */if (isPlaying) {
                isPlaying = false
                videoPause()
            }

            // The three branches derive the trim window from the pixel scroll; each pixel is worth
            // distanceTime*5/60000 ms. With distanceTime 12000 and distanceX 200,
            // 12000*5/60000*200 = 200, so leftProgress = 200 and rightProgress = duration - 200.
            if (distanceX!! <= 500) {
                binding.seekBarLeft.setmLastProgress(0)

                val l = (0
                        + distanceTime * 5.00 / 60000 * distanceX).toLong()
                leftProgress = 0 + l
                rightProgress = (duration
                        - distanceTime * 5.00 / 60000 * distanceX).toLong()
                self().logMu("当前滑动的距离为0--$l")
            }
            else if (mMaxWidth + distanceX - 500 >= duration / distanceTime) {
                leftProgress = (duration / distanceTime * 500 - distanceTime * 5.00 / 60000 * distanceX).toLong()

                binding.seekBarLeft.setmLastProgress(500f)
                binding.seekBarLeft.setRightWidth(mMaxWidth.toFloat())

                rightProgress = ((duration / distanceTime - distanceX) * distanceTime).toLong()


                self().logMu("当前滑动的距离小于最大距离--${duration / ID_PROCESSTIME.getTextString().trim().toInt()}")
            } else {

                self().logMu("当前滑动的距离为500--$distanceX")
                binding.seekBarLeft.setmLastProgress(500f)
                binding.seekBarLeft.setRightWidth(500f + mMaxWidth - distanceX)
                leftProgress = (0 + distanceTime * 5.00 / 60000 * distanceX).toLong()
                rightProgress = (duration - distanceTime * 5.00 / 60000 * distanceX).toLong()

            }

            videoStart()
        }


    }

    private lateinit var headPath: String
    private lateinit var TEXT_COLOR: EpText.Color

    private lateinit var author: SongPlayVO.Data.Author//作者信息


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
        var sumLen = 0
        // At most 10 title characters are drawn, 30 px apart from x = 45. A 4-character title puts
        // "》" at 15+5*30 = 165. An empty title leaves sumLen 0, so "》" lands at 45.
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

            // A title longer than 10 characters leaves one slot empty. "..." goes at 15+12*30 =
            // 375 and "》" at 405.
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
            // Only lines whose start, truncated to whole seconds, lies in [clipStart, clipEnd]
            // inclusive are drawn. i still counts every entry, so it indexes the whole list.
            if ((item.start / 1000).toInt() >= clipStart && (item.start / 1000).toInt() <= clipEnd) {
                log("video字幕时间" + item.start / 1000 + "===开始时间:" + clipStart)

                val timeEnd: Float
                // The last entry of the whole list ends at time, not at its own end.
                if (i + 1 < lrcList!!.size) {
                    timeEnd = item.end.toFloat() / 1000
                } else {
                    timeEnd = time
                }
                val len2 = item.lrc.trim().length
                var sumLen2 = 0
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
                        // Each character is 45 px, so the upper row ends at 10*45+15 = 465.
                        // sumLen2 restarts the lower row at x = 15.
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

    /**
     * duration and the video size are read before the extractor is released at the end of this
     * method. Nothing after that point may use mExtractVideoInfoUtil.
     */
    internal fun startEdit(outPath: String) {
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
        // The adapter is created once. Its item width is (screen width - 70dp) / MAX_COUNT_RANGE,
        // so ten thumbnails fill the strip of width mMaxWidth.
        if (videoEditAdapter == null) {
            videoEditAdapter = VideoEditAdapter(
                activity, (ScreenUtil.getScreenWidthPixels() - dip2px(
                    activity,
                    70f
                )) / MAX_COUNT_RANGE
            )
            binding.idRvId.adapter = videoEditAdapter
        }
        binding.idRvId.addOnScrollListener(mOnScrollListener)
        mVideoView = binding.uVideoViewMy
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil!!.videoWidth
            mExtractVideoInfoUtil!!.videoHeight
            // For paths containing "takePhotos" the orientation test is reversed: width < height
            // selects the horizontal layout. mubanType 999 marks that layout.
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
        // leftProgress and rightProgress are in milliseconds. The label shows whole seconds,
        // truncated.
        val leng = (rightProgress - leftProgress) / 1000
        binding.tvSelectTime.text = "已选取" + leng + "S"
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil!!.release()
        }
    }


    private fun initSizeVideo() {
        val width1: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height1: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // The bottom bar is measured unconstrained first, so its height is known before layout and
        // can be subtracted from the screen height.
        binding.llBottom.measure(width1, height1)
        val llBottomheight: Int = binding.llBottom.measuredHeight
        val llBottomWidth: Int = binding.llBottom.measuredWidth
        val h =
            ScreenUtil.getScreenHeightPixels() - dip2px(this, 96.0f) - ScreenUtil.getStatusBarHeight() - llBottomheight

        val videoParams: RelativeLayout.LayoutParams =
            binding.flVideo.layoutParams as RelativeLayout.LayoutParams

        // The box is 9:16 portrait. With h = 1600, w = 900.
        val w = h * 9 / 16
        val height = h

        videoParams.width = w
        videoParams.height = height
        binding.flVideo.requestLayout()
    }

    private fun initSizeVideoHor() {
        val w = ScreenUtil.getScreenWidthPixels() - dip2px(this, 26.0f)

        val videoParams = binding.flVideo.layoutParams as RelativeLayout.LayoutParams

        // The box is 16:9 landscape. With w = 1054, the height is 1054*9/16 = 592 after integer
        // division.
        val height = w * 9 / 16

        videoParams.width = w
        videoParams.height = height
        binding.flVideo.requestLayout()
    }


    /**
     * Any character other than a letter, digit, '_', '.' or '-' becomes '_'. The name then has no
     * spaces to split the space-separated ffmpeg command, and "a b/c" becomes "a_b_c".
     */
    private fun fileNamePart(name: String): String =
        name.replace(Regex("[^\\p{L}\\p{N}_.-]"), "_")

    internal fun addKey(path: String, select: Boolean) {
        var cmd: String
        if (select) {
            imageVideo = "${VIDEO_CACHE_MIX_MP4}${fileNamePart(songName)}_${singerId}_img.mp4"
            // keyint=25 allows at most 25 frames between keyframes. -acodec copy passes the audio
            // through without re-encoding.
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
                        // A select=true export is reloaded through startEdit, so the editor works
                        // on imageVideo afterwards.
                        startEdit(imageVideo)
                        binding.tvInf.isEnabled = true
                    } else {
                        binding.btnSure.isEnabled = true
                        showSuccess()
                    }
                }

                // Both buttons are re-enabled on failure as well as success, so the user can
                // retry.
                override fun onFailure() {
                    binding.btnSure.isEnabled = true
                    binding.tvInf.isEnabled = true
                    binding.hvLoading.toGone()
                    binding.hvLoading.setSelect(false)
                    toast("获取歌词信息失败")
                }

                override fun onProgress(v: Float) {

                    // clipEnd 0 skips the update and avoids dividing by all = 0. For a 10 s clip,
                    // all is 10000, and v = 5 gives "50.00".
                    if (clipEnd != 0) {
                        var all = (clipEnd - clipStart) * 1000f
                        // The loading view is only touched on the UI thread.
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

    private fun initPlay(path: String) {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        mVideoView!!.setVideoPath(path)
        // On completion playback loops back to leftProgress. seekTo takes milliseconds as Int, so
        // the Long is narrowed.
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
        // With isComplete set, the first scroll pauses playback once and then clears the flag.
        isComplete = true
        videoStart()
    }

}
