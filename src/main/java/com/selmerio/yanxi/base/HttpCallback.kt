/*
 * Subclasses must implement onSuccess. The default onFail toasts the given message. When the
 * message is empty and no network is available, it toasts a no-network notice; otherwise it shows
 * nothing.
 */
package com.selmerio.yanxi.base

import android.text.TextUtils

import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.util.ActivityUtil
import com.studio.autoupdate.NetWorkUtil

/**
 * desc   : HTTP请求回调
 *
 */
abstract class HttpCallback<T> {
    open fun onFail(msg: String?) {

        if (!TextUtils.isEmpty(msg)) {
            ActivityUtil.toast(msg!!)
        } else if (!NetWorkUtil.isNetworkAvailable(SampleApplication.getmApplicationContext())) {
            ActivityUtil.toast("当前网络不可用，请检查后重试")
        }

    }

    abstract fun onSuccess(data: T)
}
