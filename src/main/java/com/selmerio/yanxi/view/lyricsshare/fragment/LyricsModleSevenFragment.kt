/*
 * Builds a lyric-share card from the host activity's intent: song name, user name, share id and
 * lyric lines are copied into fields, then shown as a title, a "by" credit, a QR code for a share
 * link and a list of at most eight lines. initStart must fill the fields before initView reads
 * them, and both need an attached activity because of the activity!! calls.
 */
package com.selmerio.yanxi.view.lyricsshare.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleSevenBinding
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.EncodingUtil
import com.selmerio.yanxi.view.lyricsshare.activity.LyricsShareActivity
import com.selmerio.yanxi.view.lyricsshare.adapter.LyricsOneRecyclerAdapter

class LyricsModleSevenFragment : BaseFragment(),IInitialize {
    lateinit var binding: FragmentLyricsshareModleSevenBinding
    companion object {
        /**
         * The arguments Bundle stays empty, because every value the card shows is read from the
         * host activity's intent in initStart.
         */
        fun newInstance(): LyricsModleSevenFragment {
            val args = Bundle()
            val fragment = LyricsModleSevenFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var pkId : Long = 0L
    private var strings : ArrayList<String> = ArrayList()
    private var uName = ""
    private var songName = ""
    private var songCover = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned before builderInit(), so any view setup that follows can write
        // to its views.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_lyricsshare_modle_seven,container,false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        activity!!.run {
            ImmersionBar.with(this@LyricsModleSevenFragment).init()
            strings = intent.getStringArrayListExtra(LyricsShareActivity.LYRICSS)
            songName = intent.getStringExtra(LyricsShareActivity.SONG_NAME)
            uName = intent.getStringExtra(LyricsShareActivity.UNAME)
            // If the id extra is missing, pkId falls back to 0L and the QR link carries id=0.
            pkId = intent.getLongExtra(LyricsShareActivity.PKID,0L)
            songCover = intent.getStringExtra(LyricsShareActivity.COVER_URL)
        }
    }

    override fun initView() {
        binding.actLyricsshareModleSevenTvSongname.text = songName
        binding.actLyricsshareModleSevenTvUname.text = "by $uName"
        // The link joins the WebURL.H5_2CODE prefix with the id, the current time as share and
        // sharetime, the current user's uid and isqrcode=0. The code is drawn at size 100.
        val qrCode = EncodingUtil.createQRCode(WebURL.H5_2CODE +
                "id=$pkId" +
                "&share=${System.currentTimeMillis()}" +
                "&shareuserid=${activity!!.userPreferences.uid}" +
                "&sharetime=${System.currentTimeMillis()}" +
                "&isqrcode=0",100)
        binding.fraLyricsshareQrcode.background = BitmapDrawable(qrCode)
        binding.actLyricsshareModleSevenRv.layoutManager = LinearLayoutManager(activity)
        // This caps the list at eight lines. With 12 lyrics, subList(0, 8) shows indices 0 to 7,
        // and with 5 lyrics all five are shown.
        val lyricsArray = when {
            strings.size > 8 -> {
                strings.subList(0, 8)
            }
            else -> strings
        }
        binding.actLyricsshareModleSevenRv.adapter = LyricsOneRecyclerAdapter(R.layout.fra_lyricsshare_modle_item_white_word_left,lyricsArray)
        binding.actLyricsshareModleSevenRv.isNestedScrollingEnabled = false
    }

    override fun initEvent() {

    }

    override fun initFinish() {

    }

}
