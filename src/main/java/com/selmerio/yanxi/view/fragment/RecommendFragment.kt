/*
 * Builds a scrolling home recommendation list in which one MultiTypeAdapter draws a shared list of
 * mixed items: a banner, a hot-list title, song entries and String divider markers, each class
 * mapped to its own binder. initView wires the adapter and the scroll listener, then starts two
 * independent requests. getRecommendData appends one page of songs per load-more and advances the
 * page counter, while getBanner swaps the banner into the first slot. Both callbacks change
 * itemList on the main thread, and taps reported back through the binder listener interfaces
 * launch web, profile or play screens.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.adapter.BottomDividerBinder
import com.selmerio.yanxi.adapter.recommend.BannerItemBinder
import com.selmerio.yanxi.adapter.recommend.HotItemTitle
import com.selmerio.yanxi.adapter.recommend.HotTitleBinder
import com.selmerio.yanxi.adapter.recommend.TestItemBinder
import com.selmerio.yanxi.entity.net.BaseHttpResponse
import com.selmerio.yanxi.entity.net.HomeBannerListVO
import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.entity.net.SongDetialList
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.view.activity.OtherUserInfoActivity
import com.selmerio.yanxi.view.activity.PlayInfoActivity
import com.selmerio.yanxi.view.activity.WebActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RecommendFragment : Fragment(), TestItemBinder.OnCreateSongItemClickListener, BannerItemBinder.OnBannerItemBinderClickListener {

    /**
     * Only ptype 0 is handled, opening a web page for the banner's purl, which must be non-null or
     * the assertion throws; any other ptype does nothing.
     */
    override fun onBannerItemBinderClick(item: HomeBannerListVO.ListBean) {
        when (item.ptype) {
            0 -> this@RecommendFragment.startActivity(WebActivity.startAction(SampleApplication.getmApplicationContext(), item.purl!!))
        }
    }

    /**
     * A null item sends a null user id extra, and "isfocus" is always sent as 0 here.
     */
    override fun getOtherUserInfo(item: HomeListVO.Data.ListBean?) {
        val intent = Intent(activity, OtherUserInfoActivity :: class.java)
        intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item?.myuser_id)
        intent.putExtra("isfocus", 0)
        startActivity(intent)
    }

    /**
     * Each extra is read from the tapped item and is null when the item is null.
     */
    override fun onCreateSongItemClick(item: HomeListVO.Data.ListBean?) {
        val intent = Intent(activity, PlayInfoActivity :: class.java)
        intent.putExtra("PK", item?.song_id)
        intent.putExtra("nickname", item?.nickname)
        intent.putExtra("avatar", item?.myuser_head)
        intent.putExtra("isfocus", item?.isfocus)
        startActivity(intent)
    }

    private var fl_top_bar: FrameLayout? = null

    /**
     * Running sum of vertical scroll deltas, turned into the top bar alpha; maxDistance is the
     * distance at which the bar becomes fully opaque.
     */
    private var mDistance: Int = 0
    private val maxDistance = 255

    /**
     * Index 0 holds the divider placeholder until the banner replaces it, index 1 holds the title,
     * and songs are appended after these page by page.
     */
    private var itemList: MutableList<Any>? = null

    /**
     * One-based page to request next; it advances only after a page loads with code 200.
     */
    private var page = 1

    private lateinit var refreshLayout: SmartRefreshLayout

    private var multiTypeAdapter: MultiTypeAdapter? = null

    private var utype: Int = 0

    /**
     * Because String is registered to BottomDividerBinder, this value acts as a divider row both
     * as the top placeholder and at the end of the list.
     */
    private val bottomDivider = "bottomDivider"

    private val layoutId: Int
        get() = R.layout.home_recommend_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_test2)
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout
        // Pull-to-refresh only ends the refresh animation after 2000 ms; it does not reload any
        // data.
        refreshLayout.setOnRefreshListener { refreshlayout ->
            refreshlayout.finishRefresh(2000)
        }
        // Each load-more asks for the current value of page.
        refreshLayout.setOnLoadMoreListener { refreshlayout ->
            getRecommendData()
        }
        setSystemBarAlpha(0)
        multiTypeAdapter = MultiTypeAdapter()

        recyclerView.layoutManager = LinearLayoutManager(activity)
        val testItemBinder = TestItemBinder(activity, R.layout.home_item_song)
        testItemBinder.setOnCreateSongItemClickListener(this)
        multiTypeAdapter!!.register(HomeListVO.Data.ListBean :: class.java, testItemBinder)
        multiTypeAdapter!!.register(HotItemTitle :: class.java, HotTitleBinder(R.layout.home_item_hot_title))
        val bannerBinder = BannerItemBinder(R.layout.home_item_banner, activity)
        bannerBinder.setOnBannerItemBinderClickListener(this)
        multiTypeAdapter!!.register(HomeBannerListVO :: class.java, bannerBinder)
        val bottomBinder = BottomDividerBinder(R.layout.bottom_item_divider)
        multiTypeAdapter!!.register(String :: class.java, bottomBinder)
        itemList = ArrayList()
        itemList!!.add(bottomDivider)
        itemList!!.add(HotItemTitle())
        recyclerView.adapter = multiTypeAdapter
        // The adapter is given this same list, so later add or set calls on itemList appear once a
        // notify call runs.
        multiTypeAdapter!!.items = itemList!!

        // Fades the top bar in as the list scrolls down
        val mOnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: after 51 px of downward scrolling, scale is 0.2 and alpha is 51; beyond
                // 255 px alpha goes past 255 and setSystemBarAlpha clamps it. Upward scrolling
                // lowers mDistance again.
                mDistance += dy
                val scale = mDistance * 1.0f / maxDistance
                val alpha = (255 * scale).toInt()
                setSystemBarAlpha(alpha)
            }
        }
        recyclerView.addOnScrollListener(mOnScrollListener)
        // The two requests run concurrently, and their order does not matter: the banner only
        // replaces index 0, while songs are appended after the title.
        getRecommendData()
        getBanner()
    }

    private fun getRecommendData() {
        getApiRetrofit().create(RESTInterface.Home :: class.java)
                .getRecommendListNew(page, 3)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<BaseHttpResponse<SongDetialList>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On failure both indicators stop and load-more is marked failed; page is
                        // unchanged, so the next load-more retries the same page.
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore(false)
                    }

                    override fun onNext(value: BaseHttpResponse<SongDetialList>) {
                        // Any other code leaves page unchanged and only marks load-more as failed.
                        if (value.code == 200) {
                            for (bean in value.data.homesong) {
                                itemList!!.add(bean)
                            }
                            // Example: with totalpage 2, the first load moves page to 2, and the
                            // second load then matches, appends the divider marker and turns off
                            // further loading.
                            if (value.data.totalpage == page) {
                                itemList?.add(bottomDivider)
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                refreshLayout.finishLoadMore(true)
                            }
                            // A full refresh is used because a variable number of rows was
                            // appended.
                            multiTypeAdapter!!.notifyDataSetChanged()
                            page++
                        } else {
                            refreshLayout.finishLoadMore(false)
                        }
                    }
                })
    }

    private fun setSystemBarAlpha(alpha: Int) {
        // Values above 255 are clamped to 255; all other values are applied unchanged.
        if (alpha <= 255) {
            // Nothing happens when the bar or its background is null.
            fl_top_bar?.background?.alpha = alpha
        } else {
            fl_top_bar?.background?.alpha = 255
        }
    }

    private fun getBanner() {
        getApiRetrofit().create(RESTInterface.Home :: class.java)
                .getHomeBanner()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<HomeBannerListVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(t: HomeBannerListVO) {
                        // A null or empty banner list leaves the divider placeholder in slot 0.
                        if (t.list != null && t.list!!.size > 0) {
                            // The banner takes the place of the leading placeholder item
                            itemList!![0] = t
                            // Only row 0 is rebound, so the song rows keep their state.
                            multiTypeAdapter!!.notifyItemChanged(0)
                        }
                    }
                })
    }

}
