/*
 * Builds a vertical-style lyric share card: initStart copies the lyric lines, song name, user
 * name, id and cover from the host activity's intent into fields, and initView then fills the
 * layout from those fields, so initStart has to run first. initView splits long titles over two
 * lines, turns the user name upright with a pair of instant animations, draws a QR code for a link
 * that carries the id and the sharing user, and shows up to six lyric lines in a horizontal list.
 * saveAllImag later renders the whole ScrollView into a bitmap for sharing, which only works once
 * the views have been laid out.
 */
package com.selmerio.yanxi.view.lyricsshare.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleFiveBinding
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.EncodingUtil
import com.selmerio.yanxi.view.lyricsshare.activity.LyricsShareActivity
import com.selmerio.yanxi.view.lyricsshare.adapter.LyricsOneRecyclerAdapter

import org.jetbrains.anko.backgroundDrawable

/**
 * 歌词分享的第五个模板
 */
class LyricsModleFiveFragment : BaseFragment(), IInitialize {

    /**
     * The Bundle is empty: all data arrives through the activity's intent, not through fragment
     * arguments.
     */
    companion object {
        fun newInstance() =
                LyricsModleFiveFragment().apply {
                    arguments = Bundle()
                }
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLyricsshareModleFiveBinding

    /**
     * Stays 0 when the intent has no PKID extra, and then 0 goes into the QR link.
     */
    private var pkId = 0L


    override fun builderInit() {
        super.builderInit()
    }

    /**
     * Lyric lines from the intent; only the first six are shown.
     */
    private var strings: ArrayList<String> = ArrayList()

    private var uName = ""

    private var songName = ""

    private var songCover = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_five, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        // activity!! throws if the fragment is not attached to an activity.
        activity!!.run {

            strings = this.intent.getStringArrayListExtra(LyricsShareActivity.LYRICSS)
            songName = intent.getStringExtra(LyricsShareActivity.SONG_NAME)
            uName = intent.getStringExtra(LyricsShareActivity.UNAME)
            pkId = intent.getLongExtra(LyricsShareActivity.PKID, 0L)
            songCover = intent.getStringExtra(LyricsShareActivity.COVER_URL)

        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    override fun initView() {

        // Titles of up to 10 characters use one line. Longer ones put the first 11 characters on
        // line one and the rest on line two, e.g. 15 characters split 11 + 4.
        if (songName.length <= 10){
            binding.actLyricsshareModleFiveTvSongnameTwo.visibility = View.GONE
            binding.actLyricsshareModleFiveTvSongname.text = songName
        }else{
            binding.actLyricsshareModleFiveTvSongnameTwo.visibility = View.VISIBLE

            val text1  =  songName.substring(0,11)
            val text2 =  songName.substring(11,songName.length)

            binding.actLyricsshareModleFiveTvSongname.text = text1
            binding.actLyricsshareModleFiveTvSongnameTwo.text = text2
        }

        binding.actLyricsshareModleFiveTvUname.text = "by $uName"

        // Measuring with UNSPECIFIED before layout gives the name's natural width, which the pivot
        // and translation below need.
        val w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
        binding.actLyricsshareModleFiveTvUname.measure(w, h)
        binding.actLyricsshareModleFiveTvUname.getMeasuredHeight()
        val textW: Int = binding.actLyricsshareModleFiveTvUname.getMeasuredWidth()

        val rotationAnimator = ObjectAnimator.ofFloat(binding.actLyricsshareModleFiveTvUname, "rotation", 0F, 90f)

        // The pivot is the right end at the top edge. For a 120px-wide name, it turns 90° about
        // (120, 1) and then moves down 120px.
        binding.actLyricsshareModleFiveTvUname.pivotX = textW.toFloat()
        binding.actLyricsshareModleFiveTvUname.pivotY= 1f



        val translateAnimator = ObjectAnimator.ofFloat(binding.actLyricsshareModleFiveTvUname, "translationY", 0F, textW.toFloat())

        // With 1ms durations the card shows the end state almost at once.
        rotationAnimator.duration = 1L        //动画持续时间
        translateAnimator.duration = 1L

        val animatorSet = AnimatorSet()
        animatorSet.duration = 1L


        animatorSet.play(translateAnimator).after(rotationAnimator)   //先旋转再平移，使用户名竖排显示

        animatorSet.start()

        //生成二维码并设置
        val mQRCodeBitmap: Bitmap = EncodingUtil.createQRCode(
                StringBuilder().apply {
                    // Query string: id, a share timestamp, the sharing user's uid, a share time
                    // and isqrcode=0. The 100 passed below is the QR size.
                    append(WebURL.H5_2CODE)
                    append("id=")
                    append(pkId)
                    append("&share=")
                    append(System.currentTimeMillis())
                    append("&shareuserid=")
                    append(activity!!.getUserPreferences().uid)
                    append("&sharetime=")
                    append(System.currentTimeMillis())
                    append("&isqrcode=0")
                }.toString()
                , 100)

        // The QR bitmap becomes the frame's background, so it stretches to the frame's size.
        binding.fraLyricsshareQrcode.backgroundDrawable = BitmapDrawable(mQRCodeBitmap)

        // Horizontal scrolling is disabled, so the lyric row cannot be scrolled.
        val manage = object : LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }

        binding.actLyricsshareModleFiveRv.layoutManager = manage
        // subList returns a view of the first six lines, not a copy.
        val firstLines = if (strings.size > 6) strings.subList(0,6) else strings

        // The reversed view puts the first lyric line at the far end of the horizontal row.
        val reversedLyrics = firstLines.asReversed()

        binding.actLyricsshareModleFiveRv.adapter = LyricsOneRecyclerAdapter(R.layout.fra_lyricsshare_modle_item_verical, reversedLyrics)


        // Stops the list from taking part in nested scrolling with the outer ScrollView.
        binding.actLyricsshareModleFiveRv.isNestedScrollingEnabled = false

    }

    override fun initEvent() {
    }

    override fun initFinish() {


    }

    /**
     * 获取滚动区域的截屏
     */
    fun saveAllImag(): Bitmap {
        return getScrollViewBitmap(binding.scrollView)
    }

    /**
     * 获取某ScrollView 的截屏
     */
    fun getScrollViewBitmap(scrollView: ScrollView): Bitmap {
        // Adds up the children's laid-out heights to get the full content height, not just the
        // visible part.
        var h = 0
        val bitmap: Bitmap

        // 获取竖直 ScrollView 的实际高度
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
        }

        // 创建对应大小的 Bitmap
        bitmap = Bitmap.createBitmap(binding.actLyricsshareModleFiveRv.width, h.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // draw paints the whole content into the bitmap, including any part scrolled out of view.
        scrollView.draw(canvas)

        return bitmap
    }
}
