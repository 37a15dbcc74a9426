/*
 * Models a server reply with a message and status code, whose data groups board entries into three
 * optional sections: hot, white and my. Each section is a titled list of entries keyed by fid.
 */
package com.selmerio.yanxi.entity.net

data class BoardHallBean(
    var msg: String,
    var code: Int,
    var data: Data
) {
    /**
     * Each section is nullable, so a reply may leave any of them out, and readers must null-check
     * before reaching the list.
     */
    data class Data(
        var hot: Hot?,
        var white: White?,
        var my: My?
    )

    data class Hot(
        var data: List<Data>,
        var title: String
    ) {
        data class Data(
            var fid: Long,
            var fname: String,
            var fcover: String,
            var heat: Int,
            var intro: String? = null,
            var tname: String? = null
        )
    }

    data class White(
        var data: List<Data>,
        var title: String
    ) {
        /**
         * Has the same fields as Hot.Data but is a separate type, so lists from the two sections
         * cannot be mixed without converting.
         */
        data class Data(
            var fid: Long,
            var fname: String,
            var fcover: String,
            var heat: Int,
            var intro: String? = null,
            var tname: String? = null
        )
    }

    data class My(
        var data: List<Data>,
        var title: String
    ) {
        /**
         * Only My entries carry new_cnt. As in the other sections, intro and tname default to
         * null.
         */
        data class Data(
            var fid: Long,
            var fname: String,
            var fcover: String,
            var new_cnt: Int,
            var heat: Int,
            var intro: String? = null,
            var tname: String? = null
        )
    }
}
