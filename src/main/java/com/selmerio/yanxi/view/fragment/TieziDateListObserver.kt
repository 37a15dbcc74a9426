/*
 * Handles the post search response, driving the fragment's loading dialog, refresh widget, adapter
 * and page counters. onNext fills the list on code 200 and otherwise shows the server message.
 * onError shows the network error view. During a load-more, both failure paths lower curPager so
 * the same page is requested again.
 */
package com.selmerio.yanxi.view.fragment

import com.google.gson.Gson
import com.selmerio.base.utils.log
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.HomeSearchNewBean
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

/**
 * @package com.selmerio.yanxi.view.fragment
 */
internal class TieziDateListObserver(private val fragment: SearchPagerTieziFragment) : NetObserver<HomeSearchNewBean> {
    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        fragment.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.loadingDialog.dismiss()
        fragment.binding.laRefresh.isEnabled = true
        fragment.binding.laRefresh.isRefreshing = false
        val adapter = fragment.adapter!!
        // As the adapter's empty view, the error view shows only while the list has no rows.
        adapter.setEmptyView(fragment.errorNetwork.root)
        if (fragment.isLoadMore) {
            adapter.loadMoreFail()
            fragment.curPager--
        }

    }

    override fun onNext(t: HomeSearchNewBean) {
        if (t.code == 200) {
            log("搜索结果=" + t.data.datalist)
            fragment.loadingDialog.dismiss()
            fragment.binding.laRefresh.isEnabled = true
            fragment.binding.laRefresh.isRefreshing = false

            val adapter = fragment.adapter
            // A refresh clears the rows first. A load-more only closes the loading footer.
            if (fragment.isLoadMore) adapter!!.loadMoreComplete()
            else          adapter!!.setNewData(null)

            val list = t.data.datalist
            // Each found row carries a post's fields under the same names: it is read as the post.
            val listTiezi = list.mapTo(mutableListOf()) { Gson().run { fromJson(toJson(it), CommunityListVO.Data.Essay::class.java) } }
            // Page 1 replaces the rows and later pages append. For example, with curPager 3 the
            // new rows join those of pages 1 and 2.
            if (fragment.curPager == 1)         adapter.setNewData(listTiezi)
            else        adapter.addData(listTiezi)
            val totalPage = t.data.totalpage

            if (list.size == 0) {
                adapter.setEmptyView(fragment.emptyData.root)
            }
            fragment.maxPager = totalPage
            // Once curPager reaches totalpage, no further page is loaded. With fewer than 10 rows
            // in total, say 7 on one page, loadMoreEnd receives true instead of the default.
            if (fragment.curPager >= totalPage) {
                if (adapter.data.size < 10) {
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.loadMoreEnd()
                }
            }
        } else {
            // Any code other than 200 ends the loading state and shows the server message.
            fragment.loadingDialog.dismiss()
            fragment.binding.laRefresh.isEnabled = true
            fragment.binding.laRefresh.isRefreshing = false
            if (fragment.isLoadMore) {
                fragment.adapter!!.loadMoreFail()
                fragment.curPager--
            }
            fragment.toast(t.msg)
        }
    }
}
