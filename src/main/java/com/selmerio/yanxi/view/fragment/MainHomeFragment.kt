/*
 * Builds a home screen as a two-column list with a banner header, a batch of randomly recommended
 * songs at the top and paged song sections below, loaded by three Retrofit/RxJava requests. The
 * Models inner class makes every request and updates the shared list state: dateList, randomSize,
 * curPager, maxPager and isLoadMore. The Views inner class fills the banner header and sets
 * bannerHeight, which the scroll listener uses to fade the toolbar in. initFinish starts all three
 * requests. Pull-to-refresh and reload fetch the random batch and the banner again, while
 * load-more asks for the next page.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmerio.base.utils.log
import com.selmerio.base.utils.runOnUi
import com.selmerio.base.view.bannerlayout.CustomBanner
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.HomeSectionAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentMainHomeViewBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.databinding.ListItemBannerBinding
import com.selmerio.yanxi.entity.net.HomeBannerListVO
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.entity.net.HomeRandoListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.Live2DActivity
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.activity.RankBoardsActivity
import com.selmerio.yanxi.view.activity.SearchActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

@Deprecated("")
class MainHomeFragment : BaseFragment(), IInitialize, MainActivity.MainReloadInterface {
    /**
     * Scroll offset in pixels, summed from every onScrolled dy since the listener was added and
     * compared with bannerHeight. Nothing resets it, including reload.
     */
    private var totalDy = 0
    /**
     * Set only by Views.addHeaderView, so it stays 0 until a non-empty banner list arrives.
     */
    private var bannerHeight = 0
    var ScroolType = 0//1 after a reload, back to 0 on the next scroll past the banner
    private lateinit var immersionBar: ImmersionBar
    private lateinit var binding: FragmentMainHomeViewBinding
    private lateinit var headBinding: ListItemBannerBinding
    private lateinit var homeAdapter: HomeSectionAdapter
    /**
     * Models and Views are inner classes created on first use, so they can reach the bindings and
     * the adapter.
     */
    val models by lazy { Models() }
    val views by lazy { Views() }
    private lateinit var refreshListener: SwipeRefreshLayout.OnRefreshListener
    var isLoadMore: Boolean = false//是次刷新还是更多
    var curPager = 1//当前页
    /**
     * Total pages from the last list response. Load-more moves curPager forward only while
     * curPager is below this value.
     */
    var maxPager = 1
    /**
     * The first randomSize entries are the current random batch and the rest are accumulated page
     * sections. getNewPushList rebuilds the adapter from this list.
     */
    val dateList = ArrayList<HomeSectionAdapter.HomeSection>()
    private var randomSize = 0//random items at the front of dateList

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_home_view, container, false)
        // The header is inflated with no parent. initView attaches it to the adapter with
        // addHeaderView.
        headBinding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_banner, null, false)
        builderInit()
        return binding.root
    }

    override fun builderInit() {
        super.builderInit()
    }

    override fun initStart() {
        immersionBar = ImmersionBar.with(this)
        immersionBar
                .statusBarColorTransformEnable(false)
                .navigationBarColor(R.color.bg_color_06)
                .init()
        ImmersionBar.setTitleBar(activity!!, binding.toolbar)
    }

    override fun initView() {
        binding.laSearch.alpha = 0.4F
        binding.laRefresh.setColorSchemeResources(R.color.text_color_01)
        homeAdapter = HomeSectionAdapter(null)
        // Two spans, so items share a row unless the adapter's span settings say otherwise.
        binding.lvDataList.layoutManager = object : GridLayoutManager(activity, 2) {
            // Layout errors are swallowed so a bad layout pass does not crash the list
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Throwable) {
                }
            }
        }
        binding.lvDataList.adapter = homeAdapter
        homeAdapter.addHeaderView(headBinding.root)
    }

    override fun initEvent() {
        val activity = activity!!
        // A song cell opens the player with that item's song_id, and the la_cuocuo child starts a
        // full reload.
        homeAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.la_home_item ->
                    (adapter.getItem(position) as HomeSectionAdapter.HomeSection).let { item ->
                        startActivity(SongPlayerActivity.startAction(activity, item.t.song_id.toLong()))
                    }
                R.id.la_cuocuo ->
                    models.reload()
            }
        }
        binding.lvDataList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with bannerHeight 400 and totalDy 100, alpha is 0.25, so the toolbar
                // shows bg_color_06 at a quarter strength over transparent (color 0).
                totalDy += dy
                if (totalDy <= bannerHeight) {
                    val alpha = totalDy.toFloat() / bannerHeight
                    binding.toolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(activity, R.color.bg_color_06), alpha))
                } else {
                    // Past the banner, ScroolType 0 paints the full colour. ScroolType 1, set by
                    // reload, blends with fraction 0 and gives transparent. The flag is then
                    // cleared, so the next scroll event past the banner paints the full colour
                    // again.
                    if (ScroolType == 0) {
                        binding.toolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(activity, R.color.bg_color_06), 1F))
                    } else {
                        binding.toolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(activity, R.color.bg_color_09), 0F))
                        ScroolType = 0
                    }
                }
            }
        })
        // Refresh fetches only the random batch and the banner, not the paged list. With no
        // adapter data it just stops the spinner and re-enables the gesture.
        refreshListener = SwipeRefreshLayout.OnRefreshListener {
            if (homeAdapter.data.size > 0) {
                models.getNewPushList()
                models.getBannerDate()
            } else {
                binding.laRefresh.isEnabled = true
                binding.laRefresh.isRefreshing = false
            }
        }
        binding.laRefresh.setOnRefreshListener(refreshListener)
        // isLoadMore must be true before getDateList runs, or it would reset to page 1 instead of
        // moving forward.
        homeAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                isLoadMore = true
                models.getDateList()
            }
        }, binding.lvDataList)
        binding.ivLive2d.onClick {
            // Live2D needs a logged-in user. Otherwise the login screen opens with the value built
            // by activityToView(newPath()).
            if (activity.getUserPreferences().isLogin()) {
                startActivity(Live2DActivity.startAction(activity))
            } else {
                activity.activityToView(activity.newPath()).let { it ->
                    startActivity(LoginActivity.startAction(activity, it))
                }
            }
        }
        binding.laSearch.onClick { startActivity(SearchActivity.startAction(activity)) }
    }

    /**
     * The three requests run at the same time and may answer in any order. getNewPushList re-adds
     * dateList after its random batch, so page items that have already arrived are kept.
     */
    override fun initFinish() {
        models.getDateList()
        models.getNewPushList()
        models.getBannerDate()
    }

    /**
     * MainActivity.MainReloadInterface hook. It takes the same path as the la_cuocuo button.
     */
    override fun mainReload() {
        models.reload()
    }


    inner class Models {
        /**
         * isLoadMore is reset so a later getDateList starts again from page 1. Setting
         * isRefreshing only shows the spinner; the listener is called by hand after 1000 ms, and
         * that is what starts the requests.
         */
        fun reload() {
            isLoadMore = false
            binding.lvDataList.smoothScrollToPosition(0)
            binding.laRefresh.visibility = View.VISIBLE
            binding.laRefresh.isRefreshing = true
            runOnUi(1000) {
                ScroolType = 1
                refreshListener.onRefresh()
            }
        }

        /**
         * Only a non-null, non-empty banner list reaches the header. An error or an empty list
         * leaves the current header as it is.
         */
        fun getBannerDate() {
            getApiRetrofit().create(RESTInterface.Home::class.java).getHomeBanner()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<HomeBannerListVO> {
                        override fun onNext(t: HomeBannerListVO) {
                            t.list?.let {
                                if (it.isNotEmpty()) {
                                    views.addHeaderView(it)
                                }
                            }
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // Each subscription is bound to the lifecycle through bindToLifecycle
                            // and also handed to addDisposable.
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    })
        }

        fun getNewPushList() {
            // Pull-to-refresh stays disabled while this request runs; any response or error turns
            // it back on here.
            binding.laRefresh.isEnabled = false
            getApiRetrofit().create(RESTInterface.Home::class.java).getRandomList()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<HomeRandoListVO> {
                        // The spinner stops on any response. Only code 200 changes the list.
                        override fun onNext(t: HomeRandoListVO) {
                            binding.laRefresh.isEnabled = true
                            binding.laRefresh.isRefreshing = false
                            if (t.code == 200) {
                                homeAdapter.setNewData(null)
                                val list = t.list
                                // Example: dateList [r1, r2, p1..p10] with randomSize 2, and three
                                // new items n1..n3. The adapter gets n1..n3, the layout entry,
                                // then p1..p10. dateList becomes [n1, n2, n3, p1..p10] and
                                // randomSize becomes 3.
                                val newDateList = ArrayList<HomeSectionAdapter.HomeSection>()
                                list.forEach {
                                    // homeAdapter.addData(it) is called once per raw item, and the
                                    // HomeSection it returns is collected. The sections are added
                                    // to the adapter together below.
                                    newDateList.add(homeAdapter.addData(it))
                                }
                                homeAdapter.addData(newDateList)
                                homeAdapter.addData(homeAdapter.addLayout())
                                // Needs randomSize to be no larger than dateList.size. Both start
                                // at 0 and are updated together below.
                                dateList.subList(0, randomSize).clear()
                                homeAdapter.addData(dateList)
                                // dateList becomes the new random items followed by its other
                                // contents, without the layout entry; the previous random batch
                                // is dropped above.
                                newDateList.addAll(dateList)
                                dateList.clear()
                                dateList.addAll(newDateList)
                                randomSize = list.size
                                // Redraws the whole list once, after the adapter holds the full
                                // new order.
                                homeAdapter.notifyDataSetChanged()
                            }
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            binding.laRefresh.isEnabled = true
                            binding.laRefresh.isRefreshing = false
                            toast("糟糕！没网络！")
                        }
                    })
        }

        fun getDateList() {
            // Refresh always asks for page 1. Load-more moves forward one page only while curPager
            // < maxPager. Example: with maxPager 3 and curPager 3, it returns without sending a
            // request.
            if (!isLoadMore) {
                curPager = 1
            } else {
                if (isLoadMore && curPager < maxPager)
                    curPager++
                else
                    return
            }
            binding.laRefresh.isEnabled = false
            getApiRetrofit().create(RESTInterface.Home::class.java).getHomeList(curPager)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<HomeListVO> {
                        override fun onNext(t: HomeListVO) {
                            if (t.code == 200) {
                                binding.laRefresh.isEnabled = true
                                binding.laRefresh.isRefreshing = false
                                // Load-more keeps the current rows and closes the loading footer.
                                // Refresh clears the adapter first.
                                if (isLoadMore) {
                                    homeAdapter.loadMoreComplete()
                                } else {
                                    homeAdapter.setNewData(null)
                                }
                                val list = t.data.homesong
                                // An empty page shows the "找不到啊找不到" empty view instead of adding
                                // rows.
                                if (list.isEmpty()) {
                                    homeAdapter.emptyView = emptyData.root
                                } else {
                                    val pageList = ArrayList<HomeSectionAdapter.HomeSection>()
                                    list.forEach {
                                        pageList.add(homeAdapter.addData(it))
                                    }
                                    dateList.addAll(pageList)
                                    // Refresh re-adds all of dateList, including any random batch.
                                    // Load-more adds only the new page, because the earlier rows
                                    // are still shown.
                                    homeAdapter.addData(if (isLoadMore) pageList else dateList)
                                }
                                val totalPage = t.data.totalpage
                                // totalpage 0 hides the whole refresh layout, list included. Any
                                // other value shows it.
                                if (totalPage == 0) {
                                    binding.laRefresh.visibility = View.GONE
                                } else {
                                    binding.laRefresh.visibility = View.VISIBLE
                                }
                                maxPager = totalPage
                                // On the last page the footer ends. Example: with totalPage 2,
                                // curPager 2 and 8 adapter rows, loadMoreEnd(true) hides the end
                                // view; with 10 or more rows the end view is shown.
                                if (curPager >= totalPage) {
                                    if (homeAdapter.data.size < 10) {
                                        homeAdapter.loadMoreEnd(true)
                                    } else {
                                        homeAdapter.loadMoreEnd()
                                    }
                                }
                            }
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            binding.laRefresh.isEnabled = true
                            binding.laRefresh.isRefreshing = false
                            // Shows the network-error empty view. A failed load-more also moves
                            // curPager back, so a retry asks for the same page again.
                            homeAdapter.emptyView = errorNetwork.root
                            if (isLoadMore) {
                                homeAdapter.loadMoreFail()
                                curPager--
                            }
                        }
                    })
        }
    }

    /**
     * Empty view with its button hidden. The retry action below switches back to it.
     */
    val emptyData: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "找不到啊找不到"
            btnOk.visibility = View.GONE
        }
    }
    /**
     * Network-error view whose "重试" button swaps in the empty view and calls getDateList again.
     * That call keeps the current isLoadMore, so a failed load-more retries its page.
     */
    val errorNetwork: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "糟糕！没网络！"
            btnOk.text = "重试"
            btnOk.onClick {
                homeAdapter.emptyView = emptyData.root
                models.getDateList()
            }
        }
    }

    inner class Views {
        /**
         * Runs on every successful banner response. It sets the pages again, re-registers the
         * click handlers and restarts auto-turning every 3000 ms.
         */
        fun addHeaderView(beans: ArrayList<HomeBannerListVO.ListBean>) {
            val activity = activity!!
            headBinding.laBangdan.onClick { startActivity(RankBoardsActivity.startAction(activity)) }
            headBinding.bannerLayout.setPages(object : CustomBanner.ViewCreator<HomeBannerListVO.ListBean> {
                override fun createView(context: Context, position: Int): View {
                    return ImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }

                override fun updateUI(context: Context, view: View, position: Int, t: HomeBannerListVO.ListBean) {
                    Glide.with(context).load(t.picture.toString()).into(view as ImageView)
                }
            }, beans).startTurning(3000)
            headBinding.bannerLayout.setOnPageClickListener(object : CustomBanner.OnPageClickListener<HomeBannerListVO.ListBean> {
                override fun onPageClick(position: Int, t: HomeBannerListVO.ListBean) {
                    log(t.ptype.toString())
                    // ptype 0 opens purl in a web page with sharing and needs purl to be non-null.
                    // 1 opens obj_pk in the player, 2 opens it as a community post, and any other
                    // value does nothing.
                    when (t.ptype) {
                        0 -> startActivity(WebActivity.startAction(activity, t.purl!!, isShare = true))
                        1 -> startActivity(SongPlayerActivity.startAction(activity, t.obj_pk.toLong()))
                        2 -> startActivity(CommunityDetailActivity.startAction(activity, t.obj_pk.toLong()))
                    }
                }
            })
            // The fade distance is the banner's layout height minus the rank-board entry's layout
            // height. Example: 600 − 120 gives 480 px.
            val headerHeight = headBinding.bannerLayout.layoutParams.height - headBinding.laBangdan.layoutParams.height
            val titleBarOffset = -binding.toolbar.layoutParams.height
            val titleBarTop = titleBarOffset - ImmersionBar.getStatusBarHeight(activity)
            bannerHeight = headerHeight
        }
    }


    override fun onResume() {
        super.onResume()
        // The page name "Recomand" is paired with onPageEnd in onPause, so a page visit is counted
        // from resume to pause.
        MobclickAgent.onPageStart("Recomand")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("Recomand")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, for the disposables gathered through addDisposable.
        dispose()
    }


    companion object {

        /**
         * Attaches an empty arguments Bundle. The fragment reads none of its arguments.
         */
        fun newInstance(): MainHomeFragment {
            val args = Bundle()
            val fragment = MainHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
