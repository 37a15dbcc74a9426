/*
 * Nested data classes hold one response: a message and numeric code wrapping a Data page, whose
 * comment list holds Comment entries that each embed a User.
 */
package com.selmerio.yanxi.entity.net

data class MsgCommentVO(
        var msg: String,
        var code: Int,
        var data: Data
) {
    /**
     * Every property here and in the nested classes is non-null with no default, so each must be
     * given when an instance is built.
     */
    data class Data(
            var unread_count: Int,
            var totalpage: Int,
            var page: Int,
            var comment: List<Comment>
    ) {
        data class Comment(
                var user: User,
                var desc: String,
                var detail: String,
                var o_type: Int,
                var obj_id: Long,
                var parent_cid: Long,
                var comment_obj: Long,
                var txt: String,
                var pic: String,
                var create_time: String,
                var is_reply: Int,
                var is_read: Int
        ) {
            data class User(
                    var headimg: String,
                    var realname: String,
                    var uid: Long
            )
        }
    }
}
