/*
 * Data classes model a response made of msg, code and a Data that holds islock, one IllustraData
 * record and a list of PictureList entries.
 */
package com.selmerio.yanxi.entity.net

data class IllustrationVO(
    var msg: String,
    var code: Int,
    var data: Data
) {
    /**
     * Unlike HomeSongSheet, these properties are var, so equals and hashCode follow whatever
     * values are current after reassignment.
     */
    data class Data(
        var islock: Int,
        var illustra_data: IllustraData,
        var picture_list: List<PictureList>
    ) {
        data class IllustraData(
            var date_days: Int,
            var getalong: Double,
            var interactive_count: Int,
            var teach_count: Int,
            var intimatecount: Int,
            var songcount: Int,
            var score: Int
        )

        data class PictureList(
            var picturl: String,
            var isopen: Int,
            var pcondition: String,
            var puid: String
        )
    }
}
