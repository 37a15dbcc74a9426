package com.selmerio.yanxi

import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.PrintStream
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Registered with surefire (pom.xml): a test still running after [LIMIT_MINUTES] has its name and
 * every thread's stack written to the JVM's own stderr, then the test JVM is ended, so the run fails
 * naming the class (surefire's "Crashed tests") instead of hanging.
 */
class TestWatchdog : RunListener() {

    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "test-watchdog").apply { isDaemon = true } }
    @Volatile private var running: ScheduledFuture<*>? = null

    override fun testStarted(description: Description) {
        running = timer.schedule({ halt(description) }, LIMIT_MINUTES, TimeUnit.MINUTES)
    }

    override fun testFinished(description: Description) {
        running?.cancel(false)
    }

    private fun halt(test: Description) {
        val out = StringBuilder("TestWatchdog: ${test.className}.${test.methodName} still running after $LIMIT_MINUTES min\n")
        Thread.getAllStackTraces().forEach { (thread, stack) ->
            out.append('"').append(thread.name).append("\" ").append(thread.state).append('\n')
            stack.forEach { out.append("\tat ").append(it).append('\n') }
        }
        // Not System.err: surefire carries that through its event channel, which a halt cuts off.
        PrintStream(FileOutputStream(FileDescriptor.err)).apply { print(out); flush() }
        Runtime.getRuntime().halt(1)
    }

    companion object {
        const val LIMIT_MINUTES = 5L
    }
}
