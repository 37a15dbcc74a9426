/*
 * Response with a defaulted code and message, plus a required nested Data.
 */
package com.selmerio.yanxi.entity.net

data class ObtainsSong(
    var code: Int = 0,
    var msg: String? = null,
    var data: Data
){
    /**
     * Only isfilter has no default, so it must always be passed.
     */
    data class Data(
        var lyric_list:String? = null,
        var cover_mtp_name:String? = null,
        var cover_wav_name:String? = null,
        var section_dict_list:String? = null,
        var isfilter:Int,
        var bpm_index: Int? = null

    )
}
