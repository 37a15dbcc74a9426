package com.selmerio.yanxi.view.makevideo

import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import com.renritec.audiolibrary.library.mylrc.LrcBean
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.renritec.audiolibrary.utils.AudioEncodeUtil
import com.selmerio.base.utils.log
import com.selmerio.yanxi.Constants.VIDEO_CACHE_DOWN_BG
import com.selmerio.yanxi.Constants.VIDEO_CACHE_DOWN_MP3
import com.selmerio.yanxi.Constants.VIDEO_CACHE_MIX_IMAGES
import com.selmerio.yanxi.Constants.VIDEO_CACHE_MIX_MP4
import com.selmerio.yanxi.Constants.VIDEO_ROOT
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.library.videoedit.ExtractVideoInfoUtil
import com.selmerio.yanxi.net.downloadFile
import com.selmerio.yanxi.util.BitmapCompressor
import com.selmerio.yanxi.util.ImageUtil
import com.selmerio.yanxi.util.MyFileUtil
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executors

class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface, ShareActivity.ShareListener {
    lateinit var mp3Path: String

    final val VIDEO_WIDTH =  750
    final val VIDEO_HEIGHT = 1334
    private val VIDEO_RA = 0.75f

    private var lrcList: List<LrcBean>? = null
    private lateinit var     author: SongPlayVO.Data.Author

    private var     clipStart      = 0
    private var     clipEnd        = 0
    private var     time           = 0f
    private val     imageList      = ArrayList<LrcEntry>()
    var             CLIP_TIME      = 0
    private var     singerHead:    String = ""

    private var     headPath       = ""
    private val run = Runnable {
        //主要是实现关闭
        audioplayer.stop()
        myScopeActor.sendEvent(PauseMZ())
        // A negative clip start from the player is clamped to 0 before the avatar download begins.
        clipStart   = audioplayer.clipStart.toInt()
        clipEnd     = audioplayer.clipEnd.toInt()
        if (clipStart < 0) {
            clipStart = 0
        }
        cancelLoadingDialog()
        downUseHead()
    }

    companion object {
        fun startAction(context: Context, pkId: Long, clipStart: Long = 0L, singerName: String?, path: String?, singerHead: String?): Intent {
            return Intent(context, MakeVideoActivity::class.java).apply {
                putExtra("pkId", pkId)
                putExtra("clipStart", clipStart)
                putExtra("singerName", singerName)
                putExtra("path", path)
                putExtra("singerHead", singerHead)
            }
        }
    }

