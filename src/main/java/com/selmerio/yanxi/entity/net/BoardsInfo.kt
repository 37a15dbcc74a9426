/*
 * Models a response holding a message, a status code and one topic's details, including counts,
 * two separate member lists and per-user flags.
 */
package com.selmerio.yanxi.entity.net

data class BoardsInfo(
    val msg: String,
    val code: Int,
    val data: Data
) {
    /**
     * The three flag fields are var, so they can be changed in place, which also changes equals
     * and hashCode.
     */
    data class Data(
        val create_time: String,//创建时间
        val name: String,//话题名
        val cover: String,//封面图
        val intro: String,//简介
        val essay_cnt: Int,//帖子数
        val follow_cnt: Int,//订阅数
        val moderators: List<Moderator>,//董事会成员
        val vice_moderators: List<ViceModerator>,
        var is_follow: Int,//是否订阅
        var is_vice_apply: Int,
        var is_mod_apply: Int

    ) {
        data class ViceModerator(
            val uid: Int,//董事id
            val uname: String,//董事用户名
            val headimg: String,//董事头像
            val v_type: Int,
            var v_type_name: String,
            var v_type_icon: String
        )

        /**
         * Has the same fields as ViceModerator but is a distinct type, so the two lists cannot be
         * mixed.
         */
        data class Moderator(
            val uid: Int,//董事id
            val uname: String,//董事用户名
            val headimg: String,//董事头像
            val v_type: Int,
            var v_type_name: String,
            var v_type_icon: String
        )
    }
}
