package com.selmerio.yanxi.view.makevideo

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.renritec.audiolibrary.library.mylrc.LrcBean
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.selmerio.base.utils.log
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityMakevideoBinding
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.ScreenUtil
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.widget.MyVideoView
import com.selmerio.yanxi.widget.image.CircleImageView
import com.selmerio.yanxi.widget.lrcview.LrcEntry

// Builds the preview template views and fills them with song, author and singer text,
// then refreshes the lyric line shown in the preview.
class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface, ShareActivity.ShareListener {
    var leftProgress: Long = 0
    var sessionId: String? = null
    var maker: Int = 0
    lateinit var songName: String
    var songID: Int = 0
    var voiceListId: Int = 0
    private lateinit var singerName: String
    lateinit var volice: String
    private var singerHead: String? = null
    var issing: Int = 0
    private var lrcUrl: String? = null
    private lateinit var author: SongPlayVO.Data.Author
    private var listenfree = 0
    private var lrcList: MutableList<LrcBean>? = null
    private var bpm: String? = null

    lateinit internal var binding: ActivityMakevideoBinding

    /*编辑歌词部分*/
    private val LYRIC_PANEL_TAG = "lyric"
    private val lyricEntry: LrcEntry? = null
    private var tvText1: TextView? = null
    private var tvText2: TextView? = null
    private var clipStart: Int = 0
    private var clipEnd: Int = 0
    /**
     * 预览歌词时所用的模版
     */
    private var mubanType: Int = 0                                                                    //模版类型
    private var textColorType: Int = 0                                                                //字体颜色类型 0黑 1白
    private var mVideoView: MyVideoView? = null

    /**
     * 添加模版
     */
    fun addMuBan() {
        // Drops any template added earlier, so at most one sits in rlVideo at a time.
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

        // This tag is what removeMuban checks before removing the child at index 3.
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
            // Template 1 stacks one character per line. Names over 10 characters keep the first 10
            // plus a marker and are not trimmed; shorter names are trimmed.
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
            // Other templates cut names over 10 characters to 10 plus an ellipsis inside the
            // brackets.
            tv_song_name_video.text = "《" + (if (songName.length > 10) songName.substring(0, 10) + "…" else songName) + "》"
        }
        /*用户*/
        if (mubanType == 1) {
            val buf = StringBuffer()
            // The trimmed name is stacked one character per line for template 1, to match the
            // vertical title.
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
        // Screens under 4.0 keep the layout's own sizes. At 4.5 or more, the song name and user
        // text also keep theirs.
        val pingmu = ScreenUtil.getPingMuSize(this).toDouble()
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
                // Template 4 centres the song name horizontally instead of using a left margin.
                layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL)
                tv_song_name_video.requestLayout()
            }
        }

        // Refreshes the lyric line only while a video view exists, even though yulanLrc can fall
        // back to the player engine's position.
        if (mVideoView != null) yulanLrc()
    }

    /**
     * 移除已添加的模板
     */
    private fun removeMuban() {
        // Assumes the added template is the fourth child of rlVideo. Index 3 is removed only if
        // its tag is "add".
        if (binding.rlVideo.childCount > 3) {
            val childView = binding.rlVideo.getChildAt(3)
            val tag = childView.tag as String
            if (tag == "add") {
                binding.rlVideo.removeView(childView)
            }
        }

    }


    private var yulanView: View? = null
    /*预览歌词*/

    private fun yulanLrc() {
        val currentTime: Int
        if (mVideoView != null) {
            currentTime = mVideoView!!.currentPosition
        } else {
            currentTime = VoicePlayerEngine.getInstance().currentPosition
        }
        log("预览歌词当前时间==" + currentTime)
        // Lookup time is playback position plus clipStart scaled by 1000 plus leftProgress. With
        // position 2000, clipStart 5 and leftProgress 300, the search uses 7300. lrcList must be
        // set before this runs.
        val currentText = LrcEntry.findShowLineLrc(lrcList!!, currentTime.toLong() + clipStart * 1000 + leftProgress)
        log("执行查找歌词了==" + currentText)
        when (mubanType) {
            1 -> if (tvText1 != null && tvText2 != null) {
                // Template 1 splits long lines after 10 characters. A 14-character line shows 10
                // on the first line and 4 on the second. Shorter lines are trimmed and the second
                // view is hidden.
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

    override fun initIntentData() {}

    fun upDataLrc() {

    }

    override fun operationView() {}


    override fun onUpdate(total: Long, current: Long, maxVolume: Float, average: Float) {}


}
