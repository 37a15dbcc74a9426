package com.selmerio.yanxi

import com.selmerio.yanxi.net.AppRetrofit
import okhttp3.ConnectionPool
import okhttp3.internal.connection.RealConnection
import stubserver.StubServer
import sun.misc.Unsafe
import kotlin.concurrent.thread

/**
 * The one backend stand-in of a test run (per Robolectric sandbox): started before the app's
 * net.AppRetrofit first reads the host setting, shared by every test class.
 */
object StandIn {
    val server: StubServer by lazy { StubServer().also { it.start(); retireClosedConnections() } }

    /**
     * The app's screens cancel their calls as they close. OkHttp 3.14.9 leaves a new connection whose
     * call was cancelled before its request went out closed but usable in its pool, and the next call
     * that takes it retries it for good. Such connections are marked unusable as they appear, so that
     * call opens a new one. The pool is read once the app itself has set AppRetrofit up (tests of
     * plain hosts never do, and AppRetrofit needs the app's Application).
     */
    private fun retireClosedConnections() {
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val retrofit = Class.forName(AppRetrofit::class.java.name, false, StandIn::class.java.classLoader)
        thread(isDaemon = true, name = "closed connections") {
            while (unsafe.shouldBeInitialized(retrofit)) Thread.sleep(50)
            val pool = ConnectionPool::class.java.getDeclaredField("delegate").apply { isAccessible = true }
                .get(AppRetrofit.okHttp.connectionPool())
            val connections = pool.javaClass.getDeclaredField("connections").apply { isAccessible = true }.get(pool) as Collection<*>
            while (true) {
                synchronized(pool) { connections.filterIsInstance<RealConnection>().filter { it.socket().isClosed } }
                    .forEach { it.noNewExchanges() }
                Thread.sleep(50)
            }
        }
    }
}
