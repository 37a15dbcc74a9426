package com.selmerio.yanxi

import android.app.Application

/**
 * The app's Application as its Kotlin callers name it; [SampleApplication] (the one in the
 * manifest) extends it.
 */
open class App : Application() {

    val application: Application
        get() = this

    /** Values handed between screens for one run of the app, e.g. [global.TempCache.updateSong]. */
    val tempCache: MutableMap<String, Any> = HashMap()

    /** Set by MainActivity while it is open. */
    var isOpenMain = false

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @get:JvmName("instance")
        lateinit var instance: App
            private set

        @JvmStatic
        fun getInstance(): App = instance
    }
}
