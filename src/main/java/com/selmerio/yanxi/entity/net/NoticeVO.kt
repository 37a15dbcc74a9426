/*
 * Pairs a code and a nullable message with a nested Data that holds another code.
 */
package com.selmerio.yanxi.entity.net

data class NoticeVO(
    var code: Int,
    var msg: String?,
    var data: Data
){
    data class Data(
        var code: Int
    )
}
