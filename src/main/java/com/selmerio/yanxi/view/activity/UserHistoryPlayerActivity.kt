/*
 * Shows the user's play history as a paged list fetched from a REST endpoint, with more rows
 * appended as the list scrolls. onCreate binds the layout and calls builderInit, and initFinish
 * requests the first page through Models.getList. The shared page counter decides whether a
 * response replaces the list, with the swipe-refresh spinner, or is appended as a load-more
 * result. Failures swap the adapter's empty view to a retry layout that refetches the same page.
 * Tapping a row opens SongPlayerActivity with that row's obj_id.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.UserHistoryPlayerAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityUserHistoryPlayerBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.UserHistoryPlayerVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 播放历史
 */
class UserHistoryPlayerActivity : BaseActivity(), IInitialize {

    /*绑定*/
    lateinit var binding: ActivityUserHistoryPlayerBinding


    val models: Models by lazy { Models() }

    val views: Views by lazy { Views() }

    val adapter: UserHistoryPlayerAdapter = UserHistoryPlayerAdapter()

    val pageBegin: Int = 1
    /**
     * Holds the next page to request. It equals pageBegin only until the first successful
     * response, so it is the switch between the refresh path and the load-more path in getList.
     */
    var page: Int = pageBegin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(getActivity(),R.layout.activity_user_history_player)
        builderInit()
    }

    override fun initStart() {

    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(),binding.laTitleBar)
        // The no-data view is set before any request runs. A network error replaces it with
        // ERROR_NETWORK, and the retry button puts it back.
        adapter.emptyView = NO_DATA.root

        binding.lvList.adapter = adapter
    }

    override fun initEvent() {

        /*toolbar*/
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }

        // Load-more requests whatever page currently holds. The counter only advances on a
        // code-200 response, so a failed page is requested again.
        adapter.setOnLoadMoreListener({
            models.getList()
        },binding.lvList)

        adapter.setOnItemClickListener({ _, _, position ->
            val id = adapter.data.get(position).obj_id

            startActivity(SongPlayerActivity.startAction(getActivity(),id))
        })

    }

    override fun initFinish() {
        models.getList()
    }

    /************
     * 页面统计
     */
    //<editor-fold desc="页面统计">
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName) //统计页面
        MobclickAgent.onResume(this)          //统计时长
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName) // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }
    //</editor-fold>

    /**
     * 数据模块
     */
    inner class Models {

        fun getList() {
            // The refresh spinner is shown only for the first page. Later pages rely on the
            // adapter's load-more footer instead.
            if (page == pageBegin) views.refreshList(true)

            // The request runs on the io scheduler and results are observed on the main thread, so
            // the adapter and spinner are only touched on the UI thread.
            getApiRetrofit().create(RESTInterface.Personal::class.java)
                    .history(page)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<UserHistoryPlayerVO> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            adapter.emptyView = ERROR_NETWORK.root

                            // page is left unchanged, so the next load-more or retry asks for the
                            // same page.
                            if (page == pageBegin) views.refreshList(false)
                            else adapter.loadMoreFail()
                        }

                        override fun onNext(value: UserHistoryPlayerVO) {
                            if (value.code == 200) {
                                if (page == pageBegin) {
                                    views.refreshList(false)

                                    adapter.setNewData(value.data.history)
                                } else {
                                    adapter.loadMoreComplete()
                                    adapter.addData(value.data.history)
                                }

                                // Paging stops when the last page is reached or a page comes back
                                // empty. For example, with totalpage 3, the success for page 3
                                // ends loading. If the list then holds fewer than 8 rows, the
                                // loadMoreEnd(true) variant is used instead of the default.
                                if (page >= value.data.totalpage || value.data.history.isEmpty()) {
                                    if (adapter.data.size < 8)
                                        adapter.loadMoreEnd(true)
                                    else
                                        adapter.loadMoreEnd()
                                }

                                // Advances after every code-200 response, including the final one.
                                page++
                            } else {
                                // A non-200 code is handled like a failure, but the empty view is
                                // left as it is.
                                if (page == pageBegin) views.refreshList(false)
                                else adapter.loadMoreFail()
                            }
                        }
                    })
        }
    }

    /**
     * 视图模块
     */
    inner class Views {

        fun refreshList(isRefreshing: Boolean) {
            binding.laRefresh.isRefreshing = isRefreshing
        }
    }

    /**
     * Inflated once with no parent and reused as the empty view. Its button is hidden because
     * there is nothing to retry.
     */
    val NO_DATA by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(getActivity().layoutInflater, R.layout.layout_empty_view, null, false)

        binding.tvToast.text = "啥都还没有呀~"
        binding.btnOk.visibility = View.GONE

        binding
    }

    val ERROR_NETWORK by lazy {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(getActivity().layoutInflater, R.layout.layout_empty_view, null, false)

        binding.tvToast.text = "糟糕！没网络！"
        binding.btnOk.text = "重试"

        // Retry restores the no-data view first, so a successful reload that returns no rows does
        // not keep showing the network error.
        binding.btnOk.onClick {
            adapter.emptyView = NO_DATA.root
            models.getList()
        }

        binding
    }

    companion object {
        /**
         * The intent carries no extras, because the list depends only on the page counter.
         */
        fun startAction(context: Context): Intent {
            return Intent(context,UserHistoryPlayerActivity::class.java)
        }
    }
}
