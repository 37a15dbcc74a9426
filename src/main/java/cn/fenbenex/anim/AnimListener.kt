package cn.fenbenex.anim

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * Every callback of a value animation: start, end, cancel, repeat and each frame's update.
 */
interface AnimListener : Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener
