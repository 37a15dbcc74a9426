/*
 * Handles the reply to an unpin request for one post. On a success code the post's is_top takes
 * the status the caller passed in, a success toast is shown, and FINISH_TOP is posted on the
 * default EventBus. Other codes and errors change nothing, and errors are logged.
 */
package com.selmerio.yanxi.view.community.fragment

import com.selmerio.base.utils.log
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.community.activity.BoardsInfoActivity

import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable

import org.simple.eventbus.EventBus

/**
 * 取消置顶
 */
internal class CancelTopObserver(private val outer: CommunityListFragment.Models, private val item: CommunityListVO.Data.Essay, private val curStatus: Int) : NetObserver<MsgStateVO> {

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
            item.`is_top`= curStatus
            outer.fragment.toast("取消置顶成功")
            EventBus.getDefault().post(BoardsInfoActivity.FINISH_TOP)
        }
    }
}
