/*
 * Holds one song record: counters, lyric text, media URLs and Int-coded flags in the constructor,
 * plus mutable per-item state and material fields declared in the class body.
 */
package com.selmerio.yanxi.entity.net

data class SongDetial(
    var song_id: Int = 0,
    var playtimes: Int = 0,
    var cover: String? = null,
    var myuser_id: Int = 0,
    var remark_count: Int = 0,
    var intro: String? = null,
    var nickname: String? = null,
    var isfocus: Int = 0,
    var songname: String? = null,
    var myuser_head: String? = null,
    var songlrc: String? = null,
    var songlirc: String? = null,
    var song_love: Int = 0,
    var islove: Int = 0,
    var music_url: String? = null,
    var is_coin: Int = 0,
    var v_type: Int = 0,
    var v_type_name: String? = null,
    var v_type_icon: String? = null,
    var is_hot: Int = 0,
    var create_time: String = "",
    var comment: String = "",
    var singer_id: Int = 1,
    var pk: Long =0L
):HomePageItem {
    /**
     * Element type of material_used_users, pairing a nickname with a head image string.
     */
    data class UserBean(
        var nickname: String? = null,
        var headimg: String? = null
    )

    /**
     * Body properties like this one sit outside the constructor, so data-class equals, hashCode,
     * copy and toString ignore them, and copy resets them to these defaults.
     */
    var isExpand = false
    var isPlay = false
    var createData: SongCreateVO.Data? = null
    var material_id: Int = -1
    var material_name: String? = null
    var material_singer: String? = null
    var upLoadState = 0
    var playLength = 0
    var material_url: String? = null
    var material_used_cnt = 0
    var material_used_users: List<UserBean>? = null
    var background_imgs: List<String>? = null
    var isTop = false

}
