/*
 * Response holder with a message, a code, and a Data list that defaults to null.
 */
package com.selmerio.yanxi.entity.net

data class NormalPerson(
    var msg: String,
    var code: Int,
    var data: List<Data>? = null
)
