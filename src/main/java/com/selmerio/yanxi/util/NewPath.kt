package com.selmerio.yanxi.util

import android.content.Context

/**
 * The form of [Context.newPath] that callers use with the context as first argument, e.g.
 * `newPath(activity)` or `newPath(this, ".jpg")`: a new path in the app's cache folder.
 */
fun newPath(context: Context, suffix: String = "") = context.newPath(suffix = suffix)
