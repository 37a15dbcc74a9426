package com.selmerio.yanxi.view.makevideo

import VideoHandle.EpDraw
import VideoHandle.EpEditor
import VideoHandle.EpText
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.view.View
import com.renritec.audiolibrary.library.mylrc.LrcBean
import com.renritec.audiolibrary.library.mylrc.LrcUtil
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.selmerio.base.utils.log
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.dao.SongCover
import com.selmerio.yanxi.databinding.ActivityMakevideoBinding
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.entity.net.VideoTemplateBean
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.downloadFile
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.view.makevideo.adapter.SelectVideoAdapter
import com.selmerio.yanxi.view.makevideo.bean.VideoTemplate
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import com.selmerio.yanxi.widget.photopicker.ProgressImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface, ShareActivity.ShareListener {

    private var pkId: Long = 0
    private var path = ""

    internal lateinit var binding: ActivityMakevideoBinding

    internal var songName: String? = ""   //歌曲名
    internal var singerId: Long = 0  //歌手id
    private var author: SongPlayVO.Data.Author? = null  // 视频作者信息
    private var cover_img: String? = ""  // 视频封面图
    private val imageList = mutableListOf<LrcEntry>()  //图片列表
    private var lrcList: List<LrcBean>? = null  //歌词列表

    private var videoList: MutableList<VideoTemplate> = ArrayList()
    internal var videoAdapter: SelectVideoAdapter? = null
    private lateinit var finalOut: String   //视频输出以后的全名
    internal var leftProgress: Long = 0 //视频剪切的进度
    internal var rightProgress: Long = 0 //视频剪切的进度
    private var TEXT_COLOR: EpText.Color? = null //导出的颜色
    private lateinit var bgTouming: String  //透明背景图路径
    private var mubanType: Int = 1  //模板类型，999为横屏模板
    private var textColorType: Int = 0  //文字颜色类型，1为白色并加背景

    private fun chuliSystemVideo(input: String, mp3Path: String) {
        // Each step writes to a fixed file name, so every run overwrites the files from the run
        // before.
        var outPath = Constants.VIDEO_FINAL_MP4 + "system.mp4"
        val epVideo = EpVideo(input)
        val outputOption = EpEditor.OutputOption(outPath)
        // Template 999 is landscape at 960x540; every other type is portrait at 540x960.
        outputOption.setWidth(if (mubanType == 999) 960 else 540)
        outputOption.setHeight(if (mubanType != 999) 960 else 540)
        outputOption.frameRate = 10
        outputOption.bitRate = 10
        EpEditor.exec(epVideo, outputOption, object : OnEditorListener {
            override fun onSuccess() {
                dislogeMusic(outPath, mp3Path)
            }

            override fun onFailure() {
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
        // -y overwrites the old file, -an drops every audio stream, and -vcodec copy keeps the
        // video stream without re-encoding.
        val cmd = "-y -i " + source + " -an -vcodec copy " + outPath
        EpEditor.execCmd(cmd, 0L, object : OnEditorListener {
            override fun onSuccess() {
                mixMusic(outPath, mp3Path)
            }

            override fun onFailure() {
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
        // The video's own track is set to volume 0.0 and the music to 1.0, so only the song is
        // heard.
        EpEditor.music(input, mp3Path, Constants.VIDEO_CACHE_MIX_MP4 + "haveMusicSelect.mp4", 0.0f, 1.0f,
                object : OnEditorListener {
                    override fun onSuccess() {
                        // finalOut is lateinit and is read here, so it must be assigned before the
                        // chain reaches this step, or the read throws.
                        clipFinalVideo(Constants.VIDEO_CACHE_MIX_MP4 + "haveMusicSelect.mp4", finalOut)
                    }

                    override fun onFailure() {
                    }

                    override fun onProgress(progress: Float) {
                    }
                })
    }

    /**
     * 白色文字时先铺一层背景图，再添加文字
     */
    internal fun addBg(s: String, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int) {
        // White text needs a backdrop. The background image is laid first, and the text step then
        // reads addBg.mp4 instead of the source.
        if (textColorType == 1) {
            val epVideo = EpVideo(s)
            // The image is drawn from 0,0 over the full frame. The callers pass height before
            // width, in that order.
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
        // The color is reset on every call, so a change to textColorType takes effect on the next
        // export.
        TEXT_COLOR = if (textColorType == 1) EpText.Color.White else EpText.Color.Black
        val epVideo = EpVideo(s)
        log("模板的类型===" + mubanType)
        // An unknown mubanType adds no text, but the video is still written to addText.mp4.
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
        // Long division truncates before toFloat, so the log shows 12.0 and 45.0, not 12.5 and
        // 45.8.
        log("裁剪的时间范围==" + (leftProgress / 1000).toFloat() + "——" + (rightProgress / 1000).toFloat())
        // Whole seconds are cut, not milliseconds. For example, leftProgress 12500 and
        // rightProgress 45800 give -ss 12 and -t 45 - 12 = 33.
        val start = (leftProgress / 1000).toInt()
        val leng = (rightProgress / 1000).toInt() - (leftProgress / 1000).toInt()
        val length = (rightProgress / 1000).toFloat() - leftProgress / 1000
        val cmd = "-i " + input + " -ss " + start + " -t " + leng + " " + out
        EpEditor.execCmd(cmd, 0L, object : OnEditorListener {
            override fun onSuccess() {
                // finalOut is reassigned only when the cut succeeds. A failed cut keeps the
                // earlier value, which onShare then hands out.
                finalOut = out
            }

            override fun onFailure() {
            }

            override fun onProgress(progress: Float) {
            }
        })
    }

    override fun onShare(shareModel: Any, platform: Int) {
        // Throws ClassCastException when the share model is not a ShareModel.
        val s: ShareModel = shareModel as ShareModel
        s.videoUrl = finalOut
    }

    override fun initFinish() {}

    private fun seletEdit() {
        binding.layoutBottomEdit.visibility = View.VISIBLE
        binding.seekBarPlayer.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.INVISIBLE
        binding.tvTitle2.text = "视频剪辑"
        val leng: Long = rightProgress - leftProgress
        // The range is kept in milliseconds and shown in whole seconds, e.g. 33300 -> 33S.
        binding.tvSelectTime.text = "已选取" + leng / 1000 + "S"
        binding.tvSelectTime.visibility = View.VISIBLE
        binding.tvMuban.isSelected = false
        binding.tvEdit.isSelected = true

    }

    private fun seletMuBan() {
        binding.layoutBottomEdit.visibility = View.INVISIBLE
        binding.seekBarPlayer.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.tvTitle2.text = "视频模板"
        binding.tvSelectTime.visibility = View.INVISIBLE
        binding.tvMuban.isSelected = true
        binding.tvEdit.isSelected = false
    }

    fun getPlayInfo() {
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
                        // Registering the disposable lets the activity cancel the request.
                        addDisposable(d)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: SongPlayVO) {
                        if (t.code == 200) {
                            if (t.data != null) {
                                songName = t.data.cover_name
                                singerId = t.data.singer_id
                                author = t.data.author
                                cover_img = t.data.cover_cover
                                val lyrics = t.data.songlrc
                                lrcList = LrcUtil.readString(lyrics)

                                // Clearing first stops a repeated response from adding the
                                // pictures twice.
                                imageList.clear()
                                // The cover shows from time 0. Each picture then starts at
                                // longtime seconds converted to milliseconds, e.g. 2.5 -> 2500.
                                imageList.add(LrcEntry(0, t.data.cover_cover))
                                for (it in t.data.picturemovies) {
                                    SongCover(System.currentTimeMillis(), t.data.pk, it.order_index, it.picture, it.longtime)
                                    imageList.add(LrcEntry((it.longtime * 1000).toLong(), it.picture))
                                }

                                // The template list is fetched only after play info arrives,
                                // because its first entry uses cover_img set above.
                                downUseHead()
                                downMusic(path,t.data.cover_name+"_"+t.data.pk)
                                getVideoMuban()
                            }
                        }
                    }
                })
    }

    private fun getVideoMuban() {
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
                                // Entry 0 is the song cover, already marked downloaded and
                                // selected, so the templates start at index 1.
                                videoList.add(VideoTemplate().setDownComplete(true).setSelected(true).setVideoImg(cover_img))
                                for (it in t.data) {
                                    val d = VideoTemplate().setVideoImg(it.pic)
                                            .setVideoPath(it.url).setVideoSize(it.size)
                                            .setTextColor(it.textcolor).setType(it.type).setName(it.name)
                                            .setDown(File(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + it.name).exists())
                                            .setDownComplete(File(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + it.name).exists())
                                    videoList.add(d)
                                    // videoAdapter must be set before this response arrives, or
                                    // the !! throws.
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
            // Returning before any state change leaves a rejected item untouched, with no download
            // and no adapter refresh.
            if (!isTemplateFileName(video.name)) {
                return
            }
            video.setDownComplete(false)
            video.setDown(true)
            videoAdapter!!.notifyItemChanged(position, "down")
            val name = video.name
            val file = File(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + name)
            if (!file.exists()) {  //如果模板的视频不存在
                val videoPath = video.videoPath
                // A null videoPath throws here; an empty one only shows the toast.
                if (videoPath!!.length > 0) {
                    downloadFile(videoPath, File(Constants.VIDEO_DOWN_VIDEO_TEMPLATE + name),
                            {
                                log("下载模板==下载完成")
                                video.setDownComplete(true)
                                video.setName(name)
                                videoAdapter!!.notifyItemChanged(position, "down")
                            },
                            { progress, total, done ->
                                //主线程
                                ivDown.setProgress((progress * 100 / total.toFloat()).toInt())
                                // Completion is set both here and in the finish callback. Setting
                                // it twice leaves the same state.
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

    private fun isTemplateFileName(name: String?): Boolean {
        if (name == null) return true
        // The name must be one path segment. Rejecting ".", "..", "/" and "\\" keeps
        // VIDEO_DOWN_VIDEO_TEMPLATE + name a direct child of the template folder. A null name
        // passes this check.
        return name != "." && name != ".." && !name.contains('/') && !name.contains('\\')
    }

}
