/*
 * Function object returning UserPreferences.getInstance(), used lazily by
 * OfflineHomeFragment.userPreferences.
 */
package com.selmerio.yanxi.view.home.fragment

import com.selmerio.yanxi.model.shared.UserPreferences

internal object OfflineHomeUserPreferencesInitializer: () -> UserPreferences {
    override fun invoke() = UserPreferences.getInstance()
}
