/*
 * Shows a paged two-column grid of songs loaded from the network, with pull-to-refresh, automatic
 * load-more and a tap that opens CoverSingHallActivity for the chosen song's sid. Both the
 * pull-to-refresh listener and the error view's retry button call initFinish, which resets page to
 * 1 and calls getKsongList. The adapter's load-more listener calls getKsongList without a reset,
 * so it fetches whatever page the counter holds. The onNext and onError handlers in getKsongList
 * update the adapter and the refresh header, and advance page after a response with code 200.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityKsongmoreBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.KSongMoreData
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.view.activity.SearchActivity
import com.selmerio.yanxi.view.singsong.adapter.KSongMoreRecyclerAdapter
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class KSongMoreActivity : BaseActivity(),IInitialize {

    companion object {
        /**
         * Only builds the Intent; the caller has to start it.
         */
        fun startAction(context: Context) = Intent(context, KSongMoreActivity::class.java)
    }

    lateinit var binding: ActivityKsongmoreBinding
    /**
     * Lazy, so the error layout is inflated at most once and the same view is reused as the empty
     * view after each failed request.
     */
    val ERROR_NETWORK by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater,R.layout.layout_empty_view,null,false).apply {
            tvToast.text = "糟糕！没网络！"
            btnOk.text = "重试"
            btnOk.onClick {
                initFinish()
            }
        }
    }
    /**
     * Shown as the empty view once page 1 loads with code 200, so an empty song list shows this
     * message with its button hidden.
     */
    val NO_DATA by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater,R.layout.layout_empty_view,null,false).apply {
            tvToast.text = "啥都还没有呀~"
            btnOk.visibility = View.GONE
        }
    }

    /**
     * One-based number of the next page to request.
     */
    private var page = 1

    private val onItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast throws if the adapter ever holds an item of another type.
            var dataBean: KSongMoreData.Data.Song = adapter.getItem(position) as KSongMoreData.Data.Song
            startActivity(CoverSingHallActivity.startAction(activity,dataBean.sid.toLong()))
        }

    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity,binding.actKsongmoreTb)
    }

    override fun initView() {
        // The title bar is itself a bound view, so its back and search icons are reached through
        // its own binding.
        binding.actKsongmoreTb.binding.imgBack.onClick {
            finish()
        }
        binding.actKsongmoreSrl.setRefreshHeader(AnimationHeader(activity))
        // Paging is driven by the adapter's load-more listener below, so the refresh layout only
        // handles pull-to-refresh.
        binding.actKsongmoreSrl.setEnableLoadMore(false)
        binding.actKsongmoreSrl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initFinish()
            }

        })
        binding.actKsongmoreRv.layoutManager = GridLayoutManager(activity,2)
        // The adapter starts empty and is never stored in a field; the response handlers get it
        // back by casting binding.actKsongmoreRv.adapter.
        val mAdapter = KSongMoreRecyclerAdapter(arrayListOf())
        binding.actKsongmoreRv.adapter = mAdapter
        binding.actKsongmoreRv.addOnItemTouchListener(onItemClick)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                getKsongList()
            }

        },binding.actKsongmoreRv)
        // Load-more is turned off while the items do not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage()

        binding.actKsongmoreTb.binding.imgAction.onClick {
            startActivity(SearchActivity.startAction(activity))
        }
    }

    override fun initEvent() {
    }

    override fun initFinish() {
        // Resetting page first makes the next response replace the list instead of appending to
        // it.
        page = 1
        getKsongList()
    }

    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding is assigned here; reading it earlier would throw.
        binding = DataBindingUtil.setContentView(activity,R.layout.activity_ksongmore)
        builderInit()
    }

    override fun onResume() {
        super.onResume()
        // Page tracking started here is ended in onPause with the same simple class name.
        MobclickAgent.onPageStart(this::class.java.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
        MobclickAgent.onPause(this)
    }

    private fun getKsongList(){
        // Requests 20 songs per page; bindToLifecycle ties the request to the activity's
        // lifecycle, and onSubscribe also registers the Disposable through addDisposable.
        getApiRetrofit().create(RESTInterface.CorverVersion::class.java)
            .getKSongList(page,20)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<KSongMoreData> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On any failure the refresh spinner stops, the network error view is set, and
                    // loadMoreEnd stops further load-more requests.
                    binding.actKsongmoreSrl.finishRefresh()
                    (binding.actKsongmoreRv.adapter as KSongMoreRecyclerAdapter).let {
                        it.setEmptyView(ERROR_NETWORK.root)
                        it.loadMoreEnd()
                    }
                }

                override fun onNext(t: KSongMoreData) {
                    (binding.actKsongmoreRv.adapter as KSongMoreRecyclerAdapter).let {
                        // Example: the first call sends page 1, the songs replace the list and
                        // page becomes 2; the next load-more sends page 2 and appends its songs.
                        if(t.code == 200){
                            if(page == 1){
                                it.setEmptyView(NO_DATA.root)
                                it.setNewData(t.data.songs)
                            }else{
                                it.addData(t.data.songs)
                                it.loadMoreComplete()
                            }
                            page++
                        }else{
                            // A non-200 reply to a load-more marks that load as failed; for page 1
                            // only the server message is shown as a toast.
                            if(page > 1){
                                it.loadMoreFail()
                            }
                            t.msg?.let {
                                toast(it)
                            }
                        }
                        binding.actKsongmoreSrl.finishRefresh()
                        // page advances only after a response with code 200, so the next load-more
                        // asks for the following page and a failed page is requested again;
                        // initFinish resets it to 1.
                    }
                }

            })
    }
}
