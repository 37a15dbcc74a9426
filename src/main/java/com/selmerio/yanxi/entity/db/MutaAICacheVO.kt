/*
 * Holds one cache record as twelve nullable mutable fields and converts it in both directions:
 * toMap keys each field by a column constant from MutaAICacheHelper.CacheTable, formMap copies the
 * fields in from a MutaAICacheDO, and toObject applies formMap to a fresh instance.
 */
package com.selmerio.yanxi.entity.db

import com.selmerio.yanxi.model.database.MutaAICacheHelper

data class MutaAICacheVO constructor(
    var id: Long? = null,
    var type: Int? = null,
    var body: String? = null,
    var from_user: String? = null,
    var from_name: String? = null,
    var from_avatar: String? = null,
    var to_user: String? = null,
    var to_name: String? = null,
    var to_avatar: String? = null,
    var user: String? = null,
    var fans: String? = null,
    var update_time: Long? = null
) {
    fun toMap(): MutableMap<String, Any?> {
        val map = hashMapOf<String, Any?>(
            MutaAICacheHelper.CacheTable.ID to id,
            MutaAICacheHelper.CacheTable.TYPE to type,
            MutaAICacheHelper.CacheTable.BODY to body,
            MutaAICacheHelper.CacheTable.FROMUSER to from_user,
            MutaAICacheHelper.CacheTable.FROMNAME to from_name,
            MutaAICacheHelper.CacheTable.FROMAVATAR to from_avatar,
            MutaAICacheHelper.CacheTable.TOUSER to to_user,
            MutaAICacheHelper.CacheTable.TONAME to to_name,
            MutaAICacheHelper.CacheTable.TOAVATAR to to_avatar,
            MutaAICacheHelper.CacheTable.USER to user,
            MutaAICacheHelper.CacheTable.FANS to fans,
            MutaAICacheHelper.CacheTable.UPDATE_TIME to update_time
        )
        // withDefault changes only getValue, which then returns null for a key missing from the
        // map instead of throwing; all twelve keys are always present here, and null values stay
        // as entries.
        return map.withDefault { null }
    }

    /**
     * Overwrites every field in place, nulls included, and returns this so that toObject can
     * create and fill an instance in one expression.
     */
    fun formMap(cacheDO: MutaAICacheDO): MutaAICacheVO {
        id = cacheDO.id
        type = cacheDO.type
        body = cacheDO.body
        from_user = cacheDO.from_user
        from_name = cacheDO.from_name
        from_avatar = cacheDO.from_avatar
        to_user = cacheDO.to_user
        to_name = cacheDO.to_name
        to_avatar = cacheDO.to_avatar
        user = cacheDO.user
        fans = cacheDO.fans
        update_time = cacheDO.update_time
        return this
    }

    companion object {
        fun toObject(cacheDO: MutaAICacheDO) = MutaAICacheVO().formMap(cacheDO)
    }
}
