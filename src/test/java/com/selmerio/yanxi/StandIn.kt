package com.selmerio.yanxi

import stubserver.StubServer

/**
 * The one backend stand-in of a test run (per Robolectric sandbox): started before the app's
 * net.AppRetrofit first reads the host setting, shared by every test class.
 */
object StandIn {
    val server: StubServer by lazy { StubServer().also { it.start() } }
}
