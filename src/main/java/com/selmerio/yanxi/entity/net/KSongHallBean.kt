/*
 * Paged song-hall response whose data holds the current page, total pages and songs.
 */
package com.selmerio.yanxi.entity.net

data class KSongHallBean(
        var msg: String,
        var code: Int,
        var data: Data) {
    data class Data(
            var page: Int,
            var totalpage: Int,
            var songs: List<Song>
    )
    /**
     * isPlaying sits in the class body, so the generated equals, hashCode and copy ignore it, and
     * a copy starts false.
     */
    data class Song (
            var kid:Long,
            var uid:Int,
            var headimg:String,
            var realname:String,
            var murl:String,
            var score:Int,
            var love_cnt:Int,
            var play_cnt:Int,
            var is_love:Int) {
        /**正在播放*/
        var isPlaying:Boolean = false

        /**
         * Overridden so the output also shows isPlaying, which the generated toString would omit.
         */
        override fun toString(): String {
            return "Song(kid=$kid, uid=$uid, headimg='$headimg', realname='$realname', murl='$murl', score=$score, love_cnt=$love_cnt, play_cnt=$play_cnt, is_love=$is_love, isPlaying=$isPlaying)"
        }


    }
}
