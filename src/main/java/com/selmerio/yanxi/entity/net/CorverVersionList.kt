/*
 * Models one page of song versions as DraftSong entries, with page and totalpage for paging.
 */
package com.selmerio.yanxi.entity.net

/**
 * 歌曲版本列表
 *
 */
data class CorverVersionList(
    val msg: String,
    val code: Int,
    val data: Data
) {
    data class Data(
        val page: Int,
        val totalpage: Int,
        val songs: List<DraftSong>
    )
}
