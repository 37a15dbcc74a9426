/*
 * Models a response with a status code, a message and one song record, which nests an author and a
 * list of picture entries; all are mutable data classes with no logic.
 */
package com.selmerio.yanxi.entity.net

data class SongPlayVO(
        var code: Int,
        var msg: String,
        var data: Data
) {
    /**
     * Only audition_url and thumbnail are nullable and default to null, so they alone may be left
     * out when building a Data.
     */
    data class Data(
            var pk: Long,
            var covermaterial_id: Long,
            var cover_cover: String,
            var cover_name: String,
            var cover_intro: String,
            var mv_orisinger: String,
            var mv_name: String,
            var composer: String,
            var author: Author,
            var playtimes: Int,
            var create_time: String,
            var is_love: Int,
            var is_collect: Int,
            var songlrc: String,
            var lovecount: Int,
            var remarker_count: Int,
            var audition_url: String?=null,
            var thumbnail: String?=null,
            var picturemovies: List<Picturemovies>,
            var music_url: String,
            var singer_id: Int
    ) {
        data class Author(
                var pk: Long,
                var headimg: String,
                var realname: String,
                var v_type: Int,
                var v_type_name: String,
                var v_type_icon: String
        )

        /**
         * Here pk and order_index are strings, unlike the Long pk on Data and Author.
         */
        data class Picturemovies(
                var picture: String,
                var order_index: String,
                var longtime: Float,
                var pk: String
        )
    }
}
