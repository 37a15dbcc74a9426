package com.selmerio.base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard from the window of the given view, or from the Activity's focused view
 * (its decor view when nothing has focus).
 */
fun Activity.hideSoftInput(view: View? = null) {
    val target = view ?: currentFocus ?: window.decorView
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(target.windowToken, 0)
}

fun hideSoftInput(activity: Activity) = activity.hideSoftInput()

/**
 * Focuses this view and shows the soft keyboard for it.
 */
fun View.showSoftInput() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
