/*
 * A msg and code envelope wrapping one user's uname, headimg and uid.
 */
package com.selmerio.yanxi.entity.net

data class KSongTopUser(
    val msg: String,
    val code: Int,
    val data: Data
) {
    data class Data(
        val uname: String,
        val headimg: String,
        val uid: Int
    )
}
