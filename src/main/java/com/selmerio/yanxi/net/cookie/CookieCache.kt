package com.selmerio.yanxi.net.cookie

import okhttp3.Cookie

/**
 * The cookies kept in memory for the running app.
 */
interface CookieCache : Iterable<Cookie> {

    fun toCookieList(): List<Cookie>

    /**
     * Adds the cookies; one with the same name, domain and path replaces the old one.
     */
    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}
