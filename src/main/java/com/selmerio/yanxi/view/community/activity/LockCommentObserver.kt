/*
 * Handles the reply to locking or unlocking a post's comments. On a 200 code, the requested
 * curStatus is written to is_lock, and the toast is picked from the new value read through
 * toBoolean, so one class serves both directions. Other codes change nothing, and errors are
 * logged.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

/**
 * Locks or unlocks the comments of a post.
 */
internal class LockCommentObserver(
    private val models: CommunityDetailActivity.Models,
    private val item: CommunityListVO.Data.Essay,
    private val curStatus: Int
) : NetObserver<MsgStateVO> {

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
            item.is_lock = curStatus
            if (item.is_lock.toBoolean()) models.activity.toast("锁定评论成功")
            else models.activity.toast("解除锁定成功")
        }
    }
}
