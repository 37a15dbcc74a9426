// Stand-in for Anko commons' view properties (org.jetbrains.anko, not served): setters of colours,
// backgrounds, images and line counts on the platform views. The resource-id properties can only be
// written, as a view does not keep the id it was given.
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun noGetter(name: String): Nothing =
        throw UnsupportedOperationException("'$name' property does not have a getter")

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var TextView.textColorResource: Int
    get() = noGetter("textColorResource")
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))

var TextView.lines: Int
    get() = maxLines
    set(v) = setLines(v)

var TextView.singleLine: Boolean
    get() = isSingleLine
    set(v) = setSingleLine(v)

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(v) = setBackgroundResource(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) {
        background = v
    }

var ImageView.imageResource: Int
    get() = noGetter("imageResource")
    set(v) = setImageResource(v)
