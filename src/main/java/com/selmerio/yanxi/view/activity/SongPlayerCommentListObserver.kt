/*
 * Applies one page of fetched comments to the song player's list and drives its load-more state.
 * Page 1 replaces the list and scrolls to the top, and later pages append. The activity's page
 * counter, shared with the other observers, advances only on a 200 response. Errors and other
 * codes mark load-more as failed.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.community.adapter.CommentListRecyclerAdapter

import io.reactivex.disposables.Disposable

class SongPlayerCommentListObserver(
    private val models: SongPlayerActivity.Models) : NetObserver<CommentList> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val adapter = models.activity.binding.rvComment.adapter as CommentListRecyclerAdapter
        adapter.loadMoreFail()
    }

    override fun onNext(value: CommentList) {
        val adapter = models.activity.binding.rvComment.adapter as CommentListRecyclerAdapter
        if (value.code == 200) {
            if (models.activity.page == 1) {
                adapter.setNewData(value.data.datalist)
                models.activity.binding.rvComment.scrollToPosition(0)
            } else {
                adapter.addData(value.data.datalist)
                adapter.loadMoreComplete()
            }
            // Paging ends when page reaches totalpage or the page comes back empty. For example,
            // page 3 of 3 ends it, and true is passed only while the adapter holds fewer than 5
            // items.
            if (models.activity.page >= value.data.totalpage || value.data.datalist.isEmpty()) {
                if (adapter.data.size < 5) adapter.loadMoreEnd(true)
                else adapter.loadMoreEnd()

            }
            models.activity.page++
        } else {
            adapter.loadMoreFail()
        }
    }
}
