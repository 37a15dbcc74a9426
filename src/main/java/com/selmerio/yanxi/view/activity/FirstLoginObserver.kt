package com.selmerio.yanxi.view.activity

import android.view.View

import androidx.core.content.ContextCompat

import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.dialog.HintDialog

import io.reactivex.disposables.Disposable

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.textColor

class FirstLoginObserver(private val models: MainActivity.Models) : NetObserver<MsgStateVO> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Hands the subscription to the host so it is tracked with the host's other subscriptions.
        models.host.addDisposable(d)
    }

    override fun onNext(value: MsgStateVO) {
        // Only code 200 shows the reward dialog. Any other code is ignored and nothing is shown.
        if (value.code == 200) {
            HintDialog(models.host.activity).apply {
                content.text = "成功登录,金币+2"
                // The dialog has one button: cancel is hidden and confirm only dismisses it.
                cancel.visibility = View.GONE
                confirm.textColor = ContextCompat.getColor(models.host.activity, R.color.black_33)
                confirm.onClick { dismiss() }
                show()
            }
        }
    }
}
