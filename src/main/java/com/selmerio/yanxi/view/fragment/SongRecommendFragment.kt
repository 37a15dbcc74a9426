/*
 * Shows a paged list of recommended song materials fetched from RESTInterface.SongMake.mvSelect,
 * and lets the user preview or open each item. onCreateView calls initView, which builds the
 * MultiTypeAdapter, wires the refresh and load-more callbacks, and requests the first page; each
 * successful response appends to itemList and advances page. Audio preview is driven through the
 * player held by SearchRecommendFragment, and this fragment writes the shared recommend* fields
 * there so other screens can read which row is playing. The EventBus registration made in initView
 * is released in onDestroy.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.BottomDividerBinder
import com.selmerio.yanxi.adapter.CreateItemBinder
import com.selmerio.yanxi.entity.info.SearchPlayEvent
import com.selmerio.yanxi.entity.net.Material
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.ErrorLayout
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.SongEditActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SongRecommendFragment : Fragment(), CreateItemBinder.OnCreateItemClickListener {


    /**
     * Read from the arguments set by newInstance and sent with every mvSelect request.
     */
    private var utype: Int = 0

    override fun onCreateItemSongPlay(item: Material.Data.MaterialBean, position: Int) {
        // Tapping the row whose URL is already playing pauses it; any other case resets the player
        // and loads the tapped URL, so only one preview plays at a time.
        if (SearchRecommendFragment.player.isPlaying && SearchRecommendFragment.player.playerUrl == item.audition_url) {
            SearchRecommendFragment.player.pause()
            createItemBinder.setPlay(false)
            setPlayStatus(position, false)
        } else {
            SearchRecommendFragment.player.reset()
            createItemBinder.setPlay(true)

            setPlayStatus(position, true)
            SearchRecommendFragment.player.load(item.audition_url)

        }
        // The whole list is redrawn so the previously playing row also loses its playing state.
        createItemBinder.setPlayPosition(position)
        multiTypeAdapter!!.notifyDataSetChanged()
    }

    /**
     * Stops and resets any preview before opening the editor, so audio does not continue behind
     * SongEditActivity.
     */
    override fun onCreateItemClick(item: Material.Data.MaterialBean?, position: Int) {
        if (SearchRecommendFragment.player.isPlaying) {
            SearchRecommendFragment.player.pause()
        }
        SearchRecommendFragment.player.reset()
        setPlayStatus(position, false)
        multiTypeAdapter!!.notifyDataSetChanged()
        UmengDataReportUtil.onEvent(activity,
                R.string.v102_createpage_enter,
                "搜索页")
        val intent = Intent(activity, SongEditActivity::class.java)
        // item is nullable, so a null item puts a null "pk" extra.
        intent.putExtra("pk", item?.pk)
        startActivity(intent)
    }

    /**
     * 设置播放状态 是否播放， 索引号
     */
    private fun setPlayStatus(position: Int, isPlay: Boolean) {
        // These fields live on SearchRecommendFragment and are shared with it; 3 and 0 match the
        // values passed to CreateItemBinder in initView.
        SearchRecommendFragment.recommendPlayIndex = position
        SearchRecommendFragment.recommendType = 3
        SearchRecommendFragment.recommendIsPlay = isPlay
        SearchRecommendFragment.recommendPlayTypeIndex = 0
    }


    val userPreferences: UserPreferences by lazy { UserPreferences.getInstance() }
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Holds both MaterialBean rows and the bottomDivider string; the adapter renders each by its
     * class.
     */
    var itemList: MutableList<Any>? = null
    private val bottomDivider = "bottomDivider"
    var multiTypeAdapter: MultiTypeAdapter? = null
    private lateinit var createItemBinder: CreateItemBinder

    /**
     * Next page to request; it starts at 1 and is incremented after each successful response,
     * including the last page.
     */
    var page = 1
    var isRefresh = false
    var layout_error: ErrorLayout? = null

    val layoutId: Int
        get() = R.layout.fragment_create_list

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_create_list)
        layout_error = view.findViewById(com.zaltatro.djy.R.id.layout_error)
        val arguments = arguments
        // Throws if the fragment was created without arguments, so instances should come from
        // newInstance.
        utype = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)
        multiTypeAdapter = MultiTypeAdapter()
        itemList = mutableListOf<Any>()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        createItemBinder = CreateItemBinder(R.layout.search_song_recommend_result_item_layout,
                3, 0)


        val bottomDividerBinder = BottomDividerBinder(R.layout.bottom_item_divider)


        createItemBinder.setOnCreateItemClickListener(this)

        multiTypeAdapter!!.register(Material.Data.MaterialBean::class.java, createItemBinder)
        // Any String in itemList, here only bottomDivider, is drawn as the end-of-list divider.
        multiTypeAdapter!!.register(String::class.java, bottomDividerBinder)
        recyclerView.adapter = multiTypeAdapter
        refreshLayout = view.findViewById(com.zaltatro.djy.R.id.refreshLayout)
        // Pull-to-refresh is disabled, so in normal use only load-more triggers further requests.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Refresh restarts from page 1 and empties the list before the new first page is
                // appended.
                page = 1
                itemList?.clear()
                isRefresh = true
                refreshLayout.resetNoMoreData()
                getMaterialList()
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                getMaterialList()
            }
        })

        layout_error?.init()
        layout_error?.setContent(recyclerView)
        layout_error?.loading()
        // refreshLayout must already be assigned here, because onNext calls into it.
        getMaterialList()

        // Registered here and unregistered in onDestroy, pairing with the @Subscriber method
        // below.
        EventBus.getDefault().register(this)
    }


    fun getMaterialList() {
        val obs = getApiRetrofit().create(RESTInterface.SongMake::class.java)
                .mvSelect(page, utype)
        obs.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<Material> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        layout_error?.error()
                        // The retry button repeats the request with the same page, since page only
                        // advances on success.
                        layout_error?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                            layout_error?.loading()
                            getMaterialList()
                        }
                    }

                    override fun onNext(t: Material) {
                        // A response with any code other than 200 is treated like a network error
                        // and shows the retry state.
                        if (t.code == 200) {
                            layout_error?.ok()
                            itemList?.addAll(t.data.materiallist)
                            // The adapter is given the same list object, so later additions to
                            // itemList appear after notifyDataSetChanged.
                            multiTypeAdapter?.items= itemList!!
                            // On the last page the divider is appended and load-more is closed;
                            // for example, with totalpage 3, the third response adds the divider
                            // and stops further loading.
                            if (t.data.totalpage == page) {
                                itemList?.add(bottomDivider)
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            } else if (isRefresh) {
                                refreshLayout.finishRefresh(true)
                            } else {
                                refreshLayout.finishLoadMore(true)
                            }
                            multiTypeAdapter?.notifyDataSetChanged()
                            page++
                        } else {
                            // Both indicators are finished because this path does not track which
                            // one started the request.
                            refreshLayout.finishRefresh(false)
                            refreshLayout.finishLoadMore(false)
                            layout_error?.error()
                            layout_error?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                                layout_error?.loading()
                                getMaterialList()
                            }
                        }
                    }
                })
    }

    /**
     * Leaving the screen pauses, clears the shared playing flag and resets the player, so no
     * preview outlives the fragment's visibility.
     */
    override fun onPause() {
        super.onPause()
        if (SearchRecommendFragment.player.isPlaying) {
            SearchRecommendFragment.player.pause()
        }
        SearchRecommendFragment.recommendIsPlay = false
        createItemBinder.setPlay(false)
        multiTypeAdapter!!.notifyDataSetChanged()

        SearchRecommendFragment.player.reset()
    }


    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscriber
    fun onSearchContentEvent(event: SearchPlayEvent) {
        // Only stop events are handled; an event with isPlay true changes nothing here.
        if (!event.isPlay) {
            SearchRecommendFragment.recommendIsPlay = false
            createItemBinder.setPlay(false)
            multiTypeAdapter!!.notifyDataSetChanged()
        }
    }


    companion object {

        /**
         * The type is stored in the arguments Bundle so it survives fragment re-creation and is
         * read back in initView.
         */
        fun newInstance( type: Int): SongRecommendFragment {

            val fragment = SongRecommendFragment()
            val args = Bundle()
            args.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

}
