package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.entity.net.VersionUpdateVO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

/**
 * 获取版本配置
 */
class GetVersionCfgObserver(private val models: MainActivity.Models) : NetObserver<VersionUpdateVO> {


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

    override fun onNext(value: VersionUpdateVO) {
        if (value.code == 200)
            // Only a strictly greater server versionCode opens UpdateActivity. The full response
            // goes along as JSON.
            if (Constants.getVersionCode() < value.data.versionCode)
                models.host.startActivity(UpdateActivity.startAction(models.host.activity, GSON.toJson(value)))
    }

}
