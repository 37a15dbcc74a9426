package com.selmerio.yanxi.view.singsong.activity

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

/**
 * The score pop-ups of the recording screen: the added points turn once, the rating grows in, and
 * both fade out, after which the end block runs (it hides the view).
 */
fun getRotateAnimotion(view: View) {
    val rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    rotate.duration = 500
    view.startAnimation(rotate)
}

fun getScaleAnimotionTwo(view: View) {
    val scale = ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    scale.duration = 500
    view.startAnimation(scale)
}

fun getAlphaAnimotion(view: View, from: Float, to: Float, duration: Long, end: (Animation) -> Unit) {
    val alpha = AlphaAnimation(from, to)
    alpha.duration = duration
    alpha.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            end(animation)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
    view.startAnimation(alpha)
}
