/*
 * Describes a draft song record, persisted through LitePal's DataSupport base, holding the song,
 * the user, the audio URLs, the status, the score and the playback flags.
 */
package com.selmerio.yanxi.entity.net

import org.litepal.crud.DataSupport

// 草稿箱对象

class DraftSong(
        var kid: Int, // 练习ID
        val sid: Int, // 歌曲ID
        val uid: Int, // 用户ID
        var headimg: String, // 用户头像
        var uname: String, // 用户昵称
        var sname: String, // 歌名
        var cover: String, // 封面
        var murl: String, // 原曲
        var surl: String, // 伴奏
        var wavurl: String, // 无人声, 打开草稿箱页面时 默认播放地址
        var hurl: String, // 人声
        var last_time: String, // 最近演唱时间
        var lyric: String, // 歌词
        var play_cnt: Int, // 播放量
        var love_cnt: Int, // 喜爱量
        var status: Int, // (0-录音中，1-已截取，2-伴奏混合中，3-伴奏混合并上传成功,4-参赛，-1-失败)
        var score: Long, // 该草稿得分
        var sid_lasttime: String, //该草稿对应的歌曲最后一次演唱时间,无论是否通过了,草稿箱里稿子的是sid_lasttime不晚于now()返回的时间
        var intro: String // 简介, 是否原唱: 原唱为空
) : DataSupport() {

    /**
     * Reading bgmurl returns the stored value only when it is non-null and not empty; otherwise it
     * falls back to wavurl, so an unset bgmurl plays wavurl.
     */
    var bgmurl: String? = null
        get() {
            if (field != null && field!!.isNotEmpty()) return field
            return wavurl
        }

    /**
     * The playback flags start as not playing and paused.
     */
    var isPlay: Boolean = false
    var isPause: Boolean = true

    /**
     * Includes every constructor field except intro, plus both playback flags; bgmurl is left out.
     */
    override fun toString(): String {
        return "DraftSong(kid=$kid, sid=$sid, uid=$uid, headimg='$headimg', uname='$uname', sname='$sname', cover='$cover', murl='$murl', surl='$surl', wavurl='$wavurl', hurl='$hurl', last_time='$last_time', lyric='$lyric', play_cnt=$play_cnt, love_cnt=$love_cnt, status=$status, sid_lasttime='$sid_lasttime', isPlay=$isPlay, isPause=$isPause, score=$score)"
    }
}
