/*
 * Holds a response with a code, a message and an integer is_apply value.
 */
package com.selmerio.yanxi.entity.net

data class BoarderApplyCheck(
        var code: Int,
        var msg: String,
        var is_apply: Int
)
