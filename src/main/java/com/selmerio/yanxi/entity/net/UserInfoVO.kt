package com.selmerio.yanxi.entity.net

import java.util.ArrayList

/**
 * Same msg and code envelope as UserListVO; data is non-null, so every instance must carry a Data.
 */
data class UserInfoVO(
    var msg: String,
    var code: Int,
    var data: Data
) {
    data class Data(
        var uid: Long,
        var intro: String,
        var gender: Int,
        var headimg: String,
        var realname: String,
        var fans_count: Int,
        var foucs_count: Int,
        var is_foucs: Int,
        var songcount: Int,
        var sl_collect_count: Int,
        var kcnt: Int,                 //拥有k歌次数
        var coin_cnt: Int,             //金币余额
        var v_type: Int,               //认证分类 0没有认证 1入海认证2表演认证 3讲师和作者认证
        var v_type_name: String,            //认证分类名称  入海认证  表演认证  讲师  作者
        var v_type_icon: String,        //认证小图标
        var position: Position,        //职位数据
        var ksongcnt: Int,            //今日K歌次数   (如果总次数  用  这个数字+ kcnt)
        var allksongcnt: Int,         //K歌总次数
        var lovecount: Int              //用户喜欢的数量
    ) {
        /**
         * Both id lists are typed as mutable java.util.ArrayList rather than List.
         */
        data class Position(
            var forums: ArrayList<Long>,
            var vice_forums: ArrayList<Long>    //副频道组织分类id
        )
    }
}
