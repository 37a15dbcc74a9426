/*
 * Response wrapper whose data carries the isplay integer; code defaults to 0.
 */
package com.selmerio.yanxi.entity.net

data class IsCanPlay(
        var code: Int = 0,
        var msg: String? = null,
        var data: Data
) {
    data class Data(
            var isplay: Int
    )
}
