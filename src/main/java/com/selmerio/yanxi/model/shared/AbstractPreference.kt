package com.selmerio.yanxi.model.shared

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in SharedPreferences under name; reads give default until a value is stored.
 * The stored type follows the default's type (Int, Long, Float, Boolean or String); writes are
 * applied at once.
 */
abstract class AbstractPreference<T>(val name: String, val default: T, private val preferences: SharedPreferences) :
        ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = getValue(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = putValue(name, value)

    @Suppress("UNCHECKED_CAST")
    fun <U> getValue(name: String, default: U): U = with(preferences) {
        val res: Any? = when (default) {
            is Long -> getLong(name, default)
            is Int -> getInt(name, default)
            is Float -> getFloat(name, default)
            is Boolean -> getBoolean(name, default)
            is String -> getString(name, default)
            else -> throw IllegalArgumentException("This type can't be read from Preferences: $name")
        }
        res as U
    }

    fun <U> putValue(name: String, value: U) = with(preferences.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is Int -> putInt(name, value)
            is Float -> putFloat(name, value)
            is Boolean -> putBoolean(name, value)
            is String? -> putString(name, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences: $name")
        }.apply()
    }
}
