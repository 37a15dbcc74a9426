/*
 * Takes one page of home songs from a network call and applies it to the fragment's adapter. On
 * refresh it replaces the list, and on load-more it appends to it. Its subscription is registered
 * with the fragment so it can be disposed along with it. The page counter in the shared Models
 * moves forward only when a non-empty page arrives.
 */
package com.selmerio.yanxi.view.fragment

import com.selmerio.yanxi.entity.net.HomeListVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.adapter.MainSection
import io.reactivex.disposables.Disposable

// Fills the fragment's list with one page of home songs.
class DateListObserver(
    private val fragment: RecommendAndNewFragment,
    private val models: RecommendAndNewFragment.Models,
    private val isRefresh: Boolean
) : NetObserver<HomeListVO> {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        fragment.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.binding.swipeRefresh.isEnabled = true
        fragment.binding.swipeRefresh.finishRefresh()
        // On failure the network-error layout becomes the adapter's empty view, and the pending
        // load-more is marked as failed.
        fragment.adapter!!.setEmptyView(fragment.errorNetwork.root)
        fragment.adapter!!.loadMoreFail()
    }

    override fun onNext(t: HomeListVO) {
        if (t.data.homesong!!.isNotEmpty()) {
            fragment.binding.swipeRefresh.isEnabled = true
            fragment.binding.swipeRefresh.finishRefresh()
            if (this.isRefresh) {
                fragment.adapter!!.setNewData(null)
                if (t.data.homesong.size > 1) {
                    // With two songs only the first is flagged as top; with three or more the
                    // first two are.
                    t.data.homesong[0].isTop = true
                }
                if (t.data.homesong.size > 2) {
                    t.data.homesong[1].isTop = true
                }
            }
            t.data.homesong.forEach {
                fragment.adapter!!.addData(MainSection(it))
            }
            models.page++
            fragment.adapter!!.notifyDataSetChanged()
            if (!this.isRefresh) {
                fragment.adapter!!.loadMoreComplete()
            }
            if (fragment.showType == 1) {
                fragment.models.getNewsSongNum()
            }
        } else if (models.page == 1) {
            fragment.binding.swipeRefresh.isEnabled = true
            fragment.binding.swipeRefresh.finishRefresh()
            if (this.isRefresh) {
                fragment.adapter!!.setNewData(null)
            }
            fragment.adapter!!.setEmptyView(fragment.emptyData.root)
        } else {
            fragment.adapter!!.loadMoreEnd(true)
        }
    }
}
