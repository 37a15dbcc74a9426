/*
 * Exposes preference stores and cache DAOs as read-only properties on any Context. Most are built
 * lazily by a create call on first read.
 */
package com.selmerio.yanxi.extenstions

import android.content.Context
import com.selmerio.yanxi.model.database.HistoryCacheHelper
import com.selmerio.yanxi.model.database.MutaAICacheHelper
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.model.shared.ConfigPreferences
import com.selmerio.yanxi.model.shared.Live2dPreferences
import com.selmerio.yanxi.model.shared.UserPreferences

/**
 * Each lazy delegate is one top-level value, so the first read from any Context creates the object
 * and every later receiver gets that same instance.
 */
val Context.configPreferences: ConfigPreferences by lazy {
    createConfigPreferences()
}

val Context.userPreferences: UserPreferences by lazy {
    createUserPreferences()
}
val Context.live2dPreferences: Live2dPreferences by lazy {
    createLive2dPreferences()
}

val Context.songMakeCacheDAO: SongMakeCacheHelper.CacheDAO by lazy {
    createSongMakeCacheDAO()
}

val Context.mutaAICacheDAO: MutaAICacheHelper.CacheDAO by lazy {
    createMutaAICacheDAO()
}

/**
 * Unlike the others, this yields the CacheDAO object itself rather than calling a create function.
 */
val Context.historyCacheDAO: HistoryCacheHelper.CacheDAO by lazy { HistoryCacheHelper.CacheDAO }
