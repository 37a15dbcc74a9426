/*
 * Handles the reply to adding a post to the hot list or removing it. On a 200 code, curStatus is
 * stored in is_hot. When a marker view was passed, the view is shown or hidden to match, a
 * matching toast appears and BoardsInfoActivity.FINISH_HOT is posted on the default EventBus.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View
import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable
import org.simple.eventbus.EventBus

/**
 * Adds a post to or removes it from the hot list and toggles the hot marker.
 */
internal class SetHotObserver(
    private val models: CommunityDetailActivity.Models,
    private val item: CommunityListVO.Data.Essay,
    private val curStatus: Int,
    private val view: View?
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
            item.is_hot = curStatus
            // With a null view, is_hot still changes, but no toast appears and no FINISH_HOT event
            // is posted.
            if (view != null) {
                if (item.is_hot.toBoolean()) {
                    view.visibility = View.VISIBLE
                    models.activity.toast("加入热门成功")
                } else {
                    view.visibility = View.GONE
                    models.activity.toast("取消热门成功")
                }
                EventBus.getDefault().post(BoardsInfoActivity.FINISH_HOT)
            }
        }
    }
}
