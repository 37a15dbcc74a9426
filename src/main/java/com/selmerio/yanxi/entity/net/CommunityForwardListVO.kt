/*
 * Models a response with msg, code and one page of transfer entries, each naming its author.
 */
package com.selmerio.yanxi.entity.net

data class CommunityForwardListVO(var msg:String,var code:Int, var data: Data){
    data class Data(var page:Int, var totalpage:Int, var transfer:List<Transfer>)
    data class Transfer(var pk:Long, var author:Author, var create_time:String, var txt:String)
    data class Author(var pk:Long, var headimg:String, var author_name:String)
}
