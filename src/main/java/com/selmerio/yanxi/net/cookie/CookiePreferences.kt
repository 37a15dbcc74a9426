/*
 * Persists OkHttp cookies in a private SharedPreferences file, each stored as a SerializableCookie
 * string under the key from createKey. The shared instance is created lazily from the application
 * context. PersistenceCookieJar loads every entry at startup and saves or removes cookies in
 * batches, each committed with one asynchronous apply. The inner Preference delegate lets
 * Cookie-typed properties use the same encoding.
 */
package com.selmerio.yanxi.net.cookie

import android.content.Context
import android.content.SharedPreferences
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.model.shared.AbstractPreference
import com.selmerio.yanxi.model.shared.PreferencesWrapper
import okhttp3.Cookie
import kotlin.reflect.KProperty

/**
 * 使用SharedPreferences来持久化Cookie
 */
class CookiePreferences(private val preferences: SharedPreferences) :
        PreferencesWrapper(preferences), CookiePersistence {

    companion object {
        /**
         * Lazy, so app.application is read only on first use.
         */
        val instance : CookiePreferences by lazy { CookiePreferences(app.application.getSharedPreferences(Config.FILE_NAME, Context.MODE_PRIVATE)) }
        /**
         * Returned when decode yields null, so Cookie-typed delegates never return null.
         */
        val emptyCookie : Cookie by lazy {
            Cookie.Builder().name("").value("").domain("main.host.example").build()
        }
    }

    object Config {
        val FILE_NAME = "app_cookie_cache"
    }

    inner class Preference<T>(name: String, default: T) : AbstractPreference<T>(name, default, preferences) {
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            if (value is Cookie) {
                putValue(name, SerializableCookie().encode(value))
            } else {
                super.setValue(thisRef, property, value)
            }
        }

        /**
         * The cast is only sound when T is Cookie, which the default-value check guarantees.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
                if (default is Cookie) (SerializableCookie().decode(getValue(name, "")) ?: emptyCookie) as T
                else super.getValue(thisRef, property)
    }

    override fun loadAll(): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        // Non-string entries are skipped and strings that decode rejects are dropped, so unrelated
        // values in the file do not break loading.
        all.forEach { (_,value) ->
            if(value is String){
                SerializableCookie().decode(value)?.let { cookies.add(it) }
            }
        }
        return cookies
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        with(edit()) {
            cookies.forEach {
                // Cookies sharing a createKey overwrite each other, so the later one in the
                // collection wins.
                putString(createKey(it), SerializableCookie().encode(it))
            }
            apply()
        }
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        with(edit()) {
            cookies.forEach {
                remove(createKey(it))
            }
            apply()
        }
    }

    override fun clear() {
        edit().clear().apply()
    }

    override fun edit() = Editor(preferences.edit())

    class Editor(editor: SharedPreferences.Editor) : PreferencesWrapper.EditorWrapper(editor)
}
