/*
 * Handles the reply to deleting a comment. On a 200 code, it shows a toast, reloads the post
 * through loadData, sets the comment page back to 1 and requests the comment list again. Other
 * codes do nothing, and errors are logged.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.base.utils.log
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

/**
 * After deleting a comment, reloads the post and its comments from the first page.
 */
internal class DelCommentObserver(private val models: CommunityDetailActivity.Models) : NetObserver<MsgStateVO> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        log(e.message ?: e.toString())
    }

    override fun onNext(value: MsgStateVO) {
        if (value.code == 200) {
            models.activity.toast("评论删除成功")
            models.activity.models.loadData()
            models.activity.commentAdapter.page = 1
            models.activity.models.commentList()
        }
    }
}
