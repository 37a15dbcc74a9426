/*
 * Adds material details and a song-detail list to the BasePageResponse it extends.
 */
package com.selmerio.yanxi.entity.net

data class OrginSongDetialList (  var material_details: MaterialDetails, var homesong: List<SongDetial>) : BasePageResponse()
