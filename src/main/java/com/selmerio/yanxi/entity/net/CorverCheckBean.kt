/*
 * Models a response carrying one page of scored songs; each Song also holds a button list and a
 * playing flag outside its constructor.
 */
package com.selmerio.yanxi.entity.net

import com.selmerio.yanxi.view.singsong.bean.CheckButton

data class CorverCheckBean (var msg: String,
                       var code: Int,
                       var data: Data) {
    data class Data (var page: Int,
                var totalpage: Int,
                var songs: List<Song>)

    data class Song (var kid: Long,
                var uid: Int,
                         var headimg: String,
                         var realname: String,
                         var murl: String,
                         var score: Int,
                         var intro: String,
                         var istop: Int){
        /**
         * Reading this before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var butonList :List<CheckButton>
        var isPlaying = false
        /**
         * Body properties stay out of data-class equals, hashCode and copy; this string adds
         * isPlaying but omits butonList.
         */
        override fun toString(): String {
            return "Song(kid=$kid, uid=$uid, headimg='$headimg', realname='$realname', murl='$murl', score=$score, intro='$intro', istop=$istop, isPlaying=$isPlaying)"
        }
    }
}
