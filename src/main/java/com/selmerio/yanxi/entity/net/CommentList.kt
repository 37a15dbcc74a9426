/*
 * Data classes modelling a paged comment-list response: a message and code wrap one page of
 * comment entries. Each entry may also carry images and a nested target record.
 */
package com.selmerio.yanxi.entity.net

data class CommentList(
    val msg: String,
    val code: Int,
    val data: Datalist
) {
    /**
     * The page and totalpage fields report where this page falls in the paging, beside the entries
     * in datalist.
     */
    data class Datalist(
        val totalpage: Int,
        val datalist: List<Data>,
        val page: Int
    ) {
        data class Data (
            var pk: Long,
            var uid: Long,
            var uname: String,
            var headimg: String,
            var v_type: Int,
            var v_type_name: String,
            var v_type_icon: String,
            var moderator: Int,
            var love_cnt: Int,
            var content: String,
            var create_time: String,
            var is_follow: Int,
            var is_love: Int,
            var imgs: List<CommunityListVO.Data.Essay.EssayPict>? = null,
            var target: Target? = null
        ){
            /**
             * The nested record has its own id, author, text, status and optional images, and it
             * may be null on an entry.
             */
            data class Target(
                val pk: Long,
                val uid: Int,
                val uname: String,
                val content: String,
                val status: Int,
                var imgs: List<CommunityListVO.Data.Essay.EssayPict>? = null
            )
            /**
             * Declared in the class body rather than the constructor, so the data-class equals,
             * hashCode, toString and copy ignore it, and it starts false.
             */
            var is_delete : Boolean = false
        }
    }
}
