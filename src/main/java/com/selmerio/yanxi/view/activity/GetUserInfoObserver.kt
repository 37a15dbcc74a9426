package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class GetUserInfoObserver(private val models: MainActivity.Models) : NetObserver<UserInfoVO> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.host.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        models.host.loadingDialog.dismiss()
    }

    override fun onNext(value: UserInfoVO) {
        // Dismissed before the code check, so the dialog closes on success and failure alike.
        models.host.loadingDialog.dismiss()
        if (value.code == 200) {
            // position is stored as a JSON string, not as an object.
            models.host.userPreferences.position = GSON.toJson(value.data.position)
        } else {
            models.host.toast(value.msg)
        }
    }
}
