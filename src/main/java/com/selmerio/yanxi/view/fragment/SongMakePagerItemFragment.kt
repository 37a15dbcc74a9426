/*
 * Shows one tab of song-material choices in a pull-to-refresh, load-more list: type -1 reads
 * locally cached records, and any other type pages through the mvSelect endpoint. getDateList is
 * the single loader for both sources. It is driven by onResume, pull-to-refresh and the adapter's
 * load-more callback, and the isLoadMore flag tells it whether to restart at page 1 or append the
 * next page. Row clicks open a challenge screen, toggle audition playback over EventBus, or save
 * the material to songMakeCacheDAO before opening the editor. The inner Events subscriber feeds
 * the current play state back into the adapter.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.base.utils.log
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SongMakeSelectItemAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentSongMakeSelectPageItemBinding
import com.selmerio.yanxi.entity.db.SongMakeCacheDO
import com.selmerio.yanxi.entity.db.SongMakeCacheVO
import com.selmerio.yanxi.entity.info.SongMakeSelectPlayTO
import com.selmerio.yanxi.entity.info.SongMakeSelectViewTO
import com.selmerio.yanxi.entity.net.Material
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.songMakeCacheDAO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.ChallengeActivity
import com.selmerio.yanxi.view.activity.SongMakeEditActivity
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SongMakePagerItemFragment : BaseFragment(), IInitialize {

    /**
     * selectItemAdapter is lateinit, so this must run before initView and initEvent use it.
     */
    override fun initStart() {
        selectItemAdapter = SongMakeSelectItemAdapter()
    }

    /**
     * Creates the Bundle if the fragment has none yet, then stores the tab type in it; newInstance
     * calls this inside apply, so it writes to the new fragment's own arguments.
     */
    private fun arguments(type: Int): Bundle? {
        if (arguments == null) arguments = Bundle()
        return arguments?.apply {
            putInt(IntentExtras.Song.MARK_SELECT_TYPE, type)
        }
    }

    companion object {

        fun newInstance(type: Int): SongMakePagerItemFragment {
            return SongMakePagerItemFragment()
                    .apply { arguments(type) }
        }
    }

    private var type = 0
    private var curPager = 1
    private var maxPager = 1
    private var isLoadMore = false
    private lateinit var selectItemAdapter: SongMakeSelectItemAdapter
    private lateinit var binding: FragmentSongMakeSelectPageItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! assumes the fragment was built through newInstance, which always sets this
        // Bundle.
        type = arguments!!.getInt(IntentExtras.Song.MARK_SELECT_TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_song_make_select_page_item, container, false)
        builderInit()
        return binding.root
    }

    override fun initView() {
        binding.lvDataList.layoutManager = LinearLayoutManager(activity)
        binding.lvDataList.adapter = selectItemAdapter
    }

    override fun initEvent() {
        bindEventBus(Events())
        // One listener serves every child view, and view.id picks the action.
        selectItemAdapter.setOnItemChildClickListener { adapter, view, position ->
            var material = adapter.getItem(position) as Material.Data.MaterialBean
            // Built on every child click, but only the ll_zhizuo branch uses it, saving it to
            // songMakeCacheDAO.
            var cacheDO = SongMakeCacheDO().apply {
                pk = material.pk
                composer = material.composer
                thumbnail = material.thumbnail
                lyric_cache = material.lyricist
                mv_name = material.mv_name
                mv_orisinger = material.mv_orisinger
                audition_url = material.audition_url
                lyricist = material.lyricist
            }
            when (view.id) {
                R.id.ll_content -> {
                    activity!!.startActivity(ChallengeActivity.startAction(activity!!, material.pk, 1))
                }
                //选择哪个试听
                R.id.ll_shiting -> {
                    // If the clicked row is the one already playing, nextPlay is flipped to
                    // isPlay=false, so the posts below stop it. If it is the same row but paused,
                    // or a different row, the player is paused first and nextPlay goes out with
                    // isPlay=true.
                    var selectPay = selectItemAdapter.getCurPlay()
                    var nextPlay = SongMakeSelectPlayTO(pk = material.pk, url = material.audition_url, isPlay = true)
                    if (selectPay.pk == nextPlay.pk) {
                        if (selectPay.isPlay) { //关闭播放这一首歌
                            nextPlay.let {
                                it.isPlay = false
                                EventBus.getDefault().post(it)
                            }
                        } else { //直接播
                            MediaPlayerManager.getInstance().pausePlayer()
                        }
                    } else { //播放下一个
                        MediaPlayerManager.getInstance().pausePlayer()
                    }
                    // Posted for every branch. Events.onEvent picks it up and sets it as the
                    // adapter's current play.
                    EventBus.getDefault().post(nextPlay)
                }
                R.id.ll_zhizuo -> {
                    cacheDO.apply {
                        // The LYRIC_CACHE entry is removed from the record's map before it is
                        // stored.
                        map.remove(SongMakeCacheHelper.CacheTable.LYRIC_CACHE)
                        activity!!.songMakeCacheDAO.put(this)
                    }
                    activity!!.startActivity(SongMakeEditActivity.startAction(activity!!, material.pk))
                }
            }
        }
        // A pull always reloads from page 1.
        binding.laRefresh.setOnRefreshListener {
            isLoadMore = false
            getDateList()
        }
        binding.laRefresh.setColorSchemeResources(R.color.bg_color_01)
        // Load more asks getDateList for curPager+1, which happens only while curPager < maxPager.
        selectItemAdapter.setOnLoadMoreListener({
            isLoadMore = true
            getDateList()
        }, binding.lvDataList)

        //隐藏发布
        var scaledTouchSlop = ViewConfiguration.get(app.application).scaledTouchSlop
        binding.lvDataList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            // dy > 0 posts uploadHide, dy < 0 posts uploadShow, and a zero dy posts nothing.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    EventBus.getDefault().post(SongMakeSelectViewTO(SongMakeSelectViewTO.View.uploadHide))
                } else if (dy < 0) {
                    EventBus.getDefault().post(SongMakeSelectViewTO(SongMakeSelectViewTO.View.uploadShow))
                }
            }
        })
    }

    override fun initFinish() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets paging whenever the view is rebuilt, before onResume triggers the first load.
        maxPager = 1
        curPager = 1
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName)
        log("${arguments!!.getInt(IntentExtras.Song.MARK_SELECT_TYPE)}----onResume")
        isLoadMore = false
        // The list is reloaded from page 1 every time the fragment resumes.
        getDateList()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }

    private fun getDateList() {
        // Decides the page before any work starts. Example: with maxPager 3, load more moves
        // curPager from 2 to 3, and a later load more at 3 returns without a request.
        when {
            !isLoadMore -> curPager = 1
            isLoadMore && curPager < maxPager -> curPager++
            else -> return
        }
        // Disabled so a pull cannot start a second load while this one runs; every result path
        // turns it back on.
        binding.laRefresh.isEnabled = false
        if (type == -1) {
            // The local cache is one page, and maxPager stays 1 for this type, so load more never
            // gets past the guard above.
            var mDate = activity!!.songMakeCacheDAO.list
            if (mDate != null && !mDate.isEmpty()) {
                binding.apply {
                    laRefresh.visibility = VISIBLE
                    imgIsNo.visibility = GONE
                }
                binding.laRefresh.isEnabled = true
                binding.laRefresh.isRefreshing = false
                if (isLoadMore) {
                    selectItemAdapter.loadMoreComplete()
                } else {
                    // Clearing first keeps a refresh from appending duplicates of rows already
                    // shown.
                    selectItemAdapter.setNewData(null)
                }
                mDate.forEach {
                    // The JSON round trip copies each cache record onto a MaterialBean by matching
                    // serialized field names, so the adapter can show cache rows like network
                    // rows.
                    var json = GSON.toJson(SongMakeCacheVO.toObject(it))
                    var get = GSON.fromJson(json, Material.Data.MaterialBean::class.java)
                    selectItemAdapter.addData(get)
                }

                // Ended right after filling, since the cache has no further pages.
                selectItemAdapter.loadMoreEnd()
            } else {
                // On an empty cache the list is hidden and the empty image is shown with its text.
                binding.laRefresh.isEnabled = true
                binding.laRefresh.isRefreshing = false
                if (isLoadMore) {
                    selectItemAdapter.loadMoreComplete()
                }
                binding.apply {
                    laRefresh.visibility = GONE
                    imgIsNo.visibility = VISIBLE
                    tvIsNo.text = "没有更多作品"
                }
            }

        } else {
            apiRetrofit.create(RESTInterface.SongMake::class.java)
                    .mvSelect(curPager, type)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<Material> {

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            binding.laRefresh.isEnabled = true
                            binding.laRefresh.isRefreshing = false
                            if (isLoadMore) {
                                selectItemAdapter.loadMoreFail()
                                // Rolls back the increment made in the when above, so the next
                                // load more asks for the same page again.
                                curPager--
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // The disposable is kept so onDestroy can cancel it through dispose().
                            addDisposable(d)
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onNext(t: Material) {
                            binding.laRefresh.isEnabled = true
                            binding.laRefresh.isRefreshing = false
                            if (isLoadMore) {
                                selectItemAdapter.loadMoreComplete()
                            } else {
                                // A refresh replaces the list, while a load more appends to it.
                                selectItemAdapter.setNewData(null)
                            }

                            t.data.materiallist.toList().forEach { selectItemAdapter.addData(it) }
                            var pages = t.data.totalpage
                            // A totalpage of 0 means no results, so the list is swapped for the
                            // empty image.
                            if (pages == 0) {
                                binding.apply {
                                    laRefresh.visibility = GONE
                                    imgIsNo.visibility = VISIBLE
                                }
                            } else {
                                binding.apply {
                                    laRefresh.visibility = VISIBLE
                                    imgIsNo.visibility = GONE
                                }
                            }
                            // Stored for the next load-more check. With 0 pages, curPager 1 >= 0
                            // ends loading at once.
                            maxPager = pages
                            // Example: totalpage 2 and curPager 2 means the last page has arrived,
                            // so load more is ended.
                            if (curPager >= pages) {
                                // with more than nine items the end footer is hidden
                                if (selectItemAdapter.data.size > 9) {
                                    selectItemAdapter.loadMoreEnd(true)
                                } else {
                                    selectItemAdapter.loadMoreEnd()
                                }
                            }
                        }
                    })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }

    inner class Events {
        @Subscriber
        fun onEvent(play: SongMakeSelectPlayTO) {
            // Every row is then rebound, not just the clicked one, so each row's display follows
            // the new current play state.
            selectItemAdapter.setCurPlay(play)
            selectItemAdapter.notifyDataSetChanged()
        }
    }
}
