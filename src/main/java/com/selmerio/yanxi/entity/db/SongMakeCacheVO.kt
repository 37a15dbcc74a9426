/*
 * Holds one song-making cache row as nullable fields, turns it into a map keyed by the CacheTable
 * column names, and fills it field by field from a SongMakeCacheDO, either in place or as a new
 * object through the companion.
 */
package com.selmerio.yanxi.entity.db

import com.selmerio.yanxi.model.database.SongMakeCacheHelper.CacheTable

/**
 * Every property is nullable and defaults to null, so the no-argument constructor that toObject
 * uses gives an all-null record for formMap to overwrite.
 */
data class SongMakeCacheVO(
        var id: Long? = null,
        var pk: Long? = null,
        var thumbnail: String? = null,
        var mv_name: String? = null,
        var mv_orisinger: String? = null,
        var lyricist: String? = null,
        var composer: String? = null,
        var audition_url: String? = null,
        var lyric_cache: String? = null,
        var update_time: Long? = null,
        var user_id: String? = null,
        var cnt_filter: Long? = null
) {
    fun toMap(): Map<String, Any?> {
        // All twelve keys are always present, even when their value is null; withDefault only
        // changes getValue, which then returns null for an unknown key instead of throwing.
        return hashMapOf(
                Pair(CacheTable.ID, id),
                Pair(CacheTable.PK, pk),
                Pair(CacheTable.IMG, thumbnail),
                Pair(CacheTable.NAME, mv_name),
                Pair(CacheTable.ORISINGER, mv_orisinger),
                Pair(CacheTable.LYRICIST, lyricist),
                Pair(CacheTable.COMPOSER, composer),
                Pair(CacheTable.AUDITION_URL, audition_url),
                Pair(CacheTable.LYRIC_CACHE, lyric_cache),
                Pair(CacheTable.UPDATE_TIME, update_time),
                Pair(CacheTable.USER_ID, user_id),
                Pair(CacheTable.CNT_FILTER, cnt_filter)
        ).withDefault { null }
    }

    /**
     * Overwrites every field, copying nulls from the source too, and returns this same mutated
     * instance rather than a copy.
     */
    fun formMap(cacheDO: SongMakeCacheDO): SongMakeCacheVO {
        this.id = cacheDO.id
        this.pk = cacheDO.pk
        this.thumbnail = cacheDO.thumbnail
        this.mv_name = cacheDO.mv_name
        this.mv_orisinger = cacheDO.mv_orisinger
        this.lyricist = cacheDO.lyricist
        this.composer = cacheDO.composer
        this.audition_url = cacheDO.audition_url
        this.lyric_cache = cacheDO.lyric_cache
        this.update_time = cacheDO.update_time
        this.user_id = cacheDO.user_id
        this.cnt_filter = cacheDO.cnt_filter
        return this
    }

    companion object {
        fun toObject(cacheDO: SongMakeCacheDO): SongMakeCacheVO {
            return SongMakeCacheVO().formMap(cacheDO)
        }
    }
}
