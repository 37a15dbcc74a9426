package com.selmerio.yanxi.view.makevideo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The make-video screen's loading view (binding field hvLoading): it shows a value (the percent
 * done) over a hint while a video is being made, and is hidden with [toGone].
 */
class MakeVideoLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val tvValue = TextView(context)
    private val tvHint = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(tvValue)
        addView(tvHint)
    }

    /** Shows the view with value above hint. */
    fun setValue(value: String, hint: String) {
        tvValue.text = value
        tvHint.text = hint
        visibility = View.VISIBLE
    }

    fun setSelect(select: Boolean) {
        isSelected = select
    }

    fun toGone() {
        visibility = View.GONE
    }
}
