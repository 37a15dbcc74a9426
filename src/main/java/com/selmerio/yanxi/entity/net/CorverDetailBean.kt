/*
 * Holds the reply to a cover detail request: a message, a status code and a Data payload whose
 * topsong field carries one Topsong record. All are Kotlin data classes, so equals, hashCode and
 * copy are built from the constructor properties. Only the hand-written toString methods differ
 * from the generated ones, and they shape log output.
 */
package com.selmerio.yanxi.entity.net

/**
 * 翻唱原唱详情
 *
 */
data class CorverDetailBean(var msg: String, var code: Int, var data: Data) {
    data class Data(var cover: String,//封面
                    var ucover: String,//用户上传封面
                    var uid: Long,//用户id
                    var sname: String,//歌名
                    var uname: String,//翻唱名字
                    var bgmurl: String,//伴奏路径
                    var wavurl: String,
                    var cover_mtp_name: String,//底纹名字
                    var murl: String,
                    var lyric: String,//最新歌词路径
                    var sing_cnt: Int,//翻唱次数
                    var topsong: Topsong//优秀翻唱
    ) {
        // wavurl 和 cover_mtp_name 不输出
        override fun toString(): String {
            // This string is built by hand, so wavurl and cover_mtp_name are left out, and any new
            // Data property must be added here or it will not show in logs.
            return "Data(cover='$cover', ucover='$ucover', uid=$uid, sname='$sname', uname='$uname', bgmurl='$bgmurl', murl='$murl', lyric='$lyric', sing_cnt=$sing_cnt, topsong=$topsong)"
        }
    }

    data class Topsong(var kid: Int,//歌曲id
                       var uid: Int,//唱歌人id
                       var headimg: String,//唱歌人头像
                       var realname: String,//唱歌名字
                       var murl: String,//歌曲
                       var score: Int,//评分
                       var love_cnt: Int,//点赞
                       var play_cnt: Int,//播放次数
                       var is_love: Int//0：未喜欢 1：喜欢
    ) {
        override fun toString(): String {
            // Unlike the generated form, this wraps string values in single quotes.
            return "Topsong(kid=$kid, uid=$uid, headimg='$headimg', realname='$realname', murl='$murl', score=$score, love_cnt=$love_cnt, play_cnt=$play_cnt, is_love=$is_love)"
        }
    }
}
