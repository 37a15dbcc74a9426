/*
 * Carries just a response status code and an optional message, with no payload.
 */
package com.selmerio.yanxi.entity.net

data class MsgStateVO(var code: Int,var msg: String?)
