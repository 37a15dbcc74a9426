/*
 * Handles the reply to deleting a post. On a 200 code, it sets the post's is_delete to true, shows
 * a toast and finishes the detail activity. Any other code shows the server message instead, and
 * errors go only to the base observer.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

/**
 * Marks the post as deleted and closes the detail page.
 */
internal class DelCommunityObserver(
    private val models: CommunityDetailActivity.Models,
    private val item: CommunityListVO.Data.Essay
) : NetObserver<MsgStateVO> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        if (value.code == 200) {
            // The flag is set on the entity before finish, so it already reads true when the
            // activity closes.
            item.is_delete = true
            models.activity.toast("帖子删除成功")
            models.activity.finish()
        } else models.activity.toast(value.msg.toString())
    }
}
