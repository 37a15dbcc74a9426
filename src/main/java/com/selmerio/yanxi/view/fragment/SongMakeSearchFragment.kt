/*
 * Shows a paged list of search results for a keyword stored in the fragment's arguments. Showing
 * the fragment again reads the keyword, resets paging and calls the inner Models.getDateList,
 * which requests one page through RESTInterface.SongMake and fills SongMakeSelectItemAdapter.
 * Pull-to-refresh and load-more both re-enter getDateList, and the isLoadMore flag tells it
 * whether to restart at page 1 or fetch the next page. curPager, maxPager and isLoadMore are
 * shared between these listeners and the network callbacks. Preview clicks go out over EventBus
 * and come back through Events to update the adapter, and scrolling past the touch slop posts hide
 * and show events for the upload control.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SongMakeSelectItemAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentSongMakeSearchItemBinding
import com.selmerio.yanxi.entity.db.SongMakeCacheDO
import com.selmerio.yanxi.entity.info.SongMakeSelectPlayTO
import com.selmerio.yanxi.entity.info.SongMakeSelectViewTO
import com.selmerio.yanxi.entity.net.Material
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.songMakeCacheDAO
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.view.activity.ChallengeActivity
import com.selmerio.yanxi.view.activity.SongMakeEditActivity
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SongMakeSearchFragment : BaseFragment(), IInitialize {

    private lateinit var models: Models
    private var title: String? = null
    lateinit var binding: FragmentSongMakeSearchItemBinding

    /**
     * 1-based page of the latest request; maxPager holds the server's totalpage from the last
     * successful response.
     */
    var curPager = 1
    var maxPager = 1
    /**
     * Set by each trigger before getDateList runs; onNext and onError read it again to choose
     * between refresh and load-more handling.
     */
    var isLoadMore = false
    /**
     * Fixed value passed as the second argument of mvSelect on every request.
     */
    private val type: Int = 3

    lateinit var adapter: SongMakeSelectItemAdapter


    override fun builderInit() {
        super<IInitialize>.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_song_make_search_item, container, false)
        models = Models()
        // binding and models are assigned first because the init callbacks use them. initEvent
        // also needs the adapter that initView creates.
        builderInit()
        return binding.root
    }

    override fun initStart() {
    }

    override fun initView() {
        adapter = SongMakeSelectItemAdapter()

        binding.lvDataList.adapter = adapter
        binding.lvDataList.layoutManager = LinearLayoutManager(activity)
    }

    override fun initEvent() {
        bindEventBus(Events())

        binding.laDismiss.setOnClickListener {
            EventBus.getDefault().post(SongMakeSelectViewTO(SongMakeSelectViewTO.View.pageList))
        }

        // One handler serves all child views of a row. It copies the clicked item into a fresh
        // cache record, then branches on the clicked view's id.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as Material.Data.MaterialBean

            val songMakeCacheDO = SongMakeCacheDO()

            songMakeCacheDO.pk = data.pk
            songMakeCacheDO.thumbnail = data.thumbnail
            songMakeCacheDO.composer = data.composer
            songMakeCacheDO.lyric_cache = data.lyricist
            songMakeCacheDO.mv_name = data.mv_name
            songMakeCacheDO.mv_orisinger = data.mv_orisinger
            songMakeCacheDO.audition_url = data.audition_url
            songMakeCacheDO.lyricist = data.lyricist

            when (view.id) {
                R.id.ll_zhizuo -> {
                    // Removes the LYRIC_CACHE entry from the record's map before it is stored and
                    // the edit screen is opened for this pk.
                    songMakeCacheDO.map.remove(SongMakeCacheHelper.CacheTable.LYRIC_CACHE)
                    activity!!.songMakeCacheDAO.put(songMakeCacheDO)

                    activity!!.startActivity(SongMakeEditActivity.startAction(activity!!, data.pk))
                }
                R.id.ll_shiting -> {
                    val oldPlay = this@SongMakeSearchFragment.adapter.getCurPlay()
                    val newPlay = SongMakeSelectPlayTO(pk = data.pk, url = data.audition_url, isPlay = true)
                    // Toggles the preview. If pk 5 is already playing and pk 5 is tapped,
                    // isPlay=false is posted. Tapping any other item, or an item that is paused,
                    // posts a play request.
                    if (oldPlay.pk == newPlay.pk && oldPlay.isPlay) {
                        newPlay.isPlay = false
                        EventBus.getDefault().post(newPlay)
                    } else {
                        EventBus.getDefault().post(newPlay)
                    }
                }
                R.id.ll_content -> {
                    activity!!.startActivity(ChallengeActivity.startAction(activity!!, data.pk, 1))
                }
            }
        }


        //刷新
        binding.laRefresh.setOnRefreshListener({
            // Refresh always restarts at page 1 and replaces the list.
            isLoadMore = false;
            models.getDateList();
        })

        //加载更多
        adapter.setOnLoadMoreListener({
            // Load-more asks for curPager+1. getDateList returns without a request when the last
            // page has already been loaded.
            isLoadMore = true
            models.getDateList()
        }, binding.lvDataList)

        val vc = ViewConfiguration.get(app.application)
        // Scroll steps smaller than the platform touch slop are ignored, so small jitters do not
        // toggle the upload control.
        val slop = vc.scaledTouchSlop

        binding.lvDataList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With a slop of 8, a step of dy=12 hides the control, dy=-12 shows it, and dy=3
                // posts nothing.
                if (dy > slop) {
                    EventBus.getDefault().post(SongMakeSelectViewTO(SongMakeSelectViewTO.View.uploadHide))
                } else if (dy < -slop) {
                    EventBus.getDefault().post(SongMakeSelectViewTO(SongMakeSelectViewTO.View.uploadShow))
                }
            }
        })
    }

    override fun initFinish() {

    }

    /**
     * Loading is started here instead of in onCreateView, so a fetch only begins when the
     * fragment's hidden state changes to visible. It then reloads from page 1 with the current
     * keyword.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Requires arguments to be set, as newInstance does; otherwise the !! throws.
            title = arguments!!.getString(IntentExtras.Song.MARK_SELECT_SEARCH_NAME)
            binding.tvTitle.text = "关键词：$title"

            maxPager = 1
            curPager = 1
            isLoadMore = false;
            models.getDateList()

            // Runs while the request is still pending, so it only redraws the current rows. New
            // rows arrive later in onNext.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    //region 页面跳转
    companion object {
        fun newInstance(title: String = "嫣汐"): SongMakeSearchFragment {
            val fragment = SongMakeSearchFragment()
            // Calls the member arguments(title) defined below, not the Fragment property.
            fragment.arguments(title)
            return fragment
        }
    }

    fun arguments(title: String): Bundle? {
        // Creates the Bundle only when none exists, so other extras already stored in it are kept
        // and the title is overwritten.
        if (arguments == null) arguments = Bundle()
        arguments?.run {
            putString(IntentExtras.Song.MARK_SELECT_SEARCH_NAME, title)
        }
        return arguments
    }
    //endregion


    //region Event 事件处理
    inner class Events {
        /**
         * Receives every SongMakeSelectPlayTO, including the ones this fragment posts from preview
         * clicks, and makes it the adapter's current play state before a full redraw.
         */
        @Subscriber
        fun onEvent(to: SongMakeSelectPlayTO) {
            adapter.setCurPlay(to)
            adapter.notifyDataSetChanged()
        }
    }
    //endregion


    //region Model 数据获取
    inner class Models {

        /**
         * Picks the page to request. A refresh gives 1; a load-more with curPager=2 and maxPager=4
         * gives 3. With curPager=4 and maxPager=4 it returns, so no request is made and the
         * refresh control stays enabled.
         */
        fun getDateList() {
            if (!isLoadMore) {//刷新获取词
                curPager = 1
            } else if (isLoadMore && curPager < maxPager) {//加载下一页
                curPager += 1
            } else {
                return
            }
            // Refresh is disabled while a request is in flight. Both onNext and onError turn it
            // back on.
            binding.laRefresh.isEnabled = false
            var observable = apiRetrofit.create(RESTInterface.SongMake::class.java)
                    .mvSelect(curPager, type, title)
                    .compose(bindToLifecycle<Material>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(object : NetObserver<Material> {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registers the subscription so dispose() in onDestroy can cancel it.
                    addDisposable(d)
                }

                override fun onNext(data: Material) {
                    try {
                        binding.laRefresh.isEnabled = true
                        binding.laRefresh.isRefreshing = false
                        // Load-more appends to the existing rows; a refresh first clears them with
                        // setNewData(null).
                        if (isLoadMore) {
                            adapter.loadMoreComplete()
                        } else {
                            adapter.setNewData(null)
                        }

                        if (data.data.materiallist != null) {
                            for (item in data.data.materiallist!!.toList()) {
                                adapter.addData(item)
                            }
                        }

                        val pager = data.data.totalpage

                        // A totalpage of 0 means no results, so the list is swapped for the
                        // empty-state image.
                        if (pager == 0) {
                            binding.laRefresh.visibility = View.GONE
                            binding.imgIsNo.visibility = View.VISIBLE
                        } else {
                            binding.laRefresh.visibility = View.VISIBLE
                            binding.imgIsNo.visibility = View.GONE
                        }
                        maxPager = pager
                        // Once the last page is reached, load-more is ended: with totalpage 2 and
                        // curPager 2 it ends. loadMoreEnd(true) is used when more than 9 rows are
                        // shown, and the default call otherwise.
                        if (curPager >= maxPager) {
                            if (adapter.data.size > 9) {
                                adapter.loadMoreEnd(true)
                            } else {
                                adapter.loadMoreEnd()
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while updating the views goes through the same error path
                        // as a network failure.
                        onError(e)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    binding.laRefresh.isEnabled = true
                    binding.laRefresh.isRefreshing = false
                    if (isLoadMore) {
                        adapter.loadMoreFail()
                        // Rolls back the page advanced in getDateList so the next load-more
                        // retries it. For example, a failed fetch of page 3 resets curPager to 2,
                        // and the next attempt requests 3 again.
                        curPager -= 1
                    }
                }

            })
        }
    }
    //endregion


    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscriptions collected through addDisposable.
        dispose()
    }
}
