/*
 * Models a paged play-history reply: code and msg wrap a Data page of History entries plus page
 * counters.
 */
package com.selmerio.yanxi.entity.net

data class UserHistoryPlayerVO(
    var code:Int,
    var msg: String,
    var data:Data
){
    data class Data(
        var history:List<History>,
        var totalpage:Int,
        var page: Int
    ){

        /**
         * Each entry pairs an obj_id with display text and a Long progress value, all non-null.
         */
        data class History(
            var progress:     Long,
            var obj_id:       Long,
            var title:        String,
            var desc:         String,
            var pubdate:      String,
            var pic:          String
        )
    }
}
