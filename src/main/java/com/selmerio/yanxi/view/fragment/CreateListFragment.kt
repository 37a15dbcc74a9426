/*
 * Shows one horizontally scrolling, paged grid of materials of a given type. Tapping an item's
 * play control plays or pauses its audition audio, and tapping the item opens the editor. initView
 * reads the type from the arguments, registers a binder for item rows and one for the end marker,
 * then loads the first page. getMaterialList fetches the current page on an IO thread, then
 * appends the results and advances page on the main thread; pull-to-refresh, scrolling to the end
 * and login events each reset or reuse that counter. Playback state is kept in the player and in
 * createItemBinder's isPlay and playPosition, and the adapter redraws rows from them. Starting
 * playback posts a SearchPlayEvent so that lists of a different type pause. The EventBus
 * registration made in initView is removed in onDestroy.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.BottomDividerBinder
import com.selmerio.yanxi.adapter.CreateItemBinder
import com.selmerio.yanxi.adapter.OnLoadMoreListener
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.info.SearchPlayEvent
import com.selmerio.yanxi.entity.net.Material
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.SoundPlayer
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Describe: 创作列表分页面
 */
class CreateListFragment : Fragment(), CreateItemBinder.OnCreateItemClickListener {
    /**
     * Holds 1 for the newest list or 2 for the hot list; it is sent with each request and compared
     * against SearchPlayEvent.type.
     */
    private var utype: Int = 0
    private lateinit var createItemBinder: CreateItemBinder
    private lateinit var refreshLayout: SmartRefreshLayout
    val userPreferences: UserPreferences by lazy {
        UserPreferences.getInstance()
    }
    /**
     * This marker is appended after the last page arrives; because it is a String, it is drawn by
     * the divider binder.
     */
    private val bottomDivider = "bottomDivider"
    private var multiTypeAdapter: MultiTypeAdapter? = null
    private var itemList: MutableList<Any>? = null
    /**
     * Holds the next page to request; it starts at 1 and advances only after a response with code
     * 200.
     */
    private var page = 1
    private val player: SoundPlayer = SoundPlayer().autoStart(true)
    private var isRefresh: Boolean = false //是否刷新

    /**
     * Tapping the row that is already playing pauses it; any other tap resets the player, loads
     * the new URL and announces the play. playPosition is set in both cases, and the whole list is
     * redrawn so the previous row also updates.
     */
    override fun onCreateItemSongPlay(item: Material.Data.MaterialBean, position: Int) {
        if (player.isPlaying && player.playerUrl == item.audition_url) {
            pausePlay()
            createItemBinder.isPlay = false
        } else {
            player.reset()
            createItemBinder.isPlay = true
            playSong(item.audition_url)
            //如果播放了 其他item需要暂停 根据 utype来判断
            EventBus.getDefault().post(SearchPlayEvent(utype, true))
        }
        createItemBinder.playPosition = position
        multiTypeAdapter!!.notifyDataSetChanged()
    }

    override fun onCreateItemClick(item: Material.Data.MaterialBean?, position: Int) {
        if(player.isPlaying)
            pausePlay()
        activity?.let {
            ActivityUtil.startEditActivity(it,item?.pk?:throw NullPointerException())
        }
    }


    fun getLayoutId(): Int = R.layout.fragment_create_list

    private fun playSong(url: String) {
        player.load(url)
    }

    private fun pausePlay() {
        player.pause()
    }


    /**
     * 根据获取 utype 1 最新 2热门，获取列表
     */
    companion object {
        /**
         * The type is stored under the same key that initView reads back, so a fragment created
         * without these arguments fails at arguments!! in initView.
         */
        fun newInstance(type: Int): CreateListFragment {
            val createListFragment = CreateListFragment()
            val bundle = Bundle()
            bundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, type)
            createListFragment.arguments = bundle
            return createListFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = inflater.inflate(getLayoutId(), container, false)
        initView(mainView)
        return mainView
    }