    private fun downUseHead() {
        if(singerHead.isNotEmpty()) {
            var curUserHead = "${VIDEO_CACHE_DOWN_BG}userHead.jpg"
            // author must be initialised before this runs. If the download fails, headPath is
            // cleared so an empty path signals no avatar.
            headPath = "$VIDEO_CACHE_DOWN_BG${author.realname}_${author.pk}.png"
            downloadFile(singerHead, File(curUserHead), {
                        MyFileUtil.deleteFile(curUserHead)
                        headPath = ""
                    }, { progress, total, done ->
                val percent = 100 * progress / total
                if (done) {
                    FileInputStream(curUserHead).let {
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
        loadingDialog.show()
        mp3Path = "$VIDEO_CACHE_DOWN_MP3$music_name.mp3"
        // The cached mp3 named after the song is reused if it exists. A failed download deletes
        // the partial file and closes the page.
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
        // videoLength is in milliseconds. It closes the last lyric line at the end of the track.
        lrcList!!.get(lrcList!!.size-1).end   = videoLength.toDouble()
        //得到总共的时长，然后分成n份
        time = videoLength.toFloat()/1000
        log("时长===$time")

        val  imagecount = time/10
        val workerThread1 = Executors.newSingleThreadExecutor()
        var j = 0

        val orignalVideo = "${VIDEO_ROOT}act_play_info.mp4"
        log("一共的位置==${imagecount+1}")
        // The range is inclusive, so (imagecount+1).toInt() + 1 copies are made. For a 35 s track,
        // imagecount is 3.5, which gives copies demo1..demo5.
        for (i in 0..(imagecount+1).toInt()){
            log("当前的位置==$j")
            workerThread1.execute{
                MyFileUtil.copyFile(orignalVideo, "${VIDEO_CACHE_MIX_MP4}demo${j+1}.mp4")
                // j is compared before it is incremented, so this is true only in the last queued
                // task. That task passes the highest index, and the merge uses it to cover
                // demo1..demo(n+1).
                if(j==(imagecount+1).toInt()){
                    mixOrigalVideo((imagecount+1).toInt())
                }
                j++
            }
        }

    }

    private fun mixOrigalVideo(toInt: Int) {
        log("video开始合成mp4")
        val list = arrayListOf<EpVideo>()
        for (i in 0..toInt) {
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

        // clipEnd is capped at the whole-second track length. For a 200.6 s track with a clip of
        // 190..210, clipEnd becomes 200 and CLIP_TIME becomes 10.
        if(time.toInt() < clipEnd){
            clipEnd = time.toInt()
        }
        CLIP_TIME   = clipEnd-clipStart

        log("裁剪的时长==$clipStart===$clipEnd==$CLIP_TIME")

        // For a clip under 5 s, the start moves to the lyric line shown 5 s before the end. The
        // result is converted from ms to seconds, and the clip runs to the end of the track.
        if(CLIP_TIME<5){
            clipStart   = LrcEntry.findShowLineStart(lrcList!!,videoLength.toLong()-5000).toInt()/1000
            CLIP_TIME   = time.toInt()-clipStart
        }
        val newPath= "${VIDEO_CACHE_DOWN_MP3}decodeMp3.mp3"
        // On failure the page closes. On success the clipped file replaces mp3Path for the rest of
        // the pipeline.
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
        // A single-thread executor runs the tasks in submission order, so j counts finished
        // copies. When j equals total - 1, every image exists and pic2video can start. If
        // CLIP_TIME is 0, nothing is queued.
        for (i in 1..(CLIP_TIME*375/15)){
            workerThread1.execute{
                MyFileUtil.copyFile(testJpg, "${VIDEO_CACHE_MIX_IMAGES}demo${getName(i,ll)}.jpg")
                if(j==(CLIP_TIME*375/15)-1){
                    shengChengMp4(ll)
                }
                j++
            }
        }
    }

    /**
     * Left-pads num with zeros to weishu digits so the file names match the "%0Nd" pattern given
     * to pic2video. For example, getName(7, 3) gives "007".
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

        // The digit count ll must equal the padding used by getName, or the image sequence is not
        // found.
        EpEditor.pic2video("${VIDEO_CACHE_MIX_IMAGES}demo%0${ll}d.jpg", outMp4, VIDEO_WIDTH, VIDEO_HEIGHT,VIDEO_RA,object: OnEditorListener {

            override fun onSuccess() {
                Log.i("生成mp4","成功")
                // The frame images are removed whether encoding succeeds or fails.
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
        // The loading dialog is dismissed on both success and failure.
        EpEditor.music(music,mp3Path,"${VIDEO_CACHE_MIX_MP4}haveMusic.mp4",0f,1f,object: OnEditorListener {

            override fun onSuccess() {
                runOnUiThread { cancelLoadingDialog() }
            }

            override fun onFailure() {
                runOnUiThread { cancelLoadingDialog() }
            }

            override fun onProgress(progress: Float) {
            }
        })
    }

    fun findImage(time: Long): LrcEntry? {
        // Returns null when there are no images.
        return if(imageList.isNotEmpty()){
            return imageList.get(LrcEntry.findShowLine(imageList,time))
        }else{
            null
        }
    }
    //下载bg
    internal fun execVideo(videoBg:String?) {
        // A null or empty background URL means no background video is made.
        if(videoBg==null || ""==videoBg) return
        val newSingleThreadExecutor = Executors.newSingleThreadExecutor()

        log("video图片的个数==${imageList.size}")
        var  downloadCount   = 0
        for ((index,image) in imageList.withIndex()){
            log("video图片列表===${image.time}")

            // Downloads run concurrently. Each finished image is cropped to 16:9 and overwrites
            // its own file.
            downloadFile(image.text,File("${VIDEO_CACHE_DOWN_BG}demo${image.time}.jpg"),{
                MyFileUtil.deleteFile("${VIDEO_CACHE_DOWN_BG}demo${image.time}.jpg")
            },{ progress, total, done ->
                val  d = (progress*100/total).toInt()
                log("正在下载第${downloadCount}个，进度为$d")
                if(done)
                {
                    //裁剪
                    FileInputStream("${VIDEO_CACHE_DOWN_BG}demo${image.time}.jpg").let{
                        //裁剪图片
                        ImageUtil.imageCrop(BitmapFactory.decodeStream(it),16,9,true).let {
                           //保存本地裁剪后的文件
                            ImageUtil.saveBitmap2file(it,"${VIDEO_CACHE_DOWN_BG}demo${image.time}.jpg")
                            log("video下载成功的数量==$downloadCount")
                            // downloadCount is checked before it is incremented, so this is true
                            // only for the last finished download. The background step is skipped
                            // if the page is closing.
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


}
