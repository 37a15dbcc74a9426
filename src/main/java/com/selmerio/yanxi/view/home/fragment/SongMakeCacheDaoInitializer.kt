/*
 * Function object whose call returns the SongMakeCacheHelper.CacheDAO object, for use as an
 * initializer.
 */
package com.selmerio.yanxi.view.home.fragment

import com.selmerio.yanxi.model.database.SongMakeCacheHelper

internal object SongMakeCacheDaoInitializer : () -> SongMakeCacheHelper.CacheDAO {
    override fun invoke() = SongMakeCacheHelper.CacheDAO
}
