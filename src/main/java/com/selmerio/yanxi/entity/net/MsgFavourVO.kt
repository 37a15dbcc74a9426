package com.selmerio.yanxi.entity.net

data class MsgFavourVO(var msg: String, var code:Int, var data: Data)
{
    /**
     * rezan holds the likes on page, which is one of totalpage pages.
     */
    data class Data(
            var unread_count : Int,	//未读的数量
            var totalpage : Int,	//总页数
            var page : Int,	//当前页
            var rezan : List<Favour>
    )
    {
        /**
         * obj_id refers to an essay when o_type is 1 and to a comment when o_type is 2.
         */
        data class Favour(
                var user: User,
                var desc : String,	//评论用户
                var is_comment : Int,	//是否是评论,1 是,0 否
                var o_type : Int,	//点赞类型，1 随笔 2 评论
                var obj_id : Long,    //点赞对象ID
                var comment_obj : Long,   //评论ID,
                var txt : String,	  //评论文字
                var pic : String,	  //评论图片
                var create_time : String,	//评论时间
                var is_reply : Int,	//是否有回应
                var is_read : Int
        ){
            data class User(
                    var headimg: String,
                    var realname: String,
                    var uid: Long
            )
        }
    }
}
