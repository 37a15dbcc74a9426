package com.selmerio.yanxi.extenstions

import android.content.Context
import com.selmerio.yanxi.global.SharedConstant
import com.selmerio.yanxi.model.database.MutaAICacheHelper
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.model.shared.ConfigPreferences
import com.selmerio.yanxi.model.shared.Live2dPreferences
import com.selmerio.yanxi.model.shared.UserPreferences

/*
 * Builders of the shared preferences and DAOs behind the Context extension properties.
 */

/**
 * The same instance as ConfigPreferences.instance (file "config").
 */
fun createConfigPreferences(): ConfigPreferences = ConfigPreferences.instance

/**
 * The same instance as UserPreferences.instance (the app's default preferences).
 */
fun createUserPreferences(): UserPreferences = UserPreferences.instance

fun createLive2dPreferences(): Live2dPreferences =
        Live2dPreferences(app.application.getSharedPreferences(SharedConstant.Live2D.FILE_NAME, Context.MODE_PRIVATE))

fun createSongMakeCacheDAO(): SongMakeCacheHelper.CacheDAO = SongMakeCacheHelper.CacheDAO

fun createMutaAICacheDAO(): MutaAICacheHelper.CacheDAO = MutaAICacheHelper.CacheDAO
