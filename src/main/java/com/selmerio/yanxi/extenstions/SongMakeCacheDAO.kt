package com.selmerio.yanxi.extenstions

import com.selmerio.yanxi.model.database.SongMakeCacheHelper

/**
 * The song-make draft cache DAO under its short name.
 */
typealias SongMakeCacheDAO = SongMakeCacheHelper.CacheDAO
