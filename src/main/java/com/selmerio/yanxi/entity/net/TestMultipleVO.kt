/*
 * Holds a response's code, message and one integer flag, all mutable.
 */
package com.selmerio.yanxi.entity.net

data class TestMultipleVO(
    var code: Int,
    var msg: String,
    var data: Data
) {
    data class Data(
        var flag: Int
    )
}
