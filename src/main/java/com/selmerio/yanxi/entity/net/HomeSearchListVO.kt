/*
 * Models a paged home search response: Data pairs the current page and total page count with the
 * result list.
 */
package com.selmerio.yanxi.entity.net

import java.util.ArrayList

/**
 * 主页搜索
 */
data class HomeSearchListVO(var code: Int,
                            var msg: String,
                            var data: Data) {
    data class Data(
        var totalpage: Int,
        var page: Int,
        var data: ArrayList<ListBean>
    ) {
        /**
         * Each field is mutable with a default, null for text and 0 for counts, giving a
         * no-argument constructor.
         */
        class ListBean {
            var headimg: String? = null
            var realname: String? = null
            var intro: String? = null
            var cover_name: String? = null
            var cover_cover: String? = null
            var cover_maker: String? = null
            var foucs_count: Int = 0
            var remarker_count: Int = 0
            var playtimes: Int = 0
            var songcount: Int = 0
            var pk: Int = 0
        }
    }
}
