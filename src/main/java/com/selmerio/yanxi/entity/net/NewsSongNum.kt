package com.selmerio.yanxi.entity.net

/**
 * Every field is val, so a new count needs copy() or a fresh instance.
 */
data class NewsSongNum(
        val msg: String,
        val newcnt: Int,
        val code: Int
)
