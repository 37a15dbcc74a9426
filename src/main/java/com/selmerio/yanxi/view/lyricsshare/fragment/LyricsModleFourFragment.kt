/*
 * A fragment that draws one lyrics share card: the song name, the sharer's name, a QR code and up
 * to six lyric lines. Its data comes from extras on the host activity's intent, not from fragment
 * arguments. initStart copies those extras into fields, and initView then binds them to the views.
 * initView reads what initStart fills, so initStart must run first.
 */
package com.selmerio.yanxi.view.lyricsshare.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleFourBinding
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.EncodingUtil
import com.selmerio.yanxi.view.lyricsshare.activity.LyricsShareActivity
import com.selmerio.yanxi.view.lyricsshare.adapter.LyricsOneRecyclerAdapter
import kotlinx.android.synthetic.main.fragment_lyricsshare_modle_four.view.*
import org.jetbrains.anko.backgroundDrawable

class LyricsModleFourFragment : BaseFragment(), IInitialize {
    lateinit var viewFour: View
    private var strings = ArrayList<String>()
    private var uName = ""
    private var songName = ""
    private var pkId: Long = 0
    private var songCover = ""
    lateinit var binding: FragmentLyricsshareModleFourBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the layout's root layout_* attributes are not applied
        // against any container.
        viewFour = View.inflate(context, R.layout.fragment_lyricsshare_modle_four, null)

        builderInit()
        return viewFour
    }

    companion object {

        /**
         * The arguments bundle stays empty, because every value is read from the activity intent
         * instead.
         */
        fun newInstance(): LyricsModleFourFragment {
            val args = Bundle()

            val fragment = LyricsModleFourFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initEvent() {
    }

    override fun initStart() {
        // Throws if the fragment is not attached to an activity.
        val intent = activity!!.intent
        ImmersionBar.with(this).init()
        strings = intent.getStringArrayListExtra(LyricsShareActivity.LYRICSS)
        songName = intent.getStringExtra(LyricsShareActivity.SONG_NAME)
        uName = intent.getStringExtra(LyricsShareActivity.UNAME)
        // Defaults to 0 when the extra is missing, and that 0 then goes into the QR link's id.
        pkId = intent.getLongExtra(LyricsShareActivity.PKID, 0)
        songCover = intent.getStringExtra(LyricsShareActivity.COVER_URL)
    }

    override fun initFinish() {
    }

    override fun initView() {
        viewFour.apply {
            act_lyricsshare_modle_four_tv_songname.text = songName
            act_lyricsshare_modle_four_tv_uname.text = "by " + uName
            activity!!.apply {
                // The QR view is looked up on the activity, not on viewFour. The encoded link
                // carries id, share, shareuserid, sharetime and isqrcode=0. The two timestamps are
                // read separately, so they can differ.
                fra_lyricsshare_qrcode!!.backgroundDrawable = BitmapDrawable(EncodingUtil.createQRCode(WebURL.H5_2CODE +
                    "id=" + pkId +
                    "&share=" + System.currentTimeMillis() +
                     "&shareuserid=" + getUserPreferences().uid
                     +"&sharetime="+System.currentTimeMillis()
                     + "&isqrcode=0" , 100))
            }
            act_lyricsshare_modle_four_rv.layoutManager = LinearLayoutManager(activity)
            var newData: MutableList<String> = mutableListOf()
            // Show at most six lyric lines
            newData = if (strings.size > 6) strings.subList(0, 6) else strings
            act_lyricsshare_modle_four_rv.adapter = LyricsOneRecyclerAdapter(R.layout.fra_lyricsshare_modle_item_white_word_center, newData)
            // Stops the list from taking part in nested scrolling with a scrolling parent.
            act_lyricsshare_modle_four_rv.isNestedScrollingEnabled = false
        }
    }
}
