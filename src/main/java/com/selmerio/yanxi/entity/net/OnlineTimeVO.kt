/*
 * Models a response whose optional data holds a single float, getalong.
 */
package com.selmerio.yanxi.entity.net

data class OnlineTimeVO(var code: Int, var msg: String, var data: Data?) {
    data class Data(var getalong: Float)
}
