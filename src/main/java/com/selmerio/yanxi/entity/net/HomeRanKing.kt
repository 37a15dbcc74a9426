/*
 * Models the home ranking response, whose Data payload holds separate lists for songs, albums and
 * users.
 */
package com.selmerio.yanxi.entity.net

/**
 * 主页排行榜
 */
data class HomeRanKing(
    val msg: String,
    val code: Int,
    val data: Data
) {
    data class Data(
        val songranking: List<Songranking>,
        val albumranking: List<Albumranking>,
        val userranking: List<Userranking>
    ) {
        data class Albumranking(
            val authorid: Int,
            val id: Int,
            val cover: String,
            val name: String
        )

        data class Songranking(
            val authorid: Int,
            val id: Int,
            val cover: String,
            val name: String
        )

        /**
         * User entries carry a head image instead of a cover, and no author id.
         */
        data class Userranking(
            val headimg: String,
            val id: Int,
            val name: String
        )
    }
}
