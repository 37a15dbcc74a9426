/*
 * Wraps a list of SongDetial records as homesong, extending BasePageResponse.
 */
package com.selmerio.yanxi.entity.net

data class SongDetialList(
    var homesong: List<SongDetial>
):BasePageResponse()
