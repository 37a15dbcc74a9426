package com.selmerio.base.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Handler on the main (UI) thread.
 */
val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Threads that run [runOnBackground] work; daemon threads, so they never keep the process alive.
 */
private val backgroundExecutor: ScheduledExecutorService by lazy {
    Executors.newScheduledThreadPool(2) { runnable ->
        Thread(runnable, "runOnBackground").apply { isDaemon = true }
    }
}

/**
 * Runs the action on the main thread after delayMillis (0: at the next turn of the main loop).
 */
fun runOnUi(delayMillis: Long = 0L, action: () -> Unit) {
    mainHandler.postDelayed({ action() }, delayMillis)
}

/**
 * Runs the action on a background thread after delayMillis.
 */
fun runOnBackground(delayMillis: Long = 0L, action: () -> Unit) {
    backgroundExecutor.schedule({ action() }, delayMillis, TimeUnit.MILLISECONDS)
}
