package com.selmerio.yanxi.entity.net

data class MsgCountVO(var msg: String, var code:Int, var data: Data)
{
    /**
     * Counts per message category; total_msg is its own field, and nothing here sums the others.
     */
    data class Data(
            var comment_aite : Int,	//评论@
            var comment_msg : Int,	//评论消息
            var toessay_msg : Int,	//@消息
            var zan_msg : Int,	//评论赞
            var total_msg : Int,	//总的消息
            var server_msg : Int,	//系统消息
            var server_msg_cnt : Int,	//系统消息数量
            var  	my_msg_cnt	 : Int	//我的消息数量
    )
}
