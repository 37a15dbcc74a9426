/*
 * Holds a song edit reply from the network: a status code and message, plus a Data record with
 * cover names, lyric sections, an image list and a board choice. Lyric copies can be edited apart
 * from their source, and each PvImg carries one of the integer states declared in its companion.
 */
package com.selmerio.yanxi.entity.net

import java.util.ArrayList

data class SongEditVO(
    var msg: String,
    var code: Int,
    var data: Data
) {
    /** Error text the server may send with a failed reply. */
    var errmsg: String? = null

    data class Data(
        var mv_name: String,
        var cm_pk: Long,
        var cover_cover: String,
        var cover_cover_state: Int = PvImg.STATE_UPLOADED,
        var cover_mtp_name: String,
        var cover_wav_name: String,
        var cover_mv_name: String,
        var section_info: String,
        var cover_intro: String,
        var lyric_list: ArrayList<Lyric>,
        var pv_list: ArrayList<PvImg>,
        var ori_lyric: ArrayList<Lyric>,
        var ori_mv_name: String,
        var ori_cover_cover: String,
        var singer_id: Int,
        var isfilter: Int,
        var select_filter_id: Int,
        var select_bpm_id: Int,
        var boardId: Long=0,
        var boardName: String?="选择话题"
    ) {
        /**
         * Prints only the board fields, so logs leave out the lyrics and image lists.
         */
        override fun toString(): String {
            return "Data(boardId=$boardId, boardName=$boardName)"
        }

        data class Lyric(
            var lyric_type: Int = 0,
            var lyric_list: ArrayList<String> = arrayListOf()
        ) : Cloneable {
            @Suppress("UNCHECKED_CAST")
            public override fun clone(): Any {
                // ArrayList.clone copies the list but not its strings; because strings are
                // immutable, editing the copy's lines leaves the source untouched.
                return Lyric(lyric_type, lyric_list.clone() as ArrayList<String>)
            }
        }

        /**
         * A new image starts as STATE_ERROR unless a state is passed.
         */
        data class PvImg(
            var index: Int,
            var url: String,
            var isUpload: Int = STATE_ERROR
        ) {
            companion object {
                val STATE_UPLOADED = 0 // 上传成功的网络路径
                val STATE_LOCAL = 1 //本地路径
                val STATE_ERROR = 2 //上传失败
                val STATE_EDIT = 3 //正在编辑(有等待旋转的View)
                val STATE_NOT_EDIT = 4 //不可编辑
            }
        }

    }
}
