/*
 * Models a response carrying a status code, an optional message and a Data wrapper whose mutable
 * list holds one ListBean per song entry.
 */
package com.selmerio.yanxi.entity.net

data class SongListVO(var code: Int = 0,
                      var msg: String? = null,
                      var data: Data) {

    data class Data(
        var officialsonglist: MutableList<ListBean>) {

        data class ListBean(var music_url: String? = null,
                            var song_id: Long = 0,
                            var playtimes: Int = 0,
                            var cover: String? = null,
                            var songname: String? = null,
                            var intro: String? = null,
                            var myuser_id: Long = 0,
                            var nickname: String? = null,
                            var remarker_count: Int = 0)
    }
}
