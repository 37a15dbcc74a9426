package com.selmerio.yanxi.view.makevideo

import android.graphics.Color.argb
import VideoHandle.EpDraw
import VideoHandle.EpText
import VideoHandle.EpVideo
import com.renritec.audiolibrary.library.mylrc.LrcBean
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.selmerio.base.utils.log
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.util.MyStringUtils
import com.selmerio.yanxi.util.ScreenUtil
import com.selmerio.yanxi.view.activity.ShareActivity

class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface,ShareActivity.ShareListener {

    private var time = 0f
    internal var CLIP_TIME = 10
    private lateinit var headPath: String
    private var clipStart = 0
    private var clipEnd = 0
    private lateinit var author: SongPlayVO.Data.Author
    internal lateinit var songName: String
    private var singerName = ""
    private var lrcList: List<LrcBean>? = null
    private var TEXT_COLOR = EpText.Color.ToColor(argb(255, 255, 255, 255))

    private fun muBanAddText2(epVideo: EpVideo, VIDEO_HEIGHT: Int, VIDEO_WIDTH: Int) {
        val songName = songName
        val song = songName.trim()

        var nameSong = ""
        // Titles over 10 characters are cut to 10 and end with an ellipsis inside the brackets.
        if (song.length > 10) {
            val subString = song.substring(0, 10)
            nameSong = "《" + subString + "…》"
        } else {
            nameSong = "《" + song + "》"
        }
        // The header texts stay on screen for the whole clip, from 0 to CLIP_TIME seconds.
        epVideo.addText(EpText(24, 27, 30f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", nameSong, EpText.Time(0, CLIP_TIME)))
        epVideo.addText(EpText(24, 73, 26f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", author.realname.toString(), EpText.Time(0, CLIP_TIME)))
        epVideo.addText(EpText(29, 914, 21f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", "MUTA音乐•歌词视频", EpText.Time(0, CLIP_TIME)))
        var left = 29
        val myLeft = (ScreenUtil.getScreenWidthPixels() - left - 231 - 35 - 26 - 9) / 28
        var name = singerName
        if (singerName.length > 7) {
            left = 274
            name = singerName.substring(0, 7)
        } else {
            // This right-aligns the avatar and name so the name ends at x=514. A 35 px avatar, a 9
            // px gap and 28 px per character fill the space before 26 px of margin. For 5
            // characters, left = 540 - 210 = 330 and the name spans 374..514. The fixed 274 for 7
            // characters gives the same end.
            left = 540 - (singerName.length * 28 + 26 + 9 + 35)
        }
        //在视频上添加画面
        if(headPath.length > 0) {
            epVideo.addDraw(EpDraw(headPath, left, 907, 35f, 35f, false))
        }
        left +=  35+9
        epVideo.addText(EpText(left, 911, 28f, TEXT_COLOR, Constants.VIDEO_ROOT + "msyh.ttf", name, EpText.Time(0, CLIP_TIME)))

        var indexLine = 0

        // lrcList must be set before this runs, or this throws.
        log("video字幕的长度"+lrcList!!.toString())
        for (lrc in lrcList!!) {
            // Start times are truncated to whole seconds and both ends of the window count. A
            // lyric at 9999 ms counts as second 9, so it is in when clipStart is 9.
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
                    if (!subString.equals(" ")) {
                        if(index1 <= 10){
                            // The first 11 visible characters (index1 0..10) go on the row at
                            // y=186, 45 px apart from x=24. Later characters restart at x=24 on
                            // the row at y=243. Times are relative to the clip: a start of 12500
                            // ms with clipStart 10 shows at second 2.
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
        val songName = songName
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
        // x=77 is the avatar's left of 33 plus its 35 px width and a 9 px gap.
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
                    if (!subString.equals(" ")) {
                        // This template puts 12 characters on the first row (index1 0..11), 42 px
                        // apart from x=33, on rows y=383 and y=428.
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

        val songName = songName
        if (songName.length > 10) {
            // This centres the title at 40 px per character plus the two brackets. A 4-character
            // name takes 240 px, giving (VIDEO_WIDTH - 240) / 2. The length used is the untrimmed
            // one.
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
        // The truncated name is 11 characters with the ellipsis. Because of this, the 11 * 26
        // branch below gives the same width as the else branch.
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
                    if (!subString.equals(" ")) {
                        // This template puts 11 characters per first row, 39 px apart from x=36,
                        // on rows y=761 and y=806.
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







}