    private fun initView(view: View) {
        val rvList: RecyclerView = view.findViewById(R.id.rv_create_list)
        //1 最新 2 热门
        utype = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)
        multiTypeAdapter = MultiTypeAdapter()
        itemList = mutableListOf()
        // With horizontal orientation, a span count of 3 means each column holds three items, and
        // the list scrolls sideways.
        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.orientation = RecyclerView.HORIZONTAL
        rvList.layoutManager = gridLayoutManager
        createItemBinder = CreateItemBinder(R.layout.search_song_result_item_layout)
        val bottomDividerBinder = BottomDividerBinder(R.layout.bottom_item_divider)
        createItemBinder.setOnCreateItemClickListener(this)
        // Rows are matched to binders by class: every MaterialBean uses createItemBinder, and
        // every String, which here is only bottomDivider, uses the divider binder.
        multiTypeAdapter!!.register(Material.Data.MaterialBean::class.java, createItemBinder)
        multiTypeAdapter!!.register(String::class.java, bottomDividerBinder)
        rvList.adapter = multiTypeAdapter
        refreshLayout = view.findViewById(com.zaltatro.djy.R.id.refreshLayout)
        //首次初始化需要禁用或对应设置
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                /**
                 * 只有在刷新的时候才需要关注
                 */
                page = 1
                // The list is cleared before the request, so it stays empty until the response
                // arrives; resetNoMoreData allows loading more again after the last page was
                // reached.
                itemList?.clear()
                isRefresh = true
                refreshLayout.resetNoMoreData()
                getMaterialList()
            }
        })
        //加载更多
        rvList.addOnScrollListener(object : OnLoadMoreListener() {
            override fun onLoadMore() {
                // Setting this to false makes onNext close the load-more indicator rather than the
                // refresh indicator.
                isRefresh = false
                getMaterialList()
            }
        })
        getMaterialList()
        // This registration is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    private fun getMaterialList() {
        //type 1最新  2热门
        val observer = object : NetObserver<Material> {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: Material) {
                // A response whose code is not 200 is ignored: nothing is appended, page does not
                // change and no indicator is closed.
                if (t.code == 200) {
                    itemList?.addAll(t.data.materiallist)
                    multiTypeAdapter?.items = itemList!!
                    // For example, with totalpage 3, the response for page 3 appends the divider
                    // and marks that there is no more data, while the responses for pages 1 and 2
                    // only close the refresh or load-more indicator.
                    if (t.data.totalpage == page) {
                        itemList?.add(bottomDivider)
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        if (isRefresh) {
                            refreshLayout.finishRefresh(true)
                        } else {
                            refreshLayout.finishLoadMore(true)
                        }
                    }
                    multiTypeAdapter?.notifyDataSetChanged()
                    page++
                }
            }
        }
        // The request uses the current page and utype; results are observed on the main thread, so
        // onNext can change the views and adapter directly.
        val observable = apiRetrofit.create(RESTInterface.SongMake::class.java).mvSelect(page, utype)
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    override
    fun onPause() {
        super.onPause()
        //拿到去暂停
        if (player.isPlaying) {
            pausePlay()
            // isPlay is cleared together with the pause, so the row shows as stopped when the user
            // returns.
            createItemBinder.isPlay = false
            multiTypeAdapter!!.notifyDataSetChanged()
        }
    }

    @Subscriber
    fun onEvent(event: LogInStateEvent) {
        //登录后重新获取列表
        if (event.isLogIn) {
            // Unlike pull-to-refresh, this path leaves isRefresh unchanged, so the next onNext
            // closes whichever indicator the previous request used.
            page = 1
            itemList?.clear()
            multiTypeAdapter?.notifyDataSetChanged()
            refreshLayout.resetNoMoreData()
            getMaterialList()
        }
    }

    /**
     * 播放
     */
    @Subscriber
    fun onSearchPlayEvent(event: SearchPlayEvent) {
        //搜索结果播放
        if (event.isPlay && player.isPlaying && utype != event.type) {
            // Only a play from a list with a different type pauses this one; the event this
            // fragment posts carries its own utype and is ignored here. Only the row at
            // playPosition is redrawn.
            pausePlay()
            createItemBinder.isPlay = false
            multiTypeAdapter!!.notifyItemChanged(createItemBinder.playPosition)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
