package com.selmerio.yanxi.view.activity

import com.selmerio.base.utils.log
import com.selmerio.yanxi.entity.net.UserListVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class GetYanXIObserver(private val models: MainActivity.Models) : NetObserver<UserListVO> {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onSubscribe(d: Disposable) {
        log("==============获取特殊用户信息=============")
        super.onSubscribe(d)
        models.host.addDisposable(d)
    }

    override fun onNext(value: UserListVO) {
        log("获取特殊用户信息消息返回====$value")
        val list = value.list
        // A null or empty list writes nothing.
        if (list != null && list.isNotEmpty()) {
            list.forEach { user ->
                if (user.realname == "嫣汐") {
                    // Every match is written, so the last duplicate wins. The !! throws if
                    // username, realname or headimg is null.
                    models.host.userPreferences.edit().putAIInfo(user.username!!, user.realname!!, user.headimg!!, 2).apply()
                }
            }
        }
    }
}
