/*
 * Wraps a response made of a message, a status code and a single Long payload in data.
 */
package com.selmerio.yanxi.entity.net

data class ServerTime(
    var msg: String,
    var code: Int,
    var data: Long
)
