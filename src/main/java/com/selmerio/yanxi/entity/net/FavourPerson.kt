/*
 * Mirrors a response holding a message, a code and one page of users, each with follow flag,
 * intro, avatar, nickname and uid.
 */
package com.selmerio.yanxi.entity.net

data class FavourPerson(
        val msg: String,
        val code: Int,
        val data: Data
) {

    /**
     * page is the current page, out of totalpage.
     */
    data class Data(
            val totalpage: Int,
            val page: Int,
            val users: List<User>
    ) {

        data class User(
                var is_focus: Int, // 是否关注
                var intro: String, // 简介
                var headimg: String, // 头像
                var realname: String, // 昵称
                var uid: Int
        )
    }
}
