/*
 * Supplier function that returns UserPreferences.instance each time it is invoked.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.model.shared.UserPreferences

internal object UserPreferencesProvider : () -> UserPreferences {
    override fun invoke() = UserPreferences.instance

}
