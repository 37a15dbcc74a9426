/*
 * Top-level functions that take a Context as an ordinary argument and return whatever its matching
 * extension property returns. None of them adds caching or checks. There is no history-cache
 * getter here, unlike the receiver forms.
 */
package com.selmerio.yanxi.extenstions

import android.content.Context
import com.selmerio.yanxi.model.database.SongMakeCacheHelper
import com.selmerio.yanxi.model.shared.ConfigPreferences
import com.selmerio.yanxi.model.shared.Live2dPreferences
import com.selmerio.yanxi.model.shared.UserPreferences

/*
 * The same getters as in ContextGetters.kt, taking the Context as an argument.
 */

fun getUserPreferences(context: Context): UserPreferences = context.userPreferences

fun getConfigPreferences(context: Context): ConfigPreferences = context.configPreferences

fun getLive2dPreferences(context: Context): Live2dPreferences = context.live2dPreferences

fun getSongMakeCacheDAO(context: Context): SongMakeCacheHelper.CacheDAO = context.songMakeCacheDAO
