/*
 * Search-history row whose properties read and write the map; withDefault makes unset keys read as
 * null.
 */
package com.selmerio.yanxi.entity.db

data class SearchHistoryCacheDO(
    val map: MutableMap<String, Any?> = hashMapOf<String, Any?>().withDefault { null }
) {

    var id: Long? by map
    var update_time: Long? by map
    var history: String? by map

}
