/*
 * Keeps cookies in a HashSet of IdentifiableCookie wrappers, so cookies with the same identity
 * share one slot. Iteration unwraps each entry back to a Cookie, and removal goes through the
 * underlying set iterator.
 */
package com.selmerio.yanxi.net.cookie

import okhttp3.Cookie

class SetCookieCache : MutableIterable<Cookie>, CookieCache {

    val cookies = HashSet<IdentifiableCookie>()

    /**
     * Copies through the iterator, so the returned list is a snapshot unaffected by later changes.
     */
    override fun toCookieList(): List<Cookie> = toMutableList()

    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) {
            // A newer cookie of the same identity replaces the one held (HashSet.add keeps the old).
            IdentifiableCookie(cookie).let { this.cookies.remove(it); this.cookies.add(it) }
        }
    }

    override fun clear() = cookies.clear()

    override fun iterator(): MutableIterator<Cookie> {
        return object : MutableIterator<Cookie> {

            val iterator = cookies.iterator()

            override fun hasNext(): Boolean = iterator.hasNext()

            override fun next(): Cookie = iterator.next().cookie

            /**
             * Removing during iteration deletes the wrapper from the backing set.
             */
            override fun remove() = iterator.remove()
        }
    }
}
