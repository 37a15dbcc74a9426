package com.selmerio.yanxi.net.cookie

import okhttp3.Cookie

/**
 * Where cookies are kept between runs.
 */
interface CookiePersistence {

    fun loadAll(): List<Cookie>

    /**
     * Stores the cookies; one with the same key ([createKey]) overwrites the old one.
     */
    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}

/**
 * The key a cookie is stored under: scheme, domain, path and name, e.g.
 * "https://main.host.example/|access_token".
 */
fun createKey(cookie: Cookie): String =
        (if (cookie.secure()) "https" else "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()

/**
 * Whether the cookie's expiry time has passed.
 */
fun isExpired(cookie: Cookie): Boolean = cookie.expiresAt() < System.currentTimeMillis()
