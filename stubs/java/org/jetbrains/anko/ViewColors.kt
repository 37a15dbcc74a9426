// Stand-in for Anko commons' colour-resource setters (org.jetbrains.anko, not served): text and
// background colours given as colour resource ids. (Kept apart from Properties.kt: the setter of
// `textColorResource` there has the same JVM signature.)
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.setTextColorResource(colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))

fun View.setBackgroundColorResource(colorId: Int) = setBackgroundColor(ContextCompat.getColor(context, colorId))
