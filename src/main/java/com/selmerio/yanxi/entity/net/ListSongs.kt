/*
 * Models a paged song-list reply: a message and code wrap one page with its number, the total page
 * count and that page's songs.
 */
package com.selmerio.yanxi.entity.net

data class ListSongs(
    val msg: String,
    val code: Int,
    val data: Data
) {
    data class Data(
        val totalpage: Int,
        val page: Int,
        val songs: List<Song>
    ) {
        data class Song(
            val mv_time: String,
            val song_id: Long,
            val music_url: String,
            val playtimes: Int,
            val cover: String,
            val myuser_id: Int,
            val remark_count: Int,
            val intro: String,
            val nickname: String,
            val singer_id: Int,
            val songname: String
        ){
            /**
             * These flags sit outside the constructor, so equals, hashCode and copy ignore them
             * and a copy starts with both false.
             */
            var isSelect=false//是否选中
            var isPlay=false//是否正在播放
        }
    }
}
