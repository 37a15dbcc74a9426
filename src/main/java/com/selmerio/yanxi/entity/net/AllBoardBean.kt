/*
 * Holds a message, a code and a nullable list of Data entries, so readers must handle null.
 */
package com.selmerio.yanxi.entity.net

data class AllBoardBean(
    var msg: String,
    var code: Int,
    var data: List<Data>?
) {
    data class Data(
        var pk: Long,
        var cover: String,
        var name: String,
        var create_time: String,
        var weight:Int
    )
}
