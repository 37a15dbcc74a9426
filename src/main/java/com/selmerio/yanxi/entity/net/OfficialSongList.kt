/*
 * Models a song-list response: a message, a code, and a data object holding the song entries.
 */
package com.selmerio.yanxi.entity.net

data class OfficialSongList(val msg: String, val code: Int, val data:Data) {
    data class Data(val officialsonglist: List<Officialsonglist>) {
        /**
         * One song entry; every field is non-null, including ids, counts and text.
         */
        data class Officialsonglist(val song_id: Long, val music_url: String, val playtimes: Int, val cover: String, val myuser_id: Int, val remark_count: Int, val intro: String, val nickname: String, val songname: String, val singer_id: Int)
    }
}
