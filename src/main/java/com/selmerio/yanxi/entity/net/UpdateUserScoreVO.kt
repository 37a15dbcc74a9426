/*
 * Holds a response's message, code and a mutable record of intimatecount, intimatestatus and
 * deltavalue.
 */
package com.selmerio.yanxi.entity.net

data class UpdateUserScoreVO(
    var msg: String,
    var code: Int,
    var data: Data
) {
    data class Data(
        var intimatecount: Int,
        var intimatestatus: Int,
        var deltavalue: Int
    )
}
