/*
 * Shows a song's lyrics as a single-choice list and starts MakeVideoActivity from the chosen line.
 * The song is identified by the pkId extra and fetched over the network. initStart reads the
 * intent extras and calls getPlayInfo. Its success callback parses the LRC text into lrcentrys and
 * then calls initAdapter, which is the only place the toolbar clicks and the RecyclerView are
 * wired. Tapping a row stores that line's text and time in strings and selectedLrc, and the
 * toolbar action reads selectedLrc[0].
 */
package com.selmerio.yanxi.view.makevideo.activity

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityLyricsSelectMakeVideoBinding
import com.selmerio.yanxi.entity.net.SongPlayVO
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.ScreenUtil
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.lyricsshare.adapter.LyricsSelectRecyclerAdapter
import com.selmerio.yanxi.view.makevideo.MakeVideoActivity
import com.selmerio.yanxi.widget.lrcview.LrcEntry
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

import org.jetbrains.anko.sdk25.coroutines.onClick

class LyricsSelectMakeVideoActivity : BaseActivity(), IInitialize {

    lateinit var binding: ActivityLyricsSelectMakeVideoBinding
    /**
     * Falls back to 0 when the extra is absent. It is sent to the play request and forwarded
     * unchanged to MakeVideoActivity.
     */
    private var pkId = 0L
    private var lrcentrys = ArrayList<LrcEntry>()
    /**
     * Holds the time of the selected line. onItemClick clears it before adding, so it holds at
     * most one value.
     */
    private var selectedLrc = ArrayList<Long>()
    /**
     * Used only as the "has anything been tapped" check in the toolbar action.
     */
    private var strings = ArrayList<String>()

    private var uName = ""
    private var songName = ""
    private var songCover = ""
    private var path = ""
    private var singerName = ""
    private var singerHead = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_lyrics_select_make_video)
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this)
                .init()
        ImmersionBar.setTitleBar(this, binding.actLyricsSelectTb)
        // The string extras fall back to an empty string because startAction may have stored null
        // for them.
        pkId = intent.getLongExtra(PKID, 0L)
        singerName = intent.getStringExtra(SINGERNAME) ?: ""
        path = intent.getStringExtra(PATH) ?: ""
        singerHead = intent.getStringExtra(SINGERHEAD) ?: ""
        getPlayInfo()
        // These display metrics are only logged and do not affect layout.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        val densityDpi = dm.densityDpi
        log("屏幕的分辨率===" + ScreenUtil.getScreenWidthPixels() + "====" + ScreenUtil.getScreenHeightPixels())
        log("屏幕的分辨率2===" + screenWidth + "====" + screenHeight + "==" + ScreenUtil.getPingMuSize(this))
    }

    fun getPlayInfo() {
        // The request is bound to the activity lifecycle and runs on the io scheduler, and its
        // callbacks run on the main thread.
        apiRetrofit.create(RESTInterface.Song::class.java)
                .play(pkId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongPlayVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(value: SongPlayVO) {
                        // Any code other than 200, or null data, leaves the list empty and never
                        // calls initAdapter.
                        if (value.code == 200 && value.data != null) {
                            val playVO = value.data
                            val lrc = playVO!!.songlrc
                            // No return follows, so parsing and initAdapter still run after
                            // finish() is requested.
                            if (lrc.isEmpty()) {
                                finish()
                                toast("资源暂无歌词")
                            }
                            // If parseLrc yields null, lrcentrys keeps its empty default list.
                            val lrcRows = LrcEntry.parseLrc(lrc)
                            if (lrcRows != null) {
                                lrcentrys = lrcRows
                            }
                            initAdapter()
                        }
                    }

                })
    }

    override fun initView() {
        // A one-button instruction dialog that can only be closed with the confirm button, because
        // touches outside it are ignored.
        val hintDialog = HintDialog(this)
        hintDialog.content.text = "选择一句歌词即可, 分享的视频将从该句歌词开始"
        hintDialog.setCanceledOnTouchOutside(false)
        hintDialog.viewLine.visibility = View.GONE
        hintDialog.cancel.visibility = View.GONE
        hintDialog.confirm.text = "确定"
        hintDialog.confirm.setTextColor(resources.getColor(R.color.black_33))
        hintDialog.confirm.textSize = 16f
        hintDialog.confirm.onClick {
            hintDialog.dismiss()
        }
        hintDialog.show()
    }

    override fun initEvent() {
    }

    override fun initFinish() {
    }

    private fun initAdapter() {
        binding.actLyricsSelectTb.binding.imgBack.onClick {
            finish()
        }
        binding.actLyricsSelectTb.binding.tvAction.onClick {
            // An empty strings list means no row has been tapped since the list was built.
            if (strings.size <= 0) {
                toast("请选择至少一句歌词")
            } else {
                // Sorts in ascending order. With one element, for example [12000], selectedLrc[0]
                // is 12000 either way, and that value becomes the video's starting line.
                Collections.sort(selectedLrc, object : Comparator<Long> {
                    override fun compare(o1: Long?, o2: Long?): Int {
                        return if (o1!! < o2!!) -1 else 1
                    }
                })
                startActivity(MakeVideoActivity.startAction(getActivity(), pkId,
                        selectedLrc[0], singerName, path, singerHead))
            }

        }

        binding.actLyricsSelectRv.layoutManager = LinearLayoutManager(getActivity())
        // The adapter receives the lrcentrys list itself, and the click handler toggles isSelected
        // on these entries.
        binding.actLyricsSelectRv.adapter = LyricsSelectRecyclerAdapter(R.layout.act_lyrics_select_rv_item, lrcentrys)
        binding.actLyricsSelectRv.addOnItemTouchListener(onItemClick)
    }


    // Single selection: the tapped line replaces any earlier choice
    private val onItemClick = object : OnItemClickListener() {
        // Clears both selection lists and clears isSelected on every row, then marks only the
        // tapped entry. The result is that one line, or none, is selected at a time.
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val entry = adapter.getItem(position) as LrcEntry
            strings.clear()
            selectedLrc.clear()
            for (bean in adapter.data) {
                (bean as LrcEntry).isSelected = false
                // This runs once per row inside the loop, in addition to the final refresh below.
                adapter.notifyDataSetChanged()
            }

            entry.isSelected = true
            // Throws if the tapped entry's text is null.
            strings.add(entry.text!!)
            selectedLrc.add(entry.time)
            adapter.notifyDataSetChanged()
        }

    }

    override fun onResume() {
        super.onResume()
        // Umeng page tracking is keyed by the class's simple name and paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    companion object {
        /**
         * Intent extra keys. startAction writes PKID, SINGERNAME, PATH and SINGERHEAD, and
         * initStart reads those same four.
         */
        private var PKID = "pkId"
        private val LYRICS = "lyrics"
        private val UNAME = "uName"
        private val SONG_NAME = "songName"
        private val SONG_COVER = "songCover"
        private val SELECT_TEXT = "selectText"
        private var SINGERNAME = "singerName"
        private var PATH = "path"
        private var SINGERHEAD = "singerHead"

        /**
         * Builds the launch intent. Omitted optional arguments are stored as null extras and later
         * read back as empty strings.
         */
        fun startAction(
            context: BaseActivity,
            pkId: Long,
            singerName: String? = null,
            path: String? = null,
            singerHead: String? = null
        ): Intent {
            return Intent(context, LyricsSelectMakeVideoActivity::class.java)
                .putExtra(PKID, pkId)
                .putExtra(SINGERNAME, singerName)
                .putExtra(PATH, path)
                .putExtra(SINGERHEAD, singerHead)
        }
    }
}
