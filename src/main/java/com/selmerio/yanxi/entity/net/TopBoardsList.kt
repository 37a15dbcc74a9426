/*
 * Holds a response's message, code and entries pairing a Long eid with text.
 */
package com.selmerio.yanxi.entity.net

data class TopBoardsList(
    val msg: String,
    val code: Int,
    val data: List<Data>
) {
    data class Data(
        val eid: Long,
        val text: String
    )
}
