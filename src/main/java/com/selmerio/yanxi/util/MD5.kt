package com.selmerio.yanxi.util

import java.security.MessageDigest
import java.util.Random

/**
 * MD5 of text as lowercase hex, and random nonces for the signed requests.
 */
object MD5 {

    private val rnd = Random()

    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    /** A new positive random nonce on each call. */
    @JvmStatic
    fun getRandom(): Long = (rnd.nextLong() and Long.MAX_VALUE) % 10000000000L

    /** A new nonce on each read, like getRandom(). */
    val random: Long
        @JvmName("random") get() = getRandom()
}
