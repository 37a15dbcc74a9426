package com.selmerio.yanxi.net.cookie

import okhttp3.Cookie

/**
 * A cookie that equals another with the same name, domain, path, secure and host-only flags, so a
 * set keeps only the newest of them.
 */
class IdentifiableCookie(val cookie: Cookie) {

    override fun equals(other: Any?): Boolean {
        if (other !is IdentifiableCookie) return false
        val that = other.cookie
        return that.name() == cookie.name()
                && that.domain() == cookie.domain()
                && that.path() == cookie.path()
                && that.secure() == cookie.secure()
                && that.hostOnly() == cookie.hostOnly()
    }

    override fun hashCode(): Int {
        var hash = 17
        hash = 31 * hash + cookie.name().hashCode()
        hash = 31 * hash + cookie.domain().hashCode()
        hash = 31 * hash + cookie.path().hashCode()
        hash = 31 * hash + if (cookie.secure()) 0 else 1
        hash = 31 * hash + if (cookie.hostOnly()) 0 else 1
        return hash
    }
}
