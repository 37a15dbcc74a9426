package com.selmerio.yanxi.view.makevideo

import VideoHandle.EpDraw
import VideoHandle.EpEditor
import VideoHandle.EpText
import VideoHandle.EpVideo
import com.renritec.audiolibrary.library.mylrc.LrcBean
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.selmerio.base.utils.log
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import java.io.File

class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface, ShareActivity.ShareListener {

    private var time: Float = 0.toFloat()

    private lateinit var wordMuta: String
    private lateinit var songName: String
    private lateinit var author: SongPlayVO.Data.Author
    private var clipStart: Int = 0//开始裁剪的位置

    private var clipEnd: Int = 0//结束裁剪的位置
    private var singerName: String = ""
    private var mubanType: Int = 0//模板类型
    private var textColorType: Int = 0//字体颜色 

    private lateinit var headPath: String
    private var lrcList: MutableList<LrcBean>? = null
    private val imageList: MutableList<LrcEntry> = ArrayList()
    private var TEXT_COLOR: EpText.Color? = null

    private val VIDEO_WIDTH: Int

    private val VIDEO_HEIGHT: Int

    private var CLIP_TIME: Int//裁剪的时间

    private lateinit var bgTouming: String//黑色的透明背景


    private fun manageBg(clipPath: String) {
        log("videop添加背景图==" + imageList.toString())
        val epVideo = EpVideo(clipPath)
        if (imageList.size == 1) {
            // With one image it covers the whole clip, running 2 seconds past CLIP_TIME.
            epVideo.addDraw(EpDraw(Constants.VIDEO_CACHE_DOWN_BG + "demo" + imageList[0].time + ".jpg", 0, 0, VIDEO_WIDTH.toFloat(), VIDEO_HEIGHT.toFloat(), false, 0, CLIP_TIME + 2))
        } else if (imageList.size >= 1) {
            log("video设置背景中的图片" + lrcList!!.toString() + "===开始时间:" + clipStart)
            for ((index, image) in lrcList!!.withIndex()) {

                // Lyric starts are in milliseconds while clipStart and clipEnd are in seconds, so
                // only lines starting inside the clip window get a background.
                if (image.start / 1000 >= clipStart && image.start / 1000 <= clipEnd) {
                    // index counts the whole list, not just lines in the window, so only the
                    // list's last line runs to the end time `time`.
                    val endTime = if (index + 1 < lrcList!!.size) {
                        image.end.toFloat() / 1000
                    } else {
                        time
                    }
                    // findImage must find an entry for every lyric start in the window, or !!
                    // throws.
                    val path = Constants.VIDEO_CACHE_DOWN_BG + "demo" + findImage(image.start.toLong())!!.time + ".jpg"
                    val fear = File(path)
                    if (fear.exists()) {
                        log("video设置背景图的参数==" + image.toString() + "==背景图片名称：" + findImage(image.start.toLong())!!.time + ".jpg")
                        // Times are shifted to be relative to the clip start and cut to whole
                        // seconds, e.g. start 12500 with clipStart 10 gives 2.
                        epVideo.addDraw(EpDraw(Constants.VIDEO_CACHE_DOWN_BG + "demo" + findImage(image.start.toLong())!!.time + ".jpg", 0, 0, VIDEO_WIDTH.toFloat(), VIDEO_HEIGHT.toFloat(), false, (image.start / 1000 - clipStart).toInt(), (endTime - clipStart).toInt()))
                    }

                }
            }
        }
        // The translucent black layer goes with the white text that addText picks for the same
        // textColorType.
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
        val outPath = Constants.VIDEO_CACHE_MIX_MP4 + "haveBg.mp4"
        // The output path is fixed, so each run overwrites haveBg.mp4. The listener gets the path
        // to continue the chain.
        EpEditor.exec(epVideo, EpEditor.OutputOption(outPath), goOnListener(this, outPath, isSelect))
    }

    /**
     * 添加歌词
     */
    fun addText(videoPath: String, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int, select: Boolean) {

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


        // This fixed path is overwritten on every run.
        val outPath = Constants.VIDEO_FINAL_MP4 + "finalMp4.mp4"

        EpEditor.exec(epVideo, EpEditor.OutputOption(outPath), addTextListener(this, outPath, select))


    }

    private fun defaultMuban(epVideo: EpVideo, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int) {
        // Titles over 10 characters are cut to 10 and end with "┇".
        var nameSong = if (songName.length > 10) {
            songName.substring(0, 10) + "┇"
        } else {
            songName
        }
        val strB = StringBuffer()
        // One character per line makes vertical text, bracketed by ︽ and ︾.
        strB.append("︽\n")
        for (s in nameSong) {
            strB.append(s.toString() + "\n")
        }
        strB.append("︾")
        epVideo.addText(EpText(26, 30, 46F, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf",
                strB.toString(), EpText.Time(0, CLIP_TIME)))

        //主播的名字
        var name = if (author.realname.length > 10) {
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
            epVideo.addDraw(EpDraw(headPath, 26, (VIDEO_HEIGHT * 0.8).toInt(), 35F, 35F,  false))
        }

        //歌手的名字
        val singerSb = StringBuffer()
        for (s in singerName) {
            singerSb.append(s.toString() + "\n")
        }
        // The 45 px offset puts the singer name below the 35 px avatar with a 10 px gap.
        epVideo.addText(EpText(26, (VIDEO_HEIGHT * 0.8).toInt() + 45, 30F, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf",
                singerSb.toString(), EpText.Time(0, CLIP_TIME)))

        var i = 0
        log("video字幕的长度" + lrcList!!.toString())
        for (lrcBean in lrcList!!) {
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
                // Lines over 7 characters split into two vertical columns, e.g. 10 characters give
                // 7 and 3.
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
                    // The second column sits 50 px left of the first and 45 px lower.
                    epVideo.addText(EpText((VIDEO_WIDTH * 0.8).toInt() - 50, 245, 42F, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf",
                            contentS.toString(),
                            EpText.Time((lrcBean.start.toFloat() / 1000 - clipStart).toInt(), (endTime - clipStart).toInt())))
                }
            }
            // This counts every entry, kept in step with lrcList for the last-line check.
            i++
        }
        log("video开始最终的合成")
    }


}
