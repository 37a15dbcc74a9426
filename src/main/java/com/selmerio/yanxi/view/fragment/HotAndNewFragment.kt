/*
 * Shows a three-column grid of songs fetched page by page from the Song REST interface's
 * getHotOrNewList, filtered by a show type, stype and pk id. newInstance stores those three values
 * in the fragment arguments, onCreate reads them back, and onCreateView inflates the binding,
 * creates Models and calls builderInit. Models.getDateList is the only loading path:
 * pull-to-refresh, the adapter's load-more, the retry button and initFinish all call it. Its
 * callbacks update the swipe layout, the adapter and the page counter. Scrolling the grid posts
 * SongMakeChallenge events on the default EventBus.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentRecommendAndNewBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.info.SongMakeChallenge
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.adapter.HotAndNewSectionAdapter
import com.selmerio.yanxi.view.adapter.MainSection
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus

/**
 * initStart must run before initView and initEvent, because both use adapter, which is only
 * assigned there.
 */
class HotAndNewFragment : BaseFragment(), IInitialize {
    /**
     * Inner class, so it can reach the fragment's binding, adapter, filters and lifecycle helpers.
     * page is the next page to ask for on load-more, and it starts at 1.
     */
    inner class Models {
        var page = 1
        /**
         * 若列表为空则第一页返回空界面
         * 若不为空则追加到adapter
         */
        fun getDateList(isRefresh: Boolean) {
            // A refresh always asks for page 1; load-more asks for the stored page. page only
            // moves on success, so a failed load-more or a retry asks for the same page again.
            val requestPage = if (isRefresh) 1 else page
            // Pull-to-refresh is turned off while the request runs. Every onNext and onError
            // branch turns it back on and ends the refresh animation.
            binding.swipeRefresh.isEnabled = false
            apiRetrofit.create(RESTInterface.Song::class.java)
                    .getHotOrNewList(showType, requestPage, pageSize, pk_id, stype)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<HomeListVO> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // The subscription is tracked here, so dispose() in onDestroy cancels
                            // a request that is still running.
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            binding.swipeRefresh.isEnabled = true
                            binding.swipeRefresh.finishRefresh()
                            // The network-error layout becomes the adapter's empty view.
                            // BaseQuickAdapter shows it only while the list has no items.
                            adapter.setEmptyView(errorNetwork.root)
                            if (!isRefresh) {
                                adapter.loadMoreFail()
                            }
                        }

                        override fun onNext(t: HomeListVO) {
                            if (t.data.homesong!!.isNotEmpty()) {
                                binding.swipeRefresh.isEnabled = true
                                binding.swipeRefresh.finishRefresh()
                                if (isRefresh) {
                                    // On refresh the old rows are cleared before the new page is
                                    // appended, so pull-to-refresh replaces the list.
                                    adapter.setNewData(null)
                                }
                                t.data.homesong!!.forEach {
                                    adapter.addData(adapter.addItemData(it))
                                }
                                // The counter comes from requestPage, not from page. Example: a
                                // refresh asks for page 1 and sets page to 2; the next load-more
                                // asks for 2 and sets it to 3.
                                page = requestPage + 1
                                adapter.notifyDataSetChanged()
                                if (!isRefresh) {
                                    adapter.loadMoreComplete()
                                }
                            } else {
                                binding.swipeRefresh.isEnabled = true
                                binding.swipeRefresh.finishRefresh()
                                // A requested page of 1 means the first page came back empty, so the
                                // empty view is shown. Otherwise the end of an already filled list
                                // was reached.
                                if (requestPage == 1) {
                                    // A first page with no songs, whether from a refresh or the
                                    // first load, shows the empty-data layout. An empty later page
                                    // instead tells the adapter there is no more data to load.
                                    adapter.setEmptyView(emptyData.root)
                                } else {
                                    adapter.loadMoreEnd()
                                }
                            }
                        }
                    })
        }
    }

    private var pk_id: Long = 0
    companion object {
        /**
         * The values are kept in the arguments Bundle, not only in fields, so Android hands them
         * back when it recreates the fragment. onCreate reads them from there.
         */
        fun newInstance(type: Int, pk: Long, stype: Int): HotAndNewFragment {
            val hotAndNewFragment = HotAndNewFragment()
            hotAndNewFragment.argumentsShowType(type)
            hotAndNewFragment.argumentsStype(stype)
            hotAndNewFragment.argumentsPkId(pk)
            return hotAndNewFragment
        }
    }

    /**
     * Each of the three argument writers creates the Bundle only if none exists, so all three
     * values land in the same Bundle.
     */
    private fun argumentsShowType(showType: Int): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, showType)
        return arguments
    }

    private fun argumentsStype(stype: Int): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putInt(IntentExtras.Fragment.FRAGMENT_TYPE, stype)
        return arguments
    }

    private fun argumentsPkId(showType: Long): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putLong(IntentExtras.Fragment.FRAGMENT_PK_ID, showType)
        return arguments
    }

    private var showType: Int = 0
    private var stype: Int = 0

    private lateinit var binding: FragmentRecommendAndNewBinding
    private lateinit var models: Models

    private lateinit var adapter: HotAndNewSectionAdapter
    private var songList = ArrayList<MainSection>()
    private var pageSize = 18
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! requires the fragment to have been built through newInstance or given arguments
        // some other way. Keys that are missing read as 0.
        showType = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)
        stype = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_TYPE)
        pk_id = arguments!!.getLong(IntentExtras.Fragment.FRAGMENT_PK_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_and_new, container, false)
        models = Models()
        builderInit()
        return binding.root
    }

    /**
     * Lazy and inflated without a parent, so a single view is reused every time it is set as the
     * empty view. Its button is hidden because there is nothing to retry.
     */
    val emptyData: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(
                activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
                .apply {
                    tvToast.text = "找不到啊找不到"
                    btnOk.visibility = View.GONE
                }
    }
    val errorNetwork: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(
                activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
                .apply {
                    tvToast.text = "糟糕！没网络！"
                    btnOk.text = "重试"
                    // Retry first swaps in the empty-data view. It then loads with isRefresh
                    // false, which asks for the stored page, and that page is 1 if nothing has
                    // loaded yet.
                    btnOk.onClick {
                        adapter.setEmptyView(emptyData.root)
                        models.getDateList(false)
                    }
                }
    }

    override fun initStart() {
        adapter = HotAndNewSectionAdapter(songList)
    }

    override fun initView() {
        // Three columns, so a full page of 18 items (pageSize) fills six rows.
        binding.recycler.layoutManager = GridLayoutManager(activity, 3)
        adapter.setNewData(songList)
        binding.recycler.adapter = adapter
    }

    override fun initEvent() {
        adapter.setOnItemClickListener { _, view, position ->
            val info = adapter.getItem(position) as MainSection
            // The row's song_id is converted to Long for the player screen's start intent.
            startActivity(SongPlayerActivity.startAction(activity!!, info.t.song_id.toLong()))
        }

        binding.swipeRefresh.setOnRefreshListener {
            models.getDateList(true)
        }

        binding.swipeRefresh.setRefreshHeader(AnimationHeader(activity))

        // The refresh layout's own load-more is turned off. Paging goes only through the adapter's
        // load-more listener registered below.
        binding.swipeRefresh.setEnableLoadMore(false)

        val requestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
            models.getDateList(false)
        }

        adapter.setOnLoadMoreListener(requestLoadMoreListener, binding.recycler)

        val vc = ViewConfiguration.get(app.application)
        val touchSlop = vc.scaledTouchSlop
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling toward later items posts uploadHide, and scrolling back posts
                // uploadShow. When dy is 0, nothing is posted.
                if (dy > 0) {
                    EventBus.getDefault().post(SongMakeChallenge(SongMakeChallenge.View.uploadHide))
                } else if (dy < 0) {
                    EventBus.getDefault().post(SongMakeChallenge(SongMakeChallenge.View.uploadShow))
                }
            }
        })
    }

    override fun initFinish() {
        // The first load runs with page still at 1, so it asks for page 1. If that page is empty,
        // the empty-data view is shown.
        models.getDateList(false)
    }

    override fun onResume() {
        super.onResume()
        // onPageStart here and onPageEnd in onPause report this page's visible time to the
        // analytics agent under the class's simple name.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscriptions collected through addDisposable in getDateList.
        dispose()
    }
}
