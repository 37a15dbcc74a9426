package com.selmerio.yanxi.model.shared

import android.content.SharedPreferences

/**
 * A SharedPreferences that passes everything to the wrapped one; subclasses add typed properties
 * and return their own [EditorWrapper] from [edit] with chainable put methods.
 */
open class PreferencesWrapper(private val preferences: SharedPreferences) : SharedPreferences by preferences {

    override fun edit(): EditorWrapper = EditorWrapper(preferences.edit())

    open class EditorWrapper(editor: SharedPreferences.Editor) : SharedPreferences.Editor by editor
}
