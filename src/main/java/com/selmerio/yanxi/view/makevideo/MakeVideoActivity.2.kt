package com.selmerio.yanxi.view.makevideo

import VideoHandle.EpDraw
import VideoHandle.EpVideo
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMakevideoBinding
import com.selmerio.yanxi.library.swipe.adapter.RecycleViewItemListener
import com.selmerio.yanxi.library.videoedit.VideoEditAdapter
import com.selmerio.yanxi.util.ImageUtil
import com.selmerio.yanxi.util.MyFileUtil
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.view.dialog.ProgressBarDialog
import com.selmerio.yanxi.view.makevideo.adapter.SelectVideoAdapter
import com.selmerio.yanxi.view.makevideo.bean.VideoTemplate
import com.selmerio.yanxi.widget.decoration.SpacesItemDecoration
import java.io.File
import java.io.FileInputStream
import org.jetbrains.anko.dip

/**
 *desc   :生产视频
 */
class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface,  ShareActivity.ShareListener{


    lateinit var progressBarFinal: ProgressBarDialog
    lateinit var binding: ActivityMakevideoBinding

    private var clipStart: Int = 0//剪切的开始时间
    private var clipEnd: Int = 0
    lateinit var defaultVideo: String//默认的视频
    val VIDEO_WIDTH = 0//合成视频的宽度
    val VIDEO_HEIGHT = 0//合成视频的高度
    var CLIP_TIME = 0//视频的时间
    var clipMp3: String? = null //剪切的歌曲
    private lateinit var wordMuta: String
    private lateinit var ttf: String
    private lateinit var singerName: String
    private lateinit var path: String
    private lateinit var singerHead: String
    private lateinit var bgTouming: String
    private lateinit var testJpg: String
    private var mubanType = 0//模板类型
    private var textColorType = 0
    private var pkId: Long = 0
    private var selectPosition = 0
    private var videoList: List<VideoTemplate> = ArrayList()
    var videoAdapter: SelectVideoAdapter? = null
    private var videoEditAdapter: VideoEditAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_makevideo)
        builderInit()
    }


    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(this.activity, binding.actMusicTb)
        binding.actMusicTb.binding.tvAction.setTextColor(resources.getColor(R.color.black_33))
        pkId = intent.getLongExtra("pkId", 0L)
        // initFiles must run before anything that reads ttf, testJpg, wordMuta or bgTouming,
        // because these are lateinit and are set only there.
        initFiles()
        // The clipStart extra is in milliseconds and is cut to whole seconds, so 45300 becomes 45.
        clipStart = (intent.getLongExtra("clipStart", 0L) / 1000).toInt()
        log("开始的时间=" + clipStart)
        // The song clip is always a fixed 15-second window from the start point, so 45 gives
        // clipEnd 60.
        clipEnd = clipStart + 15
        singerName = intent.getStringExtra("singerName")
        path = intent.getStringExtra("path")
        singerHead = intent.getStringExtra("singerHead")
        getPlayInfo()
    }

    //初始化相关文件
    private fun initFiles() {
        ttf = Constants.VIDEO_ROOT + "msyh.ttf"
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

        // The font file serves as the marker for the "Ress" asset copy, so that copy runs only
        // while the font is missing.
        if (!File(ttf).exists()) {
            MyFileUtil.copyFilesFassets(this.activity, "Ress", Constants.VIDEO_ROOT)
        }


        testJpg = Constants.VIDEO_ROOT + "test2.jpg"
        // Each of these three checks copies the whole "video" asset folder, so the copy can run
        // more than once when several files are missing.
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
        binding.tvMuban.isSelected = true
        binding!!.tvEdit.isSelected = false

        val linearManger = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(dip(14), dip(0)))
        videoAdapter = SelectVideoAdapter(this, videoList)
        binding.recyclerView.layoutManager = linearManger
        binding.recyclerView.adapter = videoAdapter
        videoAdapter!!.setItemListener(object : RecycleViewItemListener {
            override fun onItemLongClick(position: Int): Boolean {
                return false
            }

            override fun onItemClick(position: Int, itemViewType: Int) {
                //点击模板
                selectMuban(position)
            }


        })
        videoAdapter!!.setOnDownClickListener { position, ivDown -> downMuBan(position, ivDown) }
        initSizeVideo()
    }

    //选择模板，第0个为默认视频
    fun selectMuban(position: Int) {
        // Only a downloaded template that is not already selected reacts, so tapping the current
        // selection does nothing.
        if (videoList[position].isDownComplete && !videoList[position].isSelected) {
            for (video in videoList) {
                video.isSelected = false
                videoAdapter!!.notifyDataSetChanged()
            }
            selectPosition = position
            videoList[position].isSelected = true
            videoAdapter!!.notifyDataSetChanged()
            // Position 0 is the default video. It clears the user-picked state, restarts editing
            // on defaultVideo and shows the photo button, which the other templates hide.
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
                textColorType = videoList[position].textColor
                mubanType = videoList[position].type
                // A template's file is looked up by its name in the template download folder;
                // false marks it as not user-picked, unlike the true passed for a picked video.
                disposeVideo(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + videoList[position].name, false)
                binding.ivTakePhoto.visibility = View.GONE
            }
        }
    }

    var selectVideoPath: String = ""
    lateinit var songName: String
    lateinit var imageVideo: String
    var singerId: Long = 0
    lateinit var mp3Path: String
    var selectTime = 0
    var shareType = 0//分享的平台
    private var isComplete = false//是否合成完成
    var typeSelect = 0//1：图片，2：视频，0：默认视频
    var isDiyVideo = false//是否是用户选取的视频
    /**
     * 选择回调,照片路劲
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 5 is the share-platform result; every other code is handled as a media
        // pick, and only a single picked item is acted on.
        if (requestCode == 5) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                shareType = data.getIntExtra("type", 0)
                startFinalMix()
            }
        } else {
            imageSelectResult(this, requestCode, resultCode, data) { it ->
                if (it.size == 1) {
                    log("选择的视频或者图片==" + it[0])
                    val picturePath = it[0]
                    val file = File(picturePath)
                    var contentUri: Uri?
                    if (Build.VERSION.SDK_INT >= 24) {
                        contentUri = FileProvider.getUriForFile(activity, "com.selmerio.yanxi.FileProvider", file)
                    } else {
                        contentUri = Uri.fromFile(file)
                    }
                    // The media scanner is told about the picked file through a plain file Uri.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(file)
                    this.sendBroadcast(intent)
                    for (video in videoList) {
                        video.isSelected = false
                        videoAdapter!!.notifyDataSetChanged()
                    }
                    // Only a path ending in lowercase ".mp4" is handled as a video; every other
                    // path goes to disposeImg.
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
        // A new dialog is built for every mix, with progress running from 0 to 100.
        progressBarFinal = ProgressBarDialog(this)
        progressBarFinal.progressBar.max = 100
        progressBarFinal.progressBar.progress = 0
        progressBarFinal.show()
        if (isDiyVideo) {
            if (typeSelect == 2) {
                VoicePlayerEngine.getInstance().stopVoice()
                // A chosen video shorter than CLIP_TIME is mixed with the clipped song, so clipMp3
                // must already be set; a longer one uses the full mp3Path.
                if (selectTime < CLIP_TIME) {
                    chuliSystemVideo(selectVideoPath, clipMp3!!)
                } else {
                    chuliSystemVideo(selectVideoPath, mp3Path)
                }
            } else if (typeSelect == 1) {//用户选择了图片
                // The share file is named song_singerId_millis.mp4, such as "Song_12_1700.mp4";
                // the millisecond stamp keeps repeated exports apart.
                clipFinalVideo(imageVideo, Constants.VIDEO_SHARE_VIDEO + songName + "_" + singerId + "_" + System.currentTimeMillis() + ".mp4")
            }
        } else {
            // On the default path the final mix starts only once isComplete is true; otherwise
            // only the progress dialog is shown.
            if (isComplete) {
                clipFinalVideo(defaultVideo, Constants.VIDEO_SHARE_VIDEO + songName + "_" + singerId + "_" + System.currentTimeMillis() + ".mp4")
            }
        }

    }

    //处理图片
    private fun disposeImg(path: String) {
        mubanType = 1
        typeSelect = 1
        isDiyVideo = true
        var outPaht = Constants.VIDEO_CACHE_DOWN_BG + "demo_" + System.currentTimeMillis() + ".jpg"
        val fileInput = FileInputStream(path)

        val decodeStream = BitmapFactory.decodeStream(fileInput)
        // The picked image is cropped to 16:9 and saved under a timestamped name so that earlier
        // crops are not overwritten.
        val iamgeCrop = ImageUtil.imageCrop(decodeStream, 16, 9, false)
        ImageUtil.saveBitmap2file(iamgeCrop, outPaht)
        loadingDialog.show()
        val haveMusic = Constants.VIDEO_CACHE_MIX_MP4 + "haveMusic.mp4"
        // The image is drawn over the cached haveMusic.mp4; without that file nothing is built and
        // only a log line is written.
        if (File(haveMusic).exists()) {
            destroyVideo()
            seletEdit()
            removeMuban()
            videoEditAdapter?.setEmtyData()
            val epVideo = EpVideo(haveMusic)
            // The cropped copy is a single JPEG frame, so a GIF is drawn from its source file with
            // the flag set to true, while other images use the 16:9 crop.
            if (path.toLowerCase().endsWith(".gif")) {
                // The overlay runs from 0 to 2 seconds past CLIP_TIME; with CLIP_TIME 15 it covers
                // 0 to 17.
                epVideo.addDraw(EpDraw(path, 0, 0, VIDEO_WIDTH, VIDEO_HEIGHT, true, 0, CLIP_TIME + 2))
            } else {
                epVideo.addDraw(EpDraw(outPaht, 0, 0, VIDEO_WIDTH, VIDEO_HEIGHT, false, 0, CLIP_TIME + 2))
            }
            goON(epVideo, true)
        } else {
            log("背景音乐不存在")
        }
    }
}
