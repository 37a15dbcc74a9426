/*
 * Confirms a comment lock change for an essay: on code 200, curStatus is stored in item.is_lock
 * and the fragment shows one of two toasts. The disposable goes to the fragment so it is disposed
 * with it. Other codes do nothing, and errors are only logged.
 */
package com.selmerio.yanxi.view.fragment

import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

class BoardsLockCommentObserver(private val models: SearchPagerTieziFragment.Models,
                                private val item: CommunityListVO.Data.Essay,
                                private val curStatus: Int
) : NetObserver<MsgStateVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.fragment.addDisposable(d)

    }

    override fun onNext(value: MsgStateVO) {
        if (value.code == 200) {
            item.is_lock = curStatus
            // The toast follows the stored flag: a curStatus that reads as true through toBoolean
            // shows the first message, and anything else shows the second.
            if (item.is_lock.toBoolean()){
                models.fragment.toast("已锁定评论")
            }else{
                models.fragment.toast("已解除评论锁定")

            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        log(e.message ?: e.toString())
    }

    override fun onComplete() {
        super.onComplete()
    }


}
