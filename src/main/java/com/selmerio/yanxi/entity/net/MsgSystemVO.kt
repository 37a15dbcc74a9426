/*
 * Models a response holding a paged list of system messages, each giving a title, text, creation
 * time and a target id, type and URL.
 */
package com.selmerio.yanxi.entity.net

data class MsgSystemVO(var msg: String,var code: Int,var data:Data){
    data class Data(var totalpage: Int,var page: Int,var sermsg: List<SysMsg>){
        data class SysMsg(var to_id: Long,var to_type: Int,var to_url: String,var title: String,
                 var create_time: String,var txt: String,var id: Int)
    }
}
