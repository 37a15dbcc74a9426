/*
 * Builds a shareable lyrics card. It reads the song name, user name, id, cover URL and lyric lines
 * from the hosting activity's intent, then fills the bound views with them. It also draws a QR
 * code and lists the lyrics in a RecyclerView. The user can replace the cover: the select result
 * creates a target path in tempImagePath, and the crop result loads that file into the cover view.
 */
package com.selmerio.yanxi.view.lyricsshare.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleOneBinding
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.EncodingUtil
import com.selmerio.yanxi.util.imageCrop
import com.selmerio.yanxi.util.imageCropResult
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.lyricsshare.activity.LyricsShareActivity
import com.selmerio.yanxi.view.lyricsshare.adapter.LyricsOneRecyclerAdapter
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.sdk25.coroutines.onClick

class LyricsModleOneFragment : BaseFragment(), IInitialize {

    private lateinit var binding: FragmentLyricsshareModleOneBinding
    /**
     * Lyric lines from the intent; this same list is handed to the adapter.
     */
    private var strings = arrayListOf<String>()
    /**
     * Stays 0 when the intent carries no id extra.
     */
    private var pkId = 0L
    private var uName = ""
    private var songName = ""
    private var songCover = ""

    /**
     * Shared between the select and crop results: set before cropping, read when the crop returns.
     */
    var tempImagePath = ""

    override fun builderInit() {
        // Picks IInitialize's default implementation explicitly rather than BaseFragment's.
        super<IInitialize>.builderInit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView reads binding, so it is assigned before builderInit runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_one, container, false)
        builderInit()
        return binding.root
    }

    //--------------------------------------------------------------------------------初始化-------------------

    override fun initStart() {
        with(activity!!) {
            ImmersionBar.with(this@LyricsModleOneFragment).init()
            with(intent) {
                strings = getStringArrayListExtra(LyricsShareActivity.LYRICSS)
                songName = getStringExtra(LyricsShareActivity.SONG_NAME)
                uName = getStringExtra(LyricsShareActivity.UNAME)
                pkId = getLongExtra(LyricsShareActivity.PKID, 0)
                songCover = getStringExtra(LyricsShareActivity.COVER_URL)
            }

        }
    }

    override fun initView() {

        with(binding) {
            fraLyricsshareModleOneSongname.text = songName
            fraLyricsshareModleOneUname.text = "by $uName"
            Glide.with(this@LyricsModleOneFragment).load(songCover).apply(RequestOptions().transform(RoundedCorners(20))).into(fraLyricsshareModleOneCover)
            // The QR payload appends id, share and sharetime timestamps, the current user's uid
            // and isqrcode=1 to the base URL; 115 is passed through to createQRCode unchanged.
            fraLyricsshareQrcode.backgroundDrawable =
                    BitmapDrawable(EncodingUtil.createQRCode("${WebURL.H5_2CODE}id=$pkId&share=${System.currentTimeMillis()}&shareuserid=${activity!!.getUserPreferences().uid}&sharetime=${System.currentTimeMillis()}&isqrcode=1", 115))
            fraLyricsshareModleOneCamera.onClick {
                this@LyricsModleOneFragment.imageSelect()
            }

            //加载歌词
            fraLyricsshareModleOneRv.layoutManager = LinearLayoutManager(activity)
            fraLyricsshareModleOneRv.adapter = LyricsOneRecyclerAdapter(R.layout.fra_lyricsshare_modle_item_left, strings)
            // Keeps the list from taking part in nested scrolling with an enclosing scroll
            // container.
            fraLyricsshareModleOneRv.isNestedScrollingEnabled = false
        }
    }

    override fun initEvent() {

    }

    override fun initFinish() {

    }

    //--------------------------------------------------------------------------------requestCode-------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is passed to both helpers; the first selected image, it[0], is cropped into
        // a fresh .jpg path.
        imageSelectResult(requestCode, resultCode, data) {
            tempImagePath = activity!!.newPath(".jpg")
            imageCrop(it[0], tempImagePath)
        }

        imageCropResult(requestCode, resultCode, data) {
            // Replaces the cover loaded from songCover with the cropped file, using the same
            // 20-pixel corner rounding.
            Glide.with(this).load(tempImagePath).apply(RequestOptions().transform(RoundedCorners(20))).into(binding.fraLyricsshareModleOneCover);
        }

    }

    companion object {
        /**
         * The bundle stays empty; all card data comes from the activity's intent in initStart, not
         * from arguments.
         */
        fun newInstance(): LyricsModleOneFragment {
            return LyricsModleOneFragment().apply {
                val bundle = Bundle()
                arguments = bundle
            }
        }
    }
}
