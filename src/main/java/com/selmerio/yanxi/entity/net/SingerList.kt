/*
 * Wraps a response whose data is a list of Data entries; the nullable Data fields default to null,
 * so callers may omit them.
 */
package com.selmerio.yanxi.entity.net

data class SingerList(
    var msg: String,
    var code: Int,
    var data: List<Data>
) {
    class Data(
        var id: Int,
        var create_time: String? = null,
        var name: String? = null,
        var gender: Int,
        var avatar: String? = null,
        var intro: String? = null,
        var is_public: Int,
        var audurl: String
    ) {
        /**
         * Not a constructor parameter, so every new Data starts unselected and can only be set
         * afterwards.
         */
        var isSelect = false
    }
}
