/*
 * Stores a song-making cache record with every property read from and written to one map keyed by
 * property name.
 */
package com.selmerio.yanxi.entity.db

data class SongMakeCacheDO(val map: MutableMap<String, Any?>) {
    /**
     * Here, reading a key that was never set returns null; a map passed in without a default makes
     * that read throw.
     */
    constructor() : this(hashMapOf<String, Any?>().withDefault { null })

    var id: Long? by map
    var pk: Long? by map
    var thumbnail: String? by map
    var mv_name: String? by map
    var mv_orisinger: String? by map
    var lyricist: String? by map
    var composer: String? by map
    var audition_url: String? by map
    var user_id: String? by map
    var lyric_cache: String? by map
    var update_time: Long? by map
    var singer_id: Int? by map
    var cnt_filter: Long? by map
    var martix: String by map
}
