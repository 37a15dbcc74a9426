/*
 * Holds a login type code and an openId, both mutable.
 */
package com.selmerio.yanxi.net

data class LoginUser(var type: Int,var openId: String)
