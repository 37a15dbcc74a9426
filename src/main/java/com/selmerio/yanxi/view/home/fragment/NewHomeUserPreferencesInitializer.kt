/*
 * Function object whose call returns UserPreferences.getInstance(), for use as an initializer.
 */
package com.selmerio.yanxi.view.home.fragment

import com.selmerio.yanxi.model.shared.UserPreferences

internal object NewHomeUserPreferencesInitializer : () -> UserPreferences {
    override fun invoke() = UserPreferences.getInstance()
}
