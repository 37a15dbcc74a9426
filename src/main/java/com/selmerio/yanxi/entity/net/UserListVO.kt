/*
 * Wraps a response's message and code around a list of users.
 */
package com.selmerio.yanxi.entity.net

data class UserListVO(
    var msg: String,
    var code: Int,
    var list: List<UserDataVO>
)
