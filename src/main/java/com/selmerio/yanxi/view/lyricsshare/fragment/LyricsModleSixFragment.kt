/*
 * Builds a lyric-share card from the song name, user name, share id and lyric lines that the host
 * activity passes in its intent. It shows a title, a "by" credit, a QR code for a share link and
 * every lyric line in a left-aligned list. initStart copies the extras into fields, and initView
 * must run after it because it reads those fields. Both steps need an attached activity because of
 * the activity!! calls.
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
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleSixBinding
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.EncodingUtil
import com.selmerio.yanxi.view.lyricsshare.activity.LyricsShareActivity
import com.selmerio.yanxi.view.lyricsshare.adapter.LyricsOneRecyclerAdapter

class LyricsModleSixFragment : BaseFragment(),IInitialize {
    lateinit var binding: FragmentLyricsshareModleSixBinding
    companion object {
        /**
         * Nothing goes into the arguments Bundle, because every displayed value comes from the
         * host activity's intent instead.
         */
        fun newInstance(): LyricsModleSixFragment {
            val args = Bundle()
            val fragment = LyricsModleSixFragment()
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
        // The binding is assigned before builderInit(), so any view setup it leads to finds the
        // binding initialized.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_lyricsshare_modle_six,container,false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        activity!!.run {
            ImmersionBar.with(this@LyricsModleSixFragment).init()
            strings = intent.getStringArrayListExtra(LyricsShareActivity.LYRICSS)
            songName = intent.getStringExtra(LyricsShareActivity.SONG_NAME)
            uName = intent.getStringExtra(LyricsShareActivity.UNAME)
            // If the id extra is absent, pkId falls back to 0L, which then shows up in the QR link
            // as id=0.
            pkId = intent.getLongExtra(LyricsShareActivity.PKID,0L)
            songCover = intent.getStringExtra(LyricsShareActivity.COVER_URL)
        }
    }

    override fun initView() {
        binding.actLyricsshareModleSixTvSongname.text = songName
        binding.actLyricsshareModleSixTvUname.text = "by $uName"
        // The query string puts the id, the user's uid and isqrcode=0 after the WebURL.H5_2CODE
        // prefix, with two separate clock readings as share and sharetime. The code is rendered at
        // size 100.
        val qrCode = EncodingUtil.createQRCode(WebURL.H5_2CODE +
                "id=$pkId" +
                "&share=${System.currentTimeMillis()}" +
                "&shareuserid=${activity!!.userPreferences.uid}" +
                "&sharetime=${System.currentTimeMillis()}" +
                "&isqrcode=0",100)
        binding.fraLyricsshareQrcode.background = BitmapDrawable(qrCode)
        binding.actLyricsshareModleThreeRv.layoutManager = LinearLayoutManager(activity)
        // No limit is applied here, so the adapter receives the full lyric list exactly as it came
        // from the intent.
        val lyricsArray = strings
        binding.actLyricsshareModleThreeRv.adapter = LyricsOneRecyclerAdapter(R.layout.fra_lyricsshare_modle_item_left,lyricsArray)
        // Nested scrolling is turned off, so this list does not take part in scrolling an
        // enclosing scrolling parent.
        binding.actLyricsshareModleThreeRv.isNestedScrollingEnabled = false
    }

    override fun initEvent() {

    }

    override fun initFinish() {

    }


}
