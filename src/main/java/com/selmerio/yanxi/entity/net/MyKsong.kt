package com.selmerio.yanxi.entity.net

/**
 * 我的K歌
 */
data class MyKsong(val msg: String, val code: Int, val data: Data) {
    data class Data(val page: Int, val totalpage: Int, val songs: List<Song>) {
        data class Song(
            val kid: Int,
            val sid: Int,       //？ 歌曲id
            val uid: Int,
            val headimg: String,//？ 头像
            val uname: String,  //？ 用户名
            val sname: String,  //？ 歌曲名
            val cover: String,
            val murl: String,   //？ 全网络带人声
            val hurl: String,   //？ 全本地带人声
            val surl: String,   //？ 全本地,不带人声
            val bgmurl: String, //？ 伴奏网络地址
            val wavurl: String, //？ 人声音波文件据
            val last_time: String,//？音频时长
            val lyric: String,  //？ 歌词内容
            val play_cnt: Int,  //？ 被播放数量
            val love_cnt: Int,  //？ 点赞数量
            val score: Int,     //？ 评分
            val intro: String) {//？ 描述
            /** 以下字段 本地赋值 */
            var isPlay = false  //？ 播放
            /**
             * Declared in the body, isPlay and isPause are left out of equals, hashCode, copy and
             * toString, so a copied Song starts again as not playing and paused.
             */
            var isPause = true  //？ 暂停
        }
    }
}
