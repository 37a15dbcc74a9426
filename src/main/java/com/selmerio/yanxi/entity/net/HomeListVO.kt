/*
 * Models a paged home-list response as nested data classes: an envelope with a status code and
 * message wraps Data, which holds the page number, total page count and the homesong list of
 * ListBean entries. Each ListBean mixes constructor fields with mutable body properties for
 * playback, expansion and material details, and is used as a HomePageItem.
 */
package com.selmerio.yanxi.entity.net

data class HomeListVO(
    var code: Int,
    var msg: String,
    var data: Data
) {
    data class Data(
        var totalpage: Int,
        var page: Int,
        var homesong: List<ListBean>
    ) {
        /**
         * Six Int parameters (isfocus, song_love, islove, is_coin, v_type, is_hot) have no
         * default, so every construction must supply them and there is no no-argument constructor;
         * all other fields fall back to zero or null.
         */
        data class ListBean(
            var song_id: Int = 0,                 //作品id
            var playtimes: Int = 0,               //播放次数
            var cover: String? = null,                 //作品封面
            var myuser_id: Int = 0,               //作者id
            var remark_count: Int = 0,            //评论数量
            var intro: String? = null,                 //作品简介
            var nickname: String? = null,              //作者昵称
            var isfocus: Int,                       //是否关注
            var songname: String? = null,              //作品名称
            var myuser_head: String? = null,           //作者头像
            var songlrc: String? = null,               //歌词文件
            var songlirc: String? = null,              //歌词
            var song_love: Int,                      //点赞数量
            var islove: Int,                         //是否点赞
            var music_url: String? = null,             //作品地址
            var is_coin: Int,                        //是否打赏
            var v_type: Int,                         //认证类型
            var v_type_name: String? = null,           //认证名称
            var v_type_icon: String? = null,           //认证图片
            var is_hot: Int,                         //是否热门
            var create_time:String?=null,               //发布时间
            var pk:Long=0L                               //点赞数&评论数
        ) : HomePageItem {
            /**
             * Properties declared in the body, from here to upLoadState, are outside the
             * data-class constructor, so equals, hashCode, toString and copy ignore them; a copy()
             * starts with isPlay false, playLength 0 and the other defaults below.
             */
            var isPlay = false                        //是否播放中
            var playLength = 0             //当前歌曲播放进度
            var isExpand=false                        //是否为展示状态
            var isTop = false                     // 主页列表显示置顶标记
            var material_id =-1                  // 作品使用的素材的id
            var material_name :String?=null      // 作品使用的素材的名称
            var material_used_cnt =0              //素材的被使用数量
            var material_used_users :List<UserBean> ?= null   // 使用作品素材的人的信息
            var material_singer :String ?= null   // 素材的 歌手
            var material_image :String ?= null   // 素材的 头像
            var material_url :String ?= null   // 素材的 地址
            var background_imgs:List<String>?=null
            var is_follow=0 //是否关注作者（详情专用）
            var upLoadState: Int = 0

            /**
             * Both fields default to null, so a UserBean can be built with no arguments.
             */
            data class UserBean(
                var nickname: String? = null,
                var headimg: String? = null
            )
        }
    }
}
