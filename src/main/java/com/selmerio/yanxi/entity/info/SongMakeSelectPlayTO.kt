/*
 * Holds an optional id and url, a Long pk defaulting to 0, and a play flag defaulting to false.
 */
package com.selmerio.yanxi.entity.info

data class SongMakeSelectPlayTO(var id: Int? = null, var pk: Long = 0L, var url: String? = null, var isPlay: Boolean = false)
