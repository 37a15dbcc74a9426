/*
 * Models a ranking response with a status code, an optional message and a nullable list of entries
 * carrying song, user and score fields.
 */
package com.selmerio.yanxi.entity.net

data class RankListVO(
    var code: Int = 0,
    var msg: String? = null,
    var list: ArrayList<ListBean>?
) {

    /**
     * Unlike the nullable fields, myuser_id, rank, score, song__ever_hot and song_id default to
     * zero when unset rather than null.
     */
    class ListBean {
        var colcount: Int? = null
        var cover: String? = null
        var headimg: String? = null
        var id: Int? = null
        var myuser__headimg: String? = null
        var myuser__id: Int? = null
        var myuser_id: Int = 0
        var name: String? = null
        var nickname: String? = null
        var ownerid: Long? = null
        var rank: Int = 0
        var score: Double = .0
        var song__ever_hot: Int = 0
        var song_id: Int = 0
        var songname: String? = null
    }
}
