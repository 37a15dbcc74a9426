/*
 * Models a response whose Data holds a required address and path plus a nullable list of media
 * URLs.
 */
package com.selmerio.yanxi.entity.net

data class SongPlayerObtainVO(
        var code: Int = 0,
        var msg: String? = null,
        var data: Data) {


    data class Data(var cover_addr: String,
                    var media_urls: MutableList<String>? = null,
                    var cover_xmlpath: String) {


    }


}
