/*
 * Handles the server reply to a post-delete request from CommunityListFragment. The subscription
 * is registered with the fragment so it can be disposed with it, and a 200 code marks the post
 * deleted and posts it over EventBus.
 */
package com.selmerio.yanxi.view.community.fragment

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.community.activity.BoardsInfoActivity

import io.reactivex.disposables.Disposable

import org.simple.eventbus.EventBus

class DelCommunityObserver(
        val fragment: CommunityListFragment,
        val item: CommunityListVO.Data.Essay) : NetObserver<MsgStateVO> {
    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        fragment.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        if (value.code == 200) {
            // The item is flagged before it is posted, so any subscriber receiving it already sees
            // is_delete set.
            item.is_delete = true
            fragment.toast("帖子删除成功")
            EventBus.getDefault().post(item)
            EventBus.getDefault().post(BoardsInfoActivity.FINISH_TOP)
        } else {
            // Any code other than 200 only shows the server's msg as a toast.
            fragment.toast(value.msg.toString())
        }
    }
}
