/*
 * Home screen fragment that shows a paging song list, a banner, and horizontal "recommend" and
 * "new" rows, all filled by callbacks from MainFragmentModel. The model receives this fragment as
 * its view (IMainFragmentModel) and answers requests such as getRecommendData and getDateList with
 * calls like showRecommendData, setListData, loadMoreData or showErrorView. Paging is driven from
 * onScrollChange and guarded by isLoadMore, which the list callbacks reset. The layout binding is
 * created in onCreateView before builderInit, and the rest of the fragment reads views through it.
 * The fragment also subscribes to an event bus and releases model work through dispose() in
 * onDestroy.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selmerio.base.utils.log
import com.selmerio.base.utils.runOnBackground
import com.selmerio.base.utils.runOnUi
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentMainBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.info.PlayerClearListEvent
import com.selmerio.yanxi.entity.net.HomeBannerListVO
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.model.BaseModel
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.HttpUtil
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.Live2DActivity
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.RankBoardsActivity
import com.selmerio.yanxi.view.activity.RecommendAndNewActivity
import com.selmerio.yanxi.view.activity.SearchActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.adapter.BannerViewHolder
import com.selmerio.yanxi.view.adapter.MainRecommendHotAdapter
import com.selmerio.yanxi.view.adapter.MainSection
import com.selmerio.yanxi.view.adapter.MainSectionAdapter
import com.selmerio.yanxi.view.imodel.IMainFragmentModel
import com.selmerio.yanxi.view.model.MainFragmentModel
import com.umeng.analytics.MobclickAgent
import com.zhouwei.mzbanner.holder.MZHolderCreator

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.Subscriber

/**
 * @Description: 首页
 */
