/*
 * Holds a song-list response: a message, a code and a data payload that keeps created and
 * collected lists in separate arrays. Collected entries carry every created-entry field by passing
 * them straight to the parent constructor.
 */
package com.selmerio.yanxi.entity.net

import java.util.ArrayList

data class SongList(val msg: String, val code: Int, val data: SongList.Data) {
    data class Data(val createsonglist: ArrayList<Createsonglist>, val collectsonglist: ArrayList<Collectsonglist>)

    open class Createsonglist(val id: Int,
                              val create_time: String,
                              val name: String,
                              val cover: String,
                              val songcount: Int,//歌单歌的首数
                              val status: Int,
                              val owner: String) {
        /**
         * A mutable selection flag kept outside the constructor, so it starts false on every new
         * instance.
         */
        var isSelect: Boolean = false
    }

    open class Collectsonglist(id: Int,
                          create_time: String,
                          name: String,
                          cover: String,
                          songcount: Int,
                          status: Int,
                          owner: String) : Createsonglist(id, create_time, name, cover, songcount, status, owner)
}
