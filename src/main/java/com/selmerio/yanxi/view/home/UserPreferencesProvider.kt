/*
 * Function object that returns the UserPreferences.getInstance() result on each call.
 */
package com.selmerio.yanxi.view.home

import com.selmerio.yanxi.model.shared.UserPreferences

object UserPreferencesProvider : () -> UserPreferences {
    override fun invoke(): UserPreferences {
        return UserPreferences.getInstance()
    }
}
