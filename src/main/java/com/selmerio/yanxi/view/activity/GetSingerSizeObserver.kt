package com.selmerio.yanxi.view.activity

import com.selmerio.base.utils.log
import com.selmerio.yanxi.entity.net.SingerList
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class GetSingerSizeObserver(private val models: MainActivity.Models) : NetObserver<SingerList> {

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

    override fun onNext(value: SingerList) {
        // The whole response is logged before any check.
        log("获取歌姬的数量====$value")
        val data = value.data
        // singer_size changes only on code 200 with non-null data. Otherwise the stored value is
        // kept.
        if (value.code == 200 && data != null)
            app.application.configPreferences.singer_size = data.size
    }
}
