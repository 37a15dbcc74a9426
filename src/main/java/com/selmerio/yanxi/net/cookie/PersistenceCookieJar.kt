/*
 * Implements OkHttp's CookieJar with an in-memory SetCookieCache backed by CookiePreferences and
 * filled from storage at construction. Responses add every cookie to memory but persist only
 * persistent ones. They also copy access_token and uid values into user preferences. Requests
 * receive cached, unexpired cookies that match the URL.
 */
package com.selmerio.yanxi.net.cookie

import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.userPreferences
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistenceCookieJar : CookieJar {

    val cache = SetCookieCache()
    val persistor = CookiePreferences.instance

    init {
        cache.addAll(persistor.loadAll())
    }

    override fun saveFromResponse(url: HttpUrl?, cookies: List<Cookie>?) {
        // A null cookie list is ignored entirely.
        if (cookies != null) {
            cache.addAll(cookies)
            // 同步登录信息，仅持久化非会话Cookie
            persistor.saveAll(cookies.filter { cookie ->
                when (cookie.name()) {
                    "access_token" -> {
                        app.application.userPreferences.accessToken = cookie.value()
                    }
                    "uid" -> {
                        // A uid that does not parse as a Long leaves the stored uid unchanged.
                        cookie.value().toLongOrNull()?.let { app.application.userPreferences.uid = it }
                    }
                }
                // Session cookies stay in memory only; the preference updates above still run for
                // every cookie.
                cookie.persistent()
            })
        }
    }

    override fun loadForRequest(url: HttpUrl?): List<Cookie> {
        val expiredCookies = mutableListOf<Cookie>()
        val validCookies = mutableListOf<Cookie>()
        for (currentCookie in cache) {
            // Expired cookies are never returned; they are deleted from storage in one batch after
            // the loop.
            if (isExpired(currentCookie)) {
                expiredCookies.add(currentCookie)
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie)
            }
        }
        if (expiredCookies.isNotEmpty()) {
            persistor.removeAll(expiredCookies)
        }
        return validCookies
    }

    fun clearCache() {
        // Drops memory-only session cookies and reloads only what was persisted.
        cache.clear()
        cache.addAll(persistor.loadAll())
    }

    fun clear() {
        cache.clear()
        persistor.clear()
    }

}
