/*
 * Holds a banner list response with a status code, a message and a nullable list of banner
 * entries.
 */
package com.selmerio.yanxi.entity.net

data class HomeBannerListVO(var code: Int = 0,
                            var msg: String? = null,
                            var list: ArrayList<ListBean>?) {

    /**
     * Each field starts as null or zero until it is set.
     */
    class ListBean {
        var picture: String? = null
        var ptype: Int = 0
        var rear_picture: String? = null
        var purl: String? = null
        var obj_pk: Int = 0
    }
}
