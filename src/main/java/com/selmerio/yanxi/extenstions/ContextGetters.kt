package com.selmerio.yanxi.extenstions

import android.content.Context
import com.selmerio.yanxi.App
import com.selmerio.yanxi.model.database.HistoryCacheHelper
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.model.shared.ConfigPreferences
import com.selmerio.yanxi.model.shared.Live2dPreferences
import com.selmerio.yanxi.model.shared.UserPreferences

/*
 * Function forms of the properties in AppContextExtensions.kt and AppExtensions.kt, for the
 * callers that call them by their getter names (getUserPreferences() ...). They return the same
 * shared instances.
 */

fun Context.getUserPreferences(): UserPreferences = userPreferences

fun Context.getConfigPreferences(): ConfigPreferences = configPreferences

fun Context.getLive2dPreferences(): Live2dPreferences = live2dPreferences

fun Context.getSongMakeCacheDAO(): SongMakeCacheHelper.CacheDAO = songMakeCacheDAO

fun Context.getHistoryCacheDAO(): HistoryCacheHelper.CacheDAO = historyCacheDAO

fun getApp(): App = app
