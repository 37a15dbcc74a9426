/*
 * Handles the reply to a lock or unlock request on a post's comments. On a success code, the
 * post's is_lock takes the status the caller requested, and the toast text is chosen from that new
 * value. Errors are only logged and other codes are ignored, so is_lock stays unchanged. No view
 * is updated here and no event is posted.
 */
package com.selmerio.yanxi.view.community.fragment

import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable

/**
 * 锁定评论
 */
internal class LockCommentObserver(private val outer: CommunityListFragment.Models, private val item: CommunityListVO.Data.Essay, private val curStatus: Int) : NetObserver<MsgStateVO> {

    override fun onComplete() {
        super.onComplete()
    }


    override fun onSubscribe(@NonNull d: Disposable) {
        super.onSubscribe(d)
        outer.fragment.addDisposable(d)
    }

    override fun onError(@NonNull e: Throwable) {
        super.onError(e)
        log(e.message ?: e.toString())
    }

    override fun onNext(info: MsgStateVO) {
        if (info.code == 200) {
            item.is_lock= curStatus
            if (item.is_lock.toBoolean()) {
                outer.fragment.toast("锁定评论成功")
            } else
                outer.fragment.toast("解除评论成功")
        }
    }
}
