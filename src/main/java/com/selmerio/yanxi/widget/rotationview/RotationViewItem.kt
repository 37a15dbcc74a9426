package com.selmerio.yanxi.widget.rotationview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * One card of the recollection ring: shows its picture (picturl) with the unlock condition
 * (pcondition) along its bottom. uId is its slot in the ring, showId the index of the bean it shows.
 */
class RotationViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val conditionView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x80000000.toInt())
        gravity = Gravity.CENTER
        textSize = 12f
        visibility = GONE
    }

    var uId: Int = 0
    var showId: Int = 0

    var picturl: String = ""
        set(value) {
            field = value
            Glide.with(context.applicationContext).load(value).into(imageView)
        }

    var pcondition: String = ""
        set(value) {
            field = value
            conditionView.text = value
            conditionView.visibility = if (value.isEmpty()) GONE else VISIBLE
        }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(conditionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }
}
