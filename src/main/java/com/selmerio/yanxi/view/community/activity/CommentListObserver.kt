/*
 * Receives one page of comments and passes it to the comment adapter. The adapter's
 * isRefreshAdapter flag chooses between replacing the list (refresh) and appending to it
 * (load-more). The same flag decides how a failure is reported. After each 200 reply, the
 * adapter's page counter is incremented, so the next request asks for the following page.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

/**
 * Fills the comment list for refresh or load-more and advances the page.
 */
internal class CommentListObserver(private val models: CommunityDetailActivity.Models) : NetObserver<CommentList> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        if (models.activity.commentAdapter.isRefreshAdapter) models.activity.views.refreshList(false)
        else models.activity.commentAdapter.loadMoreFail()
    }

    override fun onNext(value: CommentList) {
        if (value.code == 200) {
            if (models.activity.commentAdapter.isRefreshAdapter) {
                models.activity.views.refreshList(false)
                models.activity.commentAdapter.setNewData(value.data.datalist)
            } else {
                models.activity.commentAdapter.addData(value.data.datalist)
                models.activity.commentAdapter.loadMoreComplete()
            }
            // Paging ends when the counter has reached totalpage or the page came back empty. For
            // example, page 3 of 3 ends it, and with only 5 comments loaded, which is under 7,
            // loadMoreEnd is called with true.
            if (models.activity.commentAdapter.page >= value.data.totalpage || value.data.datalist.isEmpty()) {
                if (models.activity.commentAdapter.data.size < 7) models.activity.commentAdapter.loadMoreEnd(true)
                else models.activity.commentAdapter.loadMoreEnd()
            }
            models.activity.commentAdapter.page++
        } else {
            if (models.activity.commentAdapter.isRefreshAdapter) models.activity.views.refreshList(false)
            else models.activity.commentAdapter.loadMoreFail()
        }
    }
}
