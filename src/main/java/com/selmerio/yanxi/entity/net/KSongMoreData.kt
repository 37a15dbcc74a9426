/*
 * Data classes mirroring a nested response: a msg and code envelope around one page of songs,
 * where each song holds its own list of users.
 */
package com.selmerio.yanxi.entity.net

data class KSongMoreData(
    val msg: String,
    val code: Int,
    val data: Data
) {
    data class Data(
        val page: Int,
        val totalpage: Int,
        val songs: List<Song>
    ) {
        /**
         * ucnt is its own constructor value and is not computed from users.size.
         */
        data class Song(
            val sid: Int,
            val uid: Int,
            val uname: String,
            val sname: String,
            val scover: String,
            val last_time: String,
            val ucnt: Int,
            val users: List<User>
        ) {
            data class User(
                val headimg: String,
                val uid: Int
            )
        }
    }
}
