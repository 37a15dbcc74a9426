/*
 * Immutable data classes model a response made of msg, code and a nested Data that holds a list of
 * Pagedata entries along with curpage, pagesize and totaldata.
 */
package com.selmerio.yanxi.entity.net

data class HomeSongSheet(
        val msg: String,
        val code: Int,
        val data: Data
) {

    data class Data(
            val pagedata: List<Pagedata>,
            val curpage: Int,
            val pagesize: Int,
            val totaldata: Int
    ) {
        /**
         * Every property is a non-null val, so a changed entry can only come from copy, which
         * returns a new object.
         */
        data class Pagedata(
                val id: Int,
                val userid: Int,
                val userhead: String,
                val username: String,
                val collnum: Int,
                val name: String,
                val cover: String,
                val songnum: Int,
                val plays: Int
        )
    }
}
