/*
 * Lets the user pick lines from a song's lyrics and passes the chosen lines to the share screen.
 * Callers build the launch Intent with startAction. onCreate binds the layout before builderInit.
 * initStart reads the extras and parses the lyrics into lrcentrys, which initView gives to the
 * list adapter. Each tap flips an entry's isSelected flag and keeps strings and selectedLrc in
 * step, and the toolbar action sends strings on.
 */
package com.selmerio.yanxi.view.lyricsshare.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityLyricsSelectBinding
import com.selmerio.yanxi.view.lyricsshare.adapter.LyricsSelectRecyclerAdapter
import com.selmerio.yanxi.widget.lrcview.LrcEntry

import org.jetbrains.anko.sdk25.coroutines.onClick

class LyricsSelectActivity : BaseActivity(), IInitialize {

    companion object {
        private val LYRICS = "lyrics"
        private val UNAME = "uName"
        private val SONG_NAME = "songName"
        private val SONG_COVER = "songCover"
        private val PKID = "pkId"
        private val SELECT_TEXT = "selectText"
        /**
         * Only builds the Intent; the caller must still start it. selectText defaults to an empty
         * string when the caller gives none.
         */
        fun startAction(context: Context, lyrics: String, uName: String, pkId: Long, songName: String, songCover: String, selectText: String = ""): Intent {
            val intent = Intent(context, LyricsSelectActivity::class.java)
            intent.putExtra(LYRICS, lyrics)
            intent.putExtra(UNAME, uName)
            intent.putExtra(SONG_NAME, songName)
            intent.putExtra(SONG_COVER, songCover)
            intent.putExtra(PKID, pkId)
            intent.putExtra(SELECT_TEXT, selectText)
            return intent
        }
    }

    lateinit var binding: ActivityLyricsSelectBinding
    private var pkId = 0L
    private var lrcentrys: ArrayList<LrcEntry> = ArrayList()
    /**
     * Holds the time of each selected line, added and removed together with its text in strings.
     */
    private var selectedLrc: ArrayList<Long> = ArrayList()
    private var strings: ArrayList<String> = ArrayList()
    private var uName: String = ""
    private var songName: String = ""
    private var songCover: String = ""
    private var selectText: String = ""


    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set here, before builderInit, because the init steps read its views.
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_lyrics_select)
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(this, binding.actLyricsSelectTb)
        val lrc = intent.getStringExtra(LYRICS)
        uName = intent.getStringExtra(UNAME)
        songName = intent.getStringExtra(SONG_NAME)
        songCover = intent.getStringExtra(SONG_COVER)
        pkId = intent.getLongExtra(PKID, 0L)
        selectText = intent.getStringExtra(SELECT_TEXT)
        // When parseLrc returns null, the empty list is kept, so the adapter shows no rows instead
        // of failing.
        lrcentrys = LrcEntry.parseLrc(lrc) ?: lrcentrys

    }

    override fun initView() {
        binding.actLyricsSelectTb.binding.imgBack.onClick {
            finish()
        }
        binding.actLyricsSelectTb.binding.tvAction.onClick {
            // Sharing is blocked until at least one line is selected; the toast asks the user to
            // pick one.
            if (strings.size <= 0) {
                toast("请选择至少一句歌词")
            } else {
                startActivity(LyricsShareActivity.startAction(getActivity(),strings,uName,pkId,songName,songCover))
            }

        }
        binding.actLyricsSelectRv.layoutManager = LinearLayoutManager(getActivity())
        // The adapter shares the same lrcentrys list, so flag changes in onItemClick show up once
        // the adapter is refreshed.
        binding.actLyricsSelectRv.adapter = LyricsSelectRecyclerAdapter(R.layout.act_lyrics_select_rv_item, lrcentrys)
        binding.actLyricsSelectRv.addOnItemTouchListener(onItemClick)
    }

    override fun initEvent() {

    }

    // Toggles the selection of the tapped lyric line
    private val onItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val lrcEntry = adapter.getItem(position) as LrcEntry
            if (lrcEntry.isSelected) {
                lrcEntry.isSelected = false
                // remove drops the first equal string, so if two selected lines have the same
                // text, the count still stays right.
                strings.remove(lrcEntry.text)
                selectedLrc.remove(lrcEntry.time)
            } else {
                lrcEntry.isSelected = true
                strings.add(lrcEntry.text)
                selectedLrc.add(lrcEntry.time)
            }
            // Redraws every row so the changed selection state is shown.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initFinish() {

    }
}
