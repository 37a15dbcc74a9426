/*
 * Kotlin extensions for text: one counts a String's bytes when encoded with CharsetsCN.GB18030.
 * The other two attach a click callback in a fixed color without underline, either to newly
 * appended text or to a whole CharSequence.
 */
package com.selmerio.base.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorInt

/**
 * 字符串字节数
 */
fun String.getByteLength(): Int = this.toByteArray(CharsetsCN.GB18030).size

fun SpannableStringBuilder.append(
    text: CharSequence,
    @ColorInt color: Int,
    click: (View?) -> Unit,
) {
    // Length before appending marks where the new text starts, so the span covers only that text:
    // appending "cd" to "ab" spans 2 to 4.
    val begin = this.length
    this.append(text)
    this.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View?) {
            click(widget)
        }

        override fun updateDrawState(ds: TextPaint?) {
            // The superclass applies link color and underline first, and both are then overridden.
            super.updateDrawState(ds)
            ds?.color = color
            ds?.isUnderlineText = false
        }
    }, begin, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * CharSequence 转换 Spannable
 */
fun CharSequence.toSpannable(
    @ColorInt color: Int,
    click: (View?) -> Unit,
): SpannableString {
    val spannable = SpannableString(this)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View?) {
            click(widget)
        }

        override fun updateDrawState(ds: TextPaint?) {
            super.updateDrawState(ds)
            ds?.color = color
            ds?.isUnderlineText = false
        }
    }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