@Deprecated("2.0.7版本废弃")
class MainFragment : BaseFragment(), IInitialize, IMainFragmentModel, SwipeRefreshLayout.OnRefreshListener,
        NestedScrollView.OnScrollChangeListener, MZHolderCreator<BannerViewHolder>, BaseModel.DisposableListener {
    /**
     * Assigned in onCreateView before builderInit; every view access in the fragment goes through
     * it.
     */
    private lateinit var binding: FragmentMainBinding
    private lateinit var immersionBar: ImmersionBar //沉浸式状态栏和导航栏
    private lateinit var guestAdapter: MainSectionAdapter
    private lateinit var recommendHotAdapter: MainRecommendHotAdapter
    private lateinit var newAdapter: MainRecommendHotAdapter
    /**
     * Set only by the in-list "try" click; the scrollY parameter of onScrollChange hides this
     * field inside that method.
     */
    private var scrollY: Int = 0 //滑动的距离
    /**
     * True while a next-page request is pending, so repeated scroll events don't queue duplicate
     * requests; setListData and loadMoreData reset it.
     */
    private var isLoadMore = false
    /**
     * Mirrors the sections shown in guestAdapter: rebuilt by setListData and appended to by
     * loadMoreData.
     */
    private val guestList = ArrayList<MainSection>()
    /**
     * Created with this fragment as its view, so its results come back through the
     * IMainFragmentModel overrides below.
     */
    internal var mainFragmentModel = MainFragmentModel(this)



    companion object {
        // Attaches an empty argument Bundle; the fragment reads no arguments.
        fun newInstance(): MainFragment {
            val args = Bundle()
            val fragment = MainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 初始化，请务必执行
     */
    override fun builderInit() {
        // Delegates to the IInitialize default implementation rather than to BaseFragment.
        super<IInitialize>.builderInit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before builderInit, because the init callbacks use binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        //初始化沉浸式状态栏和导航栏
        immersionBar = ImmersionBar.with(this)
        // Tints the navigation bar and applies the settings; the toolbar is then padded below the
        // status bar.
        immersionBar.statusBarColorTransformEnable(false).navigationBarColor(R.color.bg_color_06).init()
        ImmersionBar.setTitleBar(activity!!, binding.toolbar)
    }

    override fun initView() {
        val activity = this.activity!!
        //设置主题
        binding.laRefresh.setProgressBackgroundColor(R.color.bg_color_00)
        binding.laRefresh.setColorSchemeResources(R.color.bg_color_01, R.color.bg_color_02, R.color.bg_color_03)
        //设置主适配
        guestAdapter = MainSectionAdapter(null)
        // Three-column grid for the main song sections.
        val layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerGuest.layoutManager = layoutManager
        binding.recyclerGuest.adapter = guestAdapter
        //标题栏和状态栏的总高度（取负值）
        val titleBarParams = binding.toolbar.layoutParams
        var i = -titleBarParams.height
        i -= ImmersionBar.getStatusBarHeight(activity)
        // Scrolling is left to the surrounding NestedScrollView, whose scroll events drive paging
        // in onScrollChange.
        binding.recyclerGuest.isNestedScrollingEnabled = false
        //推荐和最新适配器集合
        recommendHotAdapter = MainRecommendHotAdapter(R.layout.layout_main_fragment_list_item)
        // Horizontal grid with two rows; showNewWorkData can later swap the "new" row to one row
        // for short lists.
        binding.recyclerHot.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false)
        binding.recyclerHot.adapter = recommendHotAdapter
        newAdapter = MainRecommendHotAdapter(R.layout.layout_main_fragment_list_item)
        binding.recyclerNew.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false)
        binding.recyclerNew.adapter = newAdapter
        //获取默认播放列表
        mainFragmentModel.getDefaultPlayList()
    }

    override fun initEvent() {
        val activity = this.activity!!
        mainFragmentModel.setDisposableListener(this)
        bindEventBus(Events())
        // Live2D needs both a login and a network connection; music playback is paused first so it
        // doesn't run under the new screen.
        binding.ivLive2d.onClick {  //看看开个live2d activity
            if ((getUserPreferences(activity).isLogin() && HttpUtil.isNetworkConnected(activity))) {
                if (MediaPlayerManager.getInstance().isPlaying) {
                    MediaPlayerManager.getInstance().pausePlayer()
                }
                startActivity(Live2DActivity.startAction(activity))
                MobclickAgent.onEvent(activity, "Live2dMain")
            } else {
                // Without login or network the user is sent to login along with a path built from
                // the current activity.
                val outPath = activityToView(activity, newPath(activity))
                startActivity(LoginActivity.startAction(activity, outPath))
            }
        }
        binding.laSearch.onClick {
            startActivity(SearchActivity.startAction(activity))
        }
        binding.laRefresh.setOnRefreshListener(this)
        binding.nestedScroll.setOnScrollChangeListener(this)
        guestAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.re_root_try -> {
                    // Reads the on-screen position of the "love" image and scrolls by its window y
                    // minus 80 px, bringing that image near the top.
                    val imgWeizhi = intArrayOf(0, 0)
                    binding.ivLove.getLocationInWindow(imgWeizhi)
                    val x = imgWeizhi[0]
                    val y = imgWeizhi[1]
                    scrollY = y
                    log("--x:$x--y:$y")
                    binding.nestedScroll.scrollBy(0, scrollY - 80)
                }
                R.id.cd_item -> {
                    if (HttpUtil.isNetworkConnected(activity)) {
                        // Section items carry their song in bean.t; clicks are ignored while
                        // offline.
                        val bean = adapter.getItem(position) as MainSection
                        startActivity(SongPlayerActivity.startAction(activity, bean.t.song_id.toLong()))
                    }
                }
            }
        }
        //排行榜相关的点击事件
        binding.tvRank.onClick {
            startActivity(RankBoardsActivity.startAction(activity))
        }
        binding.ivRank.onClick {
            startActivity(RankBoardsActivity.startAction(activity))
        }
        //推荐相关点击事件
        binding.tvRecommend.onClick {
            // Argument 0 opens the recommend tab and 1 the new tab, for title, arrow and image
            // alike.
            startActivity(RecommendAndNewActivity.startAction(activity, 0))
        }
        binding.ivRecommendRight.onClick {
            startActivity(RecommendAndNewActivity.startAction(activity, 0))
        }
        binding.ivRecommend.onClick {
            startActivity(RecommendAndNewActivity.startAction(activity, 0))
        }
        //最新相关点事件
        binding.tvNew.onClick {
            startActivity(RecommendAndNewActivity.startAction(activity, 1))
        }
        binding.ivNewRight.onClick {
            startActivity(RecommendAndNewActivity.startAction(activity, 1))
        }
        binding.ivNew.onClick {
            startActivity(RecommendAndNewActivity.startAction(activity, 1))
        }
        //推荐和最新列表的点击事件
        recommendHotAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (HttpUtil.isNetworkConnected(activity)) {
                // Both rows use the raw list beans, unlike the section adapter above.
                val bean = adapter.getItem(position) as HomeListVO.Data.ListBean
                startActivity(SongPlayerActivity.startAction(activity, bean.song_id.toLong()))
            }
        }
        newAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (HttpUtil.isNetworkConnected(activity)) {
                val bean = adapter.getItem(position) as HomeListVO.Data.ListBean
                startActivity(SongPlayerActivity.startAction(activity, bean.song_id.toLong()))
            }
        }
    }

    /**
     * First load: banner, recommend row, new row, then page one of the main list (true requests a
     * fresh list).
     */
    override fun initFinish() {
        //获取banner数据
        mainFragmentModel.getBannerDate()
        //获取推荐数据
        mainFragmentModel.getRecommendData()
        //获取最新数据
        mainFragmentModel.getNewWorkData()
        //开始刷新
        mainFragmentModel.getDateList(true)
    }

    override fun onResume() {
        super.onResume()
        // Analytics page tracking is paired with onPageEnd in onPause; the banner likewise starts
        // here and pauses there.
        MobclickAgent.onPageStart(this::class.java.simpleName) //统计页面
        binding.banner.start()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
        binding.banner.pause()
    }

    /**
     * 重新加载
     */
    internal fun reload() {
        //获取banner数据
        mainFragmentModel.getBannerDate()
        //获取推荐数据
        mainFragmentModel.getRecommendData()
        //获取最新数据
        mainFragmentModel.getNewWorkData()
        //开始刷新
        mainFragmentModel.getDateList(true)
    }

    /**
     * 空布局
     */
    private val emptyData: LayoutEmptyViewBinding by lazy {
        // Inflated once on first use and reused by showEmptyView and by the error view's retry.
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater,
                R.layout.layout_empty_view, null, false).apply {
            this.tvToast.text = "找不到啊找不到"
            this.btnOk.visibility = View.GONE
        }
    }

    /**
     * 错误空布局
     */
    private val errorNetwork: LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity!!.layoutInflater,
                R.layout.layout_empty_view, null, false).apply {
            this.tvToast.text = "糟糕！没网络！"
            this.btnOk.text = "重试"
            // Retry first shows the plain empty view, so the error text is gone while the reload
            // runs.
            this.btnOk.onClick {
                guestAdapter.setEmptyView(emptyData.root)
                reload()
            }
        }
    }

    /**
     * 显示空白图
     */
    override fun showEmptyView() {
        // Every result callback stops the pull-to-refresh spinner, whatever the outcome.
        binding.laRefresh.isRefreshing = false
        guestAdapter.setEmptyView(emptyData.root)
    }

    /**
     * 错误页面
     */
    override fun showErrorView() {
        binding.laRefresh.isRefreshing = false
        // Hides the song area; setListData makes it visible again once data arrives.
        binding.reGuest.visibility = View.GONE
        guestAdapter.setEmptyView(errorNetwork.root)
    }

    /**
     * 显示提示
     */
    override fun showToast(msg: String, showTime: Int) {
        // Any exception from showing the toast is ignored.
        try {
            this.toast(msg)
        } catch (e: Exception) {
        }
    }

    /**
     * Pull-to-refresh reloads both rows and page one of the list but not the banner.
     */
    override fun onRefresh() {
        mainFragmentModel.getRecommendData()
        mainFragmentModel.getNewWorkData()
        mainFragmentModel.getDateList(true)
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val child = v!!.getChildAt(0) //得到第一个子Views 高度
        // Largest scroll offset: content height minus viewport, e.g. 3000 - 1000 = 2000 px.
        val scrollDiff = child.measuredHeight - v.measuredHeight
        // 如果滑动到底部,加载数据
        if (scrollY > oldScrollY && scrollY + 500 >= scrollDiff && !isLoadMore) {
            guestAdapter.loadMoreEnd(true)
            showLoadingView()
            // The next page (false means append) is requested with a 500 ms argument to
            // runOnBackground, and isLoadMore is set at once to block repeats.
            runOnBackground(500L) {
                mainFragmentModel.getDateList(false)
            }
            isLoadMore = true
        }
    }

    /**
     * 显示推荐的数据
     */
    override fun showRecommendData(data: List<HomeListVO.Data.ListBean>) {
        binding.laRefresh.isRefreshing = false
        if (data.isNotEmpty()) {
            // Clears the old items so a refresh replaces the row instead of appending to it.
            recommendHotAdapter.setNewData(null)
            binding.llRecommend.visibility = View.VISIBLE
            recommendHotAdapter.addData(data)
            recommendHotAdapter.notifyDataSetChanged()
        } else {
            // An empty result hides the whole recommend block.
            binding.llRecommend.visibility = View.GONE
        }
    }

    /**
     * 显示最新的数据
     */
    override fun showNewWorkData(data: List<HomeListVO.Data.ListBean>) {
        binding.laRefresh.isRefreshing = false
        if (data.isNotEmpty()) {
            newAdapter.setNewData(null)
            binding.llNewWork.visibility = View.VISIBLE
            // Up to three items fit in one horizontal row; more use two rows, so 5 items fill a 3
            // + 2 grid.
            if (data.size <= 3) {
                binding.recyclerNew.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false)
            } else {
                binding.recyclerNew.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false)
            }
            newAdapter.addData(data)
            newAdapter.notifyDataSetChanged()
        } else {
            binding.llNewWork.visibility = View.GONE
        }
    }

    /**
     * 设置歌曲列表
     */
    override fun setListData(homesong: List<HomeListVO.Data.ListBean>) {
        binding.reGuest.visibility = View.VISIBLE
        binding.laRefresh.isRefreshing = false
        // A full reload: the adapter and guestList are emptied and the paging flag cleared before
        // each bean is converted through addItemData.
        guestAdapter.setNewData(null)
        guestList.clear()
        isLoadMore = false
        homesong
                .mapTo(guestList) { guestAdapter.addItemData(it) }
        guestAdapter.addData(guestList)
        guestAdapter.notifyDataSetChanged()
    }

    /**
     * 设置分页
     */
    override fun loadMoreData(homesong: List<HomeListVO.Data.ListBean>) {
        guestAdapter.loadMoreComplete()
        // Index where the new page starts, e.g. 30 existing sections means the first new one sits
        // at 30.
        val lastSize = guestList.size
        val newSections = ArrayList<MainSection>()
        newSections.clear()
        homesong
                .mapTo(newSections) { guestAdapter.addItemData(it) }
        guestList.addAll(newSections)
        guestAdapter.addData(newSections)
        guestAdapter.notifyItemChanged(lastSize)
        // The loading dialog is dismissed via runOnBackground with a 100 ms argument, after the
        // items are added.
        runOnBackground(100L) { dismissLoadingView() }
        isLoadMore = false
    }

    /**
     * 没有更多内容
     */
    override fun noMoreData() {
        // isLoadMore stays true here, so further scrolling asks for no pages until setListData
        // resets it.
        dismissLoadingView()
        guestAdapter.loadMoreEnd(true)
    }

    /**
     * 加载中
     */
    private fun showLoadingView() {
        // The dialog is shown only when online.
        if (HttpUtil.isNetworkConnected(activity)) {
            loadingDialog.show()
        }
    }

    /**
     * 关闭加载中
     */
    private fun dismissLoadingView() {
        loadingDialog!!.dismiss()
    }

    /**
     * 设置banner的数据
     */
    override fun setBannerViewDate(data: ArrayList<HomeBannerListVO.ListBean>) {
        // Passes this fragment as the holder creator, so each page's view comes from
        // createViewHolder; pages rotate every 5000 ms.
        binding.banner.setPages(data, this)
        binding.banner.setDelayedTime(5000)
        binding.banner.start()
    }

    override fun createViewHolder(): BannerViewHolder {
        return BannerViewHolder()
    }

    inner class Events {

        /**
         * 清空播放清单以后自动加载默认的播放清单
         */
        @Subscriber
        fun onEvent(event: PlayerClearListEvent) {
            // After the play queue is cleared, the default playlist is requested again on the UI
            // thread with a 200 ms argument.
            runOnUi(200L) {
                mainFragmentModel.getDefaultPlayList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the model's pending work through the DisposableListener role registered in
        // initEvent.
        dispose()
    }
}
