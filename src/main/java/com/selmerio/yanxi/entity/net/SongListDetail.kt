/*
 * Holds the detail response for one song list: a message, a code and a payload with the list's
 * fields, counts and author.
 */
package com.selmerio.yanxi.entity.net

data class SongListDetail(val msg: String, val code: Int, val data: SongListDetail.Data) {
    data class Data(val id: Int,
               val create_time: String,
               val name: String,
               val cover: String,
               val owner: String,
               val author: Author,
               val collectcount: Int,     //收藏数
               val songcount: Int,    //歌数
               val sharetxt: String,
               val status: Int,
               val iscollect: Int) {

        /**
         * Only the two type fields are var, so they can be reassigned after the object is built.
         */
        data class Author(val name: String,
                     val pk: Long,
                     val v_type: Int,
                     var v_type_name: String,
                     var v_type_icon: String,
                     val avatar: String)
    }
}
