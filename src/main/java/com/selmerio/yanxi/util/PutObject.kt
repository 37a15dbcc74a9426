package com.selmerio.yanxi.util

import com.alibaba.sdk.android.oss.model.PutObjectResult

/**
 * One file to upload to OSS under key: its local path, and once uploaded its state, public url
 * and the server's result. tag carries the caller's own item along.
 */
class PutObject(val key: String, realPath: String) {

    enum class State { INIT, SUCCESS, ERROR }

    val path: String = realPath
    var state: State = State.INIT
    var url: String = ""
    var result: PutObjectResult? = null
    var tag: Any? = null
}
