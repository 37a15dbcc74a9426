package com.selmerio.yanxi.global

/**
 * Toast texts shown from several screens.
 */
object ToastMessage {
    const val BIND_MOBILE = "请先绑定手机号"
}
