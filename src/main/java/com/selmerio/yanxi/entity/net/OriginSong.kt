/*
 * Models a song response as a status code, an optional message and a required nested record
 * holding the song's URL, credits, cover and count.
 */
package com.selmerio.yanxi.entity.net

data class OriginSong(
    var code: Int = 0,
    var msg: String? = null,
    var data: Data
) {
    data class Data(
        var pk: Long = 0,
        var songurl: String? = null,
        var songcomposer: String? = null,
        var songlyricist: String? = null,
        var songsinger: String? = null,
        var songname: String? = null,
        var songcover: String? = null,
        var totalcount: Int = 0
    )
}
