/*
 * Handles the reply to posting a comment, and the loading dialog is dismissed on both success and
 * error. A 200 code resets the page, bumps the cached comment count and refreshes play info, which
 * reloads the comments. Any reply that reaches onNext then clears the input, its tag and the
 * picked pictures.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class SongPlayerCommentObserver(
        private val models: SongPlayerActivity.Models
) : NetObserver<MsgStateVO> {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        models.activity.loadingDialog.dismiss()
        if (value.code == 200) {
            models.activity.page = 1
            models.data?.apply { remarker_count += 1 }
            models.finPlayarg()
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
