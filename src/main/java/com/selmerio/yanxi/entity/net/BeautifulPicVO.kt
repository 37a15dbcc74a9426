/*
 * Holds a message, a code and a single Data record that cannot be null.
 */
package com.selmerio.yanxi.entity.net

data class BeautifulPicVO(
    var msg: String,
    var code: Int,
    var data: Data
) {
    /**
     * Data carries Int fields, a Double getalong and several String fields.
     */
    data class Data(
        var illpos: Int,
        var date_days: Int,
        var locklevel: Int,
        var getalong: Double,
        var intimatecount: Int,
        var create_time: String,
        var pic2x: String,
        var pic3x: String,
        var shareText:String
    )
}
