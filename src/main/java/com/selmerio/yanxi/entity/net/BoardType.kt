/*
 * Holds a response with a message, an integer code and a list of tid/tname entries.
 */
package com.selmerio.yanxi.entity.net

data class BoardType(
        var msg: String,
        var code: Int,
        var data: List<Data>
) {
    data class Data(
            var tid: Long,
            var tname: String
    )
}
