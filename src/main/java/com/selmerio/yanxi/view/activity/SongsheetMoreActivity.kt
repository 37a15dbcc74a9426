/*
 * Shows a paged list of song sheets from the Home REST service, 18 per page, with pull-to-refresh
 * and adapter-driven load-more. One method, getSongSheetList, serves both paths through the shared
 * page counter. A refresh resets the counter to 1, and each non-empty successful response advances
 * it. Page 1 replaces the list and later pages append. Tapping a row opens the song sheet, while
 * the photo or user name opens the poster's profile; initEvent starts the first load through
 * autoRefresh.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SongsheetMoreRecyclerAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivitySongsheetmoreBinding
import com.selmerio.yanxi.entity.net.HomeSongSheet
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

class SongsheetMoreActivity : BaseActivity(),IInitialize, BaseQuickAdapter.RequestLoadMoreListener {
    companion object {
        /**
         * Only builds the Intent, so the caller still has to start it.
         */
        fun startAction(context: Context): Intent {
            return Intent(context, SongsheetMoreActivity::class.java)
        }
    }
    private lateinit var binding: ActivitySongsheetmoreBinding
    /**
     * Next page to request, reset to 1 on refresh and raised only after a non-empty successful
     * page; after pages 1 and 2 load it holds 3.
     */
    private var page:Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_songsheetmore)
        builderInit()
    }

    override fun initStart() {

    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(),binding.actSongsheetmoreTb)
        binding.actSongsheetmoreTb.binding.imgBack.onClick {
            finish()
        }

        binding.actSongsheetmoreTb.binding.laLine.visibility=View.GONE

        binding.actSongsheetmoreRv.layoutManager = LinearLayoutManager(getActivity())
        val adapter= SongsheetMoreRecyclerAdapter(ArrayList())
        binding.actSongsheetmoreRv.adapter=adapter
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        // disableLoadMoreIfNotFullPage keeps the footer from firing when the first page does not
        // fill the screen.
        adapter.setOnLoadMoreListener(this,binding.actSongsheetmoreRv)
        adapter.disableLoadMoreIfNotFullPage()

        binding.actSongsheetmoreRv.addOnItemTouchListener(onItemClick)
        binding.actSongsheetmoreRv.addOnItemTouchListener(onItemChildClick)

        binding.actSongsheetmoreSrl.setOnRefreshListener {
            page=1
            getSongSheetList()
        }
        binding.actSongsheetmoreSrl.setRefreshHeader(AnimationHeader(getActivity()))
        // Load-more on the refresh layout is off so that only the adapter's footer triggers paging
        // and two requests don't race for the same page.
        binding.actSongsheetmoreSrl.setEnableLoadMore(false)
    }

    override fun initEvent() {
        binding.actSongsheetmoreSrl.autoRefresh()
    }

    override fun initFinish() {

    }

    private val onItemClick= object :OnItemClickListener(){
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast assumes every adapter item is a Pagedata, which holds because the adapter
            // is only ever fed pagedata lists.
            val dataBean=adapter.getItem(position) as HomeSongSheet.Data.Pagedata
            startActivity(SongInfoActivity.startAction(getActivity(),dataBean.id))
        }
    }
    private val onItemChildClick=object :OnItemChildClickListener(){
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean=adapter.getItem(position) as HomeSongSheet.Data.Pagedata
            // The photo and the name lead to the same profile screen, keyed by the poster's id
            // converted to Long.
            when(view.id){
                R.id.act_songsheetmore_rv_item_iv_photo->{
                    startActivity(HeInfoActivity.startAction(getActivity(),dataBean.userid.toLong()))
                }
                R.id.act_songsheetmore_rv_item_tv_uname->{
                    startActivity(HeInfoActivity.startAction(getActivity(),dataBean.userid.toLong()))
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        getSongSheetList()
    }

    fun getSongSheetList() {
        val requestService=getApiRetrofit().create(RESTInterface.Home::class.java)
        // The request runs on the IO scheduler and its results arrive on the main thread, because
        // every callback below touches views.
        requestService.getSongSheetList(page,18).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(object :NetObserver<HomeSongSheet>{
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registers the subscription so that dispose in onDestroy can cancel it.
                addDisposable(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Both indicators are closed because the failed call may have been a refresh or a
                // load-more. loadMoreFail lets the user retry the same page.
                binding.actSongsheetmoreSrl.finishRefresh()
                (binding.actSongsheetmoreRv.adapter as SongsheetMoreRecyclerAdapter).loadMoreFail()
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onNext(value: HomeSongSheet) {
                // The refresh spinner stops on any response, including a non-200 code.
                binding.actSongsheetmoreSrl.finishRefresh()

                if (value.code==200){
                    if (value.data.pagedata.isNotEmpty()){
                        val adapter=binding.actSongsheetmoreRv.adapter as SongsheetMoreRecyclerAdapter
                        // When page is 1 the call came from a refresh, so the old rows are
                        // replaced instead of appended.
                        if (page==1){
                            adapter.setNewData(value.data.pagedata)
                        }else{
                            adapter.addData(value.data.pagedata)
                            adapter.loadMoreComplete()
                        }
                        // The counter advances only after data has arrived. An empty page calls
                        // loadMoreEnd and leaves page unchanged.
                        page++
                    }else{
                        (binding.actSongsheetmoreRv.adapter as SongsheetMoreRecyclerAdapter).loadMoreEnd()
                    }
                }else{
                    // For a non-200 code the server's message is shown and page stays the same, so
                    // a retry asks for that page again.
                    toast(value.msg)
                    (binding.actSongsheetmoreRv.adapter as SongsheetMoreRecyclerAdapter).loadMoreFail()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Uses the same page name as onPageEnd so the analytics start and end calls pair up.
        MobclickAgent.onPageStart("SongsheetMoreActivity")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("SongsheetMoreActivity")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the addDisposable call in getSongSheetList.
        dispose()
    }
}
