/*
 * Models a response with a status code, an optional message and an ArrayList of ListBean entries,
 * each a mutable holder of a cover's name, counts, links and timing.
 */
package com.selmerio.yanxi.entity.net

data class SongMyListVO(var code: Int = 0,
                        var msg: String? = null,
                        var list: ArrayList<ListBean>) {

    /**
     * ListBean is a plain class, not a data class, so equals, hashCode and toString come from Any
     * and compare by identity.
     */
    class ListBean {

        var cover_sharecount: Int = 0

        var pk: Long = 0

        var cover_name: String? = null // 歌曲名

        var cover_orisinger: String? = null // 原唱歌手

        var cover_maker: String? = null

        var lovecount: Int = 0 // 喜欢数量

        var cover_stime: String? = null

        var playtimes: Int = 0 // 播放量

        var remarker_count: Int = 0 // 评论数量

        var srank: Int = 0 // 排名

        var relateurl: String? = null // 分享链接

        var updateurl: String? = null

        var cover_cover: String? = null

        var cover_intro: String? = null

        var cover_howlong: Int = 0
    }

}
