/*
 * Handles the reply to a forward request sent from the reply input window. Every reply first posts
 * LogInStateEvent(true) on EventBus, whatever its code. On 200 the window's pkId is reset, a toast
 * is shown and the window is dismissed. A non-200 code or an error instead calls forwardError on
 * the fragment's views and leaves the window open.
 */
package com.selmerio.yanxi.view.fragment

import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.window.ReplyInputWindow
import io.reactivex.disposables.Disposable
import org.simple.eventbus.EventBus

class ForwardObserver(private val window: ReplyInputWindow,
                      private val models: SearchPagerTieziFragment.Models
) : NetObserver<MsgStateVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.fragment.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        EventBus.getDefault().post(LogInStateEvent(true))
        if (value.code == 200) {
            // -1L is written as the cleared value before the window closes.
            window.pkId = -1L
            models.fragment.toast("转发成功")
            window.dismiss()
        } else {
            models.fragment.views.forwardError()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        models.fragment.views.forwardError()
    }

    override fun onComplete() {
        super.onComplete()
    }
}
