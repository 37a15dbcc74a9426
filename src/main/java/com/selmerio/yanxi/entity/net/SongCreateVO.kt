/*
 * Holds a response envelope with a message and numeric code around one song's details, whose
 * nested Data record also implements HomePageItem and so can be passed wherever that type is
 * expected.
 */
package com.selmerio.yanxi.entity.net

data class SongCreateVO(
    var msg: String,
    var code: Int,
    var data: Data
) {
    /**
     * Only lyric_modify and material_used_cnt have defaults, so every other field must be supplied
     * when constructing this directly.
     */
    data class Data(
        var pk: Long,
        var cover_name: String,
        var playtimes: Int,
        var remarker_count: Int,
        var cover_maker: String,
        var lovecount: Int,
        var cover_intro: String,
        var cover_addr: String,
        var cover_xmlpath: String,
        var local_xmlpath: String,
        var cover_orisinger: String,
        var cover_stime: Int,
        var cover_sharecount: Int,
        var cover_howlong: Int,
        var cover_cover: String,
        var lyric_temp: String,
        var time_lyric: String,
        var lyric_segment: String,
        var lyric_modify:String ="",
        var material_id: Int,
        var material_used_cnt: Int = 0,
        var myuser: Myuser,
        var love_status: Int,
        var love_count: Int,
        var picturemovies: List<Picturemovies>,
        var bpm_id: Int,
        var singer_id: Int,
        var is_coin: Int
    ): HomePageItem {
        data class Myuser constructor(
            var realname: String,
            var headimg: String,
            var pk: Int
        )
        /**
         * Every field here, even order_index and longtime, is a String, so numeric use needs
         * parsing.
         */
        data class Picturemovies constructor(
            var picture: String,
            var order_index: String,
            var longtime: String,
            var pk: String
        )
        /**
         * state and playUrl sit outside the constructor, so the data-class equals, hashCode,
         * toString and copy ignore them, and a copy resets them to 1 and an empty string.
         */
        var state = 1
        var playUrl = ""
    }
}
