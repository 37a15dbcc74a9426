/*
 * Handles the reply to a cover submission for PushCorverActivity. Errors and non-200 codes dismiss
 * the loading dialog and show a toast. A 200 code opens a CorverPushDialog that names the song's
 * uname, with its confirm action handed to PushCorverOnNextAction.
 */
package com.selmerio.yanxi.view.singsong.activity

import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.view.dialog.CorverPushDialog
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.sdk25.coroutines.onClick

class PushCorverObserver(val activity: PushCorverActivity) : NetObserver<MsgStateVO> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Registers the subscription with the activity so the activity can dispose of it along
        // with its other subscriptions.
        activity.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        activity.loadingDialog.dismiss()
        activity.toast("提交审核失败请重试")
    }

    override fun onNext(pushCorver: MsgStateVO) {
        activity.loadingDialog.dismiss()
        if (pushCorver.code == 200) {
            val alertDialog = CorverPushDialog(activity.activity)
            alertDialog.tvMsg.text = "太棒了！您的作品已送达制作人“${activity.corverSong!!.uname}”手上，请您耐心等候审核 ！"
            alertDialog.tvConfirm.onClick(PushCorverOnNextAction(this, alertDialog))
            alertDialog.show()
        } else
            activity.toast(pushCorver.msg.toString())
    }
}
