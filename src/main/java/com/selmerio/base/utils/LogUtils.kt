package com.selmerio.base.utils

import android.util.Log

/**
 * 日志级别
 */
enum class LogLevel {
    Debug, Warn
}

const val LOG_TAG = "yanxi"

/**
 * Writes one line to logcat at the given level under the given tag.
 */
fun log(message: Any?, level: LogLevel = LogLevel.Debug, tag: String = LOG_TAG) {
    val text = message.toString()
    when (level) {
        LogLevel.Debug -> Log.d(tag, text)
        LogLevel.Warn -> Log.w(tag, text)
    }
}
