/*
 * Finishes the post-comment flow. Any reply dismisses the loading dialog. On a 200 code, the
 * post's remark_count goes up by one, the post is redrawn through views.showItem and the comment
 * list is restarted; otherwise the server message is shown. In both cases, the input is reset: the
 * edit field's tag becomes Long.MIN_VALUE, the text view is reset and the selected pictures are
 * cleared.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

/**
 * Handles the result of posting a comment: updates the count, reloads the list and resets the input.
 */
internal class CommentObserver(private val models: CommunityDetailActivity.Models) : NetObserver<MsgStateVO> {
    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        models.activity.loadingDialog.dismiss()
        if (value.code == 200) {
            models.activity.data?.let {
                it.remark_count = it.remark_count + 1
                models.activity.views.showItem(it)
            }
            models.activity.commentAdapter.reloadAdapter()
            models.commentList()
        } else models.activity.toast(value.msg!!)
        models.activity.binding.edtText.tag = Long.MIN_VALUE
        models.activity.resetEditTextView()
        models.activity.pictures.clear()

    }

    override fun onError(e: Throwable) {
        super.onError(e)
        models.activity.loadingDialog.dismiss()
    }
}
