/*
 * Immutable response for a created song list, with the list's details nested in its own Data
 * record whose fields are all non-null.
 */
package com.selmerio.yanxi.entity.net

data class CreateSongList(
    val msg: String,
    val code: Int,
    val data: Data
) {
    /**
     * This nested Data is separate from the top-level Data class in the same package; songs is
     * declared List<Any>, so its elements have no declared type.
     */
    data class Data(
        val id: Int,
        val create_time: String,
        val name: String,
        val cover: String,
        val owner: String,
        val collectcount: Int,
        val songcount: Int,
        val songs: List<Any>,
        val sharetxt: String,
        val status: Int
    )
}
