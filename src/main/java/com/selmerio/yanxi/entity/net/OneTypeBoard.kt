/*
 * Models a response whose data is a nullable list of entries.
 */
package com.selmerio.yanxi.entity.net

data class OneTypeBoard(
        var msg: String,
        var code: Int,
        var data: List<Data>?
) {
    /**
     * Each entry carries a name, id, cover and follow count.
     */
    data class Data(
            var follow_cnt: Int,
            var fname: String,
            var fid: Long,
            var fcover: String
    )
}
