package com.selmerio.yanxi.view.activity

import android.view.View

import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.MsgCountVO
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class GetMsgInfoObserver(private val models: MainActivity.Models) : NetObserver<MsgCountVO> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.host.addDisposable(d)
    }

    override fun onNext(value: MsgCountVO) {
        // A non-200 code leaves the badge as it was.
        if (value.code == 200) {
            value.data.apply {
                // The badge shows if either count passes toBoolean(). Otherwise it is hidden.
                if (server_msg_cnt.toBoolean() or my_msg_cnt.toBoolean()) {
                    models.host.binding.includeMain!!.tvCommentCount.visibility = View.VISIBLE
                    // Example: 40 + 58 = 98 shows "98". A sum of 99 or more shows "99+", so "99"
                    // itself never appears.
                    if (server_msg_cnt + my_msg_cnt < 99) {
                        models.host.binding.includeMain!!.tvCommentCount.text = (server_msg_cnt + my_msg_cnt).toString()
                    } else
                        models.host.binding.includeMain!!.tvCommentCount.text = "99+"
                } else
                    models.host.binding.includeMain!!.tvCommentCount.visibility = View.GONE
            }
        }
    }
}
