/*
 * Handles the server reply to cancelling a post's top position. On a 200 code, it stores curStatus
 * in the post's is_top, shows a toast and posts BoardsInfoActivity.FINISH_TOP on the default
 * EventBus. Other codes do nothing, and errors are only logged.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.base.utils.log
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable
import org.simple.eventbus.EventBus

/**
 * Removes a post from the top of its board and notifies the board page.
 */
internal class CancelTopObserver(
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
            item.is_top = curStatus
            models.activity.toast("取消置顶成功")
            // The event is posted after is_top is updated, so listeners see the change already
            // applied.
            EventBus.getDefault().post(BoardsInfoActivity.FINISH_TOP)
        }
    }
}
