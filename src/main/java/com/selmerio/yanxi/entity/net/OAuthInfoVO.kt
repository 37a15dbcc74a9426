/*
 * Mutable holder for a user's third-party profile; text fields start as null and gender starts at
 * zero.
 */
package com.selmerio.yanxi.entity.net

class OAuthInfoVO {
    var userId: String? = null          // 用户在第三方平台的唯一标识
    var userIcon: String? = null        // 用户头像
    var userName: String? = null        // 用户昵称
    var userGender: Int = 0             // 用户性别
    var userNote: String? = null        // 用户简介
}
