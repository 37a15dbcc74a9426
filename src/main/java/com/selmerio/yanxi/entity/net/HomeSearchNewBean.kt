/*
 * Holds a paged search response as plain mutable data. The outer bean carries a message and code
 * with one Data, and Data carries a page of Datalist rows plus paging numbers. Each row is one
 * flat type whose fields include several nested types reused from CommunityListVO.
 */
package com.selmerio.yanxi.entity.net

data class HomeSearchNewBean(
    var msg: String,
    var code: Int,
    var data: Data
) {
    /**
     * page and totalpage are stored as given; nothing here checks that page lies within totalpage.
     */
    data class Data(
        var datalist: List<Datalist>,
        var totalpage: Int,
        var page: Int
    ) {
        /**
         * Only forum is nullable, so every other constructor field must be supplied when a row is
         * built in Kotlin.
         */
        data class Datalist(
            var fan_cnt: Int,
            var uname: String,
            var searchKey: String,
            var intro: String,
            var headimg: String,
            var pk: Int,
            var song_cnt: Int,
            var love_cnt: Int,
            var uid: Int,
            var text: String,
            var comment_cnt: Int,
            var create_time: String,
            var is_follow: Int,
            var is_love: Int,
            var forward_cnt: Int,
            var sname: String,
            var cover: String,
            var play_cnt: Int,
            var slname: String,
            var col_cnt: Int,
            var author: CommunityListVO.Data.Essay.Author,
            var forward: List<CommunityListVO.Data.Essay.Forward>,
            var origin: CommunityListVO.Data.Essay.Origin,
            var remark_count: Int,
            var forward_count: Int,
            var love_count: Int,
            var txt: String,
            var songs: List<CommunityListVO.Data.Essay.Songs>,
            var essaypict: List<CommunityListVO.Data.Essay.EssayPict>,
            var essay_type: Int,
            var is_delete: Boolean,
            var songlist: CommunityListVO.Data.Essay.Songlist,
            var link: CommunityListVO.Data.Essay.LinkInfo,
            var etype: Int,
            var forum: CommunityListVO.Data.Essay.Forum?,
            var is_top: Int,
            var is_hot: Int,
            var is_lock: Int,
            var heat: Int,
            var name: String,
            var v_type: Int,
            var v_type_name: String,
            var v_type_icon: String
        ) {
            // Declared in the body, so it is left out of equals, hashCode, toString, copy and
            // componentN. Two rows that differ only here compare equal, and copy resets it to
            // false.
            var isPlay = false
        }
    }
}
