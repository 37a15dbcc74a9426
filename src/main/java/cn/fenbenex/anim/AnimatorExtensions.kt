package cn.fenbenex.anim

import android.animation.ValueAnimator

/**
 * ValueAnimator keeps its play direction in the private field mReversing (set by reverse(), cleared
 * by start()); read here, false when it can't be read.
 */
private val reversingField by lazy {
    try {
        ValueAnimator::class.java.getDeclaredField("mReversing").apply { isAccessible = true }
    } catch (e: Exception) {
        null
    }
}

/**
 * Whether the animator is playing (or last played) backwards.
 */
fun ValueAnimator.isReversing(): Boolean = reversingField?.getBoolean(this) ?: false
