package com.selmerio.yanxi.model.shared

import android.content.Context
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.global.SharedConstant

/**
 * Builds the app's settings store (file "config"); ConfigPreferences.instance holds the one in use.
 */
internal fun createConfigPreferences(): ConfigPreferences =
        ConfigPreferences(app.application.getSharedPreferences(SharedConstant.Config.FILE_NAME, Context.MODE_PRIVATE))
