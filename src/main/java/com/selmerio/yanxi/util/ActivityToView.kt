package com.selmerio.yanxi.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * Saves what the activity shows (its window's decor view) as a JPEG at path and returns path,
 * e.g. as the picture to share or as the blurred backdrop of the login screen. "" when the
 * context is no activity or nothing could be drawn.
 */
fun Context.activityToView(path: String): String {
    val activity = this as? Activity ?: return ""
    return activityToView(activity, path)
}

fun activityToView(activity: Activity, path: String): String {
    val view: View = activity.window.decorView
    val width = view.width
    val height = view.height
    if (width <= 0 || height <= 0) return ""
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    view.draw(canvas)
    return try {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        path
    } catch (e: Exception) {
        ""
    } finally {
        bitmap.recycle()
    }
}
