/*
 * Renders a lyrics-share card with the song title, a "by" credit, up to eight lyric lines in a
 * left-aligned list, and a QR code that encodes a share link. All inputs come from the host
 * activity's intent. initStart copies them into fields and initView draws them, so initStart must
 * run before initView. onCreateView inflates the binding before it calls builderInit, so the
 * binding is ready for those callbacks.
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
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleThreeBinding
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.EncodingUtil
import com.selmerio.yanxi.view.lyricsshare.activity.LyricsShareActivity
import com.selmerio.yanxi.view.lyricsshare.adapter.LyricsOneRecyclerAdapter

class LyricsModleThreeFragment : BaseFragment(), IInitialize {


    /**
     * Used as the id parameter of the QR link. It stays 0 when the intent has no PKID extra.
     */
    private var pkId: Long = 0
    private var strings = arrayListOf<String>()
    private var uName: String = ""
    private var songName: String = ""
    private var songCover: String = ""

    /**
     * Assigned in onCreateView before builderInit runs. Reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLyricsshareModleThreeBinding

    override fun builderInit() {
        super<IInitialize>.builderInit()
    }


    companion object {
        /**
         * The arguments bundle stays empty because the fragment reads everything from its host
         * activity's intent.
         */
        fun newInstance(): LyricsModleThreeFragment {
            val args = Bundle()

            val fragment = LyricsModleThreeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_three, container, false)
        builderInit()
        return binding.root
    }

    override fun initEvent() {
    }

    override fun initFinish() {
    }


    override fun initStart() {
        // Throws a NullPointerException if the fragment is not attached to an activity.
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

        binding.actLyricsshareModleThreeTvSongname.text = songName
        binding.actLyricsshareModleThreeTvUname.text = "by $uName"

        // The query text is appended directly to WebURL.H5_2CODE. With pkId 42 the link ends in
        // "id=42&share=<millis>&shareuserid=<uid>&sharetime=<millis>&isqrcode=0". The clock is
        // read twice, so share and sharetime can differ by a millisecond.
        val createQRCode = EncodingUtil.createQRCode(WebURL.H5_2CODE + "id=" + pkId + "&share=" + System.currentTimeMillis() + "&shareuserid=" + activity.getUserPreferences().uid + "&sharetime=" + System.currentTimeMillis() + "&isqrcode=0", 100)
        binding.fraLyricsshareQrcode.background = BitmapDrawable(createQRCode)

        binding.actLyricsshareModleThreeRv.layoutManager = LinearLayoutManager(activity)


        val list = mutableListOf<String>()

        // Show at most the first 8 lyric lines
        val lyricsArray = if (strings.size>8) strings.subList(0, 8) else strings


        binding.actLyricsshareModleThreeRv.adapter = LyricsOneRecyclerAdapter(R.layout.fra_lyricsshare_modle_item_left, lyricsArray)
        // Keeps the list out of nested scrolling with its parent, so it scrolls along with the
        // surrounding card.
        binding.actLyricsshareModleThreeRv.isNestedScrollingEnabled = false
    }
}
