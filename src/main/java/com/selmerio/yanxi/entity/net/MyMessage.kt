package com.selmerio.yanxi.entity.net

/**
 * 我的消息
 */
data class MyMessage(
        val msg: String,
        val code: Int,
        val data: Data
) {
    /**
     * message/newmsgcnt: the count of unread messages per type.
     */
    var logs: List<Log> = emptyList()

    data class Log(val type: String, val number: Int)

    data class Data(
            val totalpage: Int,
            val data: List<DataBean>,
            val page: Int
    ) {
        /**
         * is_focus is the only var, so it can change in place on a listed item. Equality and
         * hashCode include it, so changing it changes how the item compares.
         */
        data class DataBean(
                val msgid: Int,
                val users: List<User>,
                val pic: String,
                val create_time: String,
                val zan_cnt: Int,
                val user_cnt: Int,
                val essay_text: String,
                val master_id: Int,
                val type: Int,
                val cid: Int,
                val p_cid: Int,
                val text: String,
                val user: User,
                val target_text: String,
                var is_focus: Int,
                val follow_cnt: Int,
                val origin_text: String,
                val col_cnt: Int,
                val title: String,
                val kid: Int,
                val reason: String,
                val post_type: Int,
                val event: Int,
                val fname: String,
                val fid: Int,
                val essay_pic: String,
                val comment_pic: String
        ) {

            /**
             * The same type serves both users and user, so both carry these three fields.
             */
            data class User(
                    val headimg: String,
                    val realname: String,
                    val uid: Int
            )
        }
    }
}
