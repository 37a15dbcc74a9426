/*
 * An ImageView that loads a scale animation from resources once at construction and replays it
 * through the no-argument startAnimation overload.
 */
package com.selmerio.yanxi.widget.likeimageview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import com.selmerio.yanxi.R

class LikeImageView : ImageView {
    var scaleAnimation : ScaleAnimation? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }
    private fun init() {
        // The cast throws unless the resource's root element is a scale animation.
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.animation_like_scale) as ScaleAnimation
    }

    fun startAnimation(){
        startAnimation(scaleAnimation)
    }
}
