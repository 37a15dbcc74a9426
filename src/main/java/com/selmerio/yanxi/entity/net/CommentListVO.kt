/*
 * Models a paged comment-list response: msg and code sit beside Data, which holds totalpage, page
 * and the current page's CommentVO entries, each carrying its author, counts, floor and text.
 */
package com.selmerio.yanxi.entity.net

/**
 * Being marked deprecated, any remaining use of this class draws a compiler warning.
 */
@Deprecated("2.1.1废弃")
data class CommentListVO(
    var msg: String ,
    var code: Int ,
    var data: Data
){
    data class Data(
        var totalpage: Int ,
        var page: Int ,
        var data: List<CommentVO>
    )
    
    data class CommentVO(
        var pk: Long ,
        var cobj: Long ,
        var comment_user: Long ,
        var comment_user_name: String ,
        var comment_user_headimg: String ,
        var create_time: String ,
        var is_love: Int ,
        var like_count: Int ,
        var floor: Int ,
        var comment_count: Int ,
        var comment_content: String ,
        var is_delete: Boolean
    )
}
