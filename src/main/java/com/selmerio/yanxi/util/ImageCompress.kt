package com.selmerio.yanxi.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

private const val MAX_SIDE = 1280

/**
 * Writes a smaller copy of the picture at path to outPath and returns outPath: at most 1280 px
 * on the long side, JPEG quality 80. A GIF is copied as it is. If the picture can't be read,
 * path is returned unchanged.
 */
fun imageCompress(path: String, outPath: String): String {
    val src = File(path)
    if (!src.isFile) return path
    val out = File(outPath)
    out.parentFile?.mkdirs()
    if (path.lowercase().endsWith(".gif")) {
        src.copyTo(out, true)
        return outPath
    }
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    var sample = 1
    while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
    val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        ?: return path
    val longSide = Math.max(bitmap.width, bitmap.height)
    val scaled = if (longSide > MAX_SIDE) {
        val f = MAX_SIDE.toFloat() / longSide
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * f).toInt().coerceAtLeast(1), (bitmap.height * f).toInt().coerceAtLeast(1), true)
    } else bitmap
    FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    return outPath
}
