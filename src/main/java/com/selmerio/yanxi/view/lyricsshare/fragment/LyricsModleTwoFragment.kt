/*
 * Renders the centered variant of the lyrics-share card: the song title, a "by" credit, every
 * lyric line in a centered list, and a QR code that encodes a share link. initStart copies the
 * host activity's intent extras into fields, and initView draws from those fields, so initStart
 * must run first. onCreateView inflates the binding before builderInit, so the init callbacks can
 * use it.
 */
package com.selmerio.yanxi.view.lyricsshare.fragment

import android.os.Bundle
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleTwoBinding
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.EncodingUtil
import com.selmerio.yanxi.view.lyricsshare.activity.LyricsShareActivity
import com.selmerio.yanxi.view.lyricsshare.adapter.LyricsTwoRecyclerAdapter

class LyricsModleTwoFragment : BaseFragment(), IInitialize {


    /**
     * Becomes the id parameter of the QR link. It defaults to 0 when the PKID extra is missing.
     */
    private var pkId: Long = 0
    private var strings = arrayListOf<String>()
    private var uName: String = ""
    private var songName: String = ""
    private var songCover: String = ""

    /**
     * Only valid once onCreateView has inflated it. Access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLyricsshareModleTwoBinding

    override fun builderInit() {
        super<IInitialize>.builderInit()
    }


    companion object {
        /**
         * Adds no arguments, since all data is read from the activity intent in initStart.
         */
        fun newInstance(): LyricsModleTwoFragment {
            val args = Bundle()

            val fragment = LyricsModleTwoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_two, container, false)
        builderInit()
        return binding.root
    }

    override fun initEvent() {
    }

    override fun initFinish() {
    }


    override fun initStart() {
        // Throws a NullPointerException when called on a detached fragment.
        val activity = activity!!
        ImmersionBar.with(this).init()

        strings = activity.intent.getStringArrayListExtra(LyricsShareActivity.LYRICSS)
        songName = activity.intent.getStringExtra(LyricsShareActivity.SONG_NAME)
        uName = activity.intent.getStringExtra(LyricsShareActivity.UNAME)
        pkId = activity.intent.getLongExtra(LyricsShareActivity.PKID, 0)
        songCover = activity.intent.getStringExtra(LyricsShareActivity.COVER_URL)

    }

    override fun initView() {

        val activity = activity!!

        binding.actLyricsshareModleTwoSongname.text = songName
        binding.actLyricsshareModleTwoUname.text = "by $uName"

        // Appends id, two timestamps, the current user's uid and isqrcode=0 to WebURL.H5_2CODE.
        // With pkId 7 the link ends in
        // "id=7&share=<millis>&shareuserid=<uid>&sharetime=<millis>&isqrcode=0".
        val createQRCode = EncodingUtil.createQRCode(WebURL.H5_2CODE + "id=" + pkId + "&share=" + System.currentTimeMillis() + "&shareuserid=" + activity.getUserPreferences().uid + "&sharetime=" + System.currentTimeMillis() + "&isqrcode=0", 100)
        binding.fraLyricsshareQrcode.background = BitmapDrawable(createQRCode)

        binding.actLyricsshareModleTwoRv.layoutManager = LinearLayoutManager(activity)


        // Unlike the left-aligned card, this one has no line cap: all lyric lines go to the
        // centered item layout.
        binding.actLyricsshareModleTwoRv.adapter = LyricsTwoRecyclerAdapter(R.layout.fra_lyricsshare_modle_item_center, strings)
        // Stops the list from handling nested scrolling itself, so it moves with its parent.
        binding.actLyricsshareModleTwoRv.isNestedScrollingEnabled = false
    }
}
