/*
 * Holds one user's profile with only pk required; the two follow fields sit in the class body, so
 * equals, hashCode and copy ignore them.
 */
package com.selmerio.yanxi.entity.net

data class UserDataVO(
    var pk:      Long,
    var uid:     String? = null,
    var username:String? = null,
    var headimg: String? = null,
    var realname:String? = null
){
    var isAttention:Boolean = true //是否关注
    var mutual_type = 0 //互相关注状态 区分粉丝 关注,
}
