/*
 * Models a filter-list response of a message, a status code and entries, each entry carrying its
 * own list of bpm variants.
 */
package com.selmerio.yanxi.entity.net

data class MaterialFilter(
    val msg: String,
    val code:Int,
    val data: ArrayList<Data>
) {
    data class Data(
        val id: Int,
        val name: String? = null,
        val default_bpm: Int,
        val material_cover:Long,
        val bpms: ArrayList<Bpm>,
        val audurl:String
    ){
        /**
         * Declared in the class body rather than the constructor, so isSelect is excluded from
         * equals, hashCode, copy and toString.
         */
        var isSelect: Boolean = false
        data class Bpm(
            val id: Int,
            val bpm_index: Int,
            val mtp_url: String,
            val wav_url: String,
            val audurl:String
        ){
            var isSelect: Boolean = false
        }
    }
}
