/*
 * Models a response holding a message, a code, an existence flag and a source type.
 */
package com.selmerio.yanxi.entity.net

data class CheckeMessage(
    val msg: String,
    val code: Int,
    val data: Data
) {
    data class Data(
        val is_exist: Int, //存在标识
        val source_type: Int
    )
}
