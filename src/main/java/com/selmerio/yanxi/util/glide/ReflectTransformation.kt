/*
 * Glide transformation that returns a new bitmap flipped upside down by copying the whole input
 * through a matrix that scales y by -1. Equality, hash and disk-cache key come from the fixed ID
 * string, so every instance shares one cache entry per source.
 */
package com.selmerio.yanxi.util.glide

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation: the picture mirrored top to bottom, as its reflection.
 */
class ReflectTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix()
        // Mirrors about the x-axis; createBitmap moves the mirrored result back into positive
        // coordinates.
        matrix.preScale(1f, -1f)
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun equals(other: Any?) = other is ReflectTransformation

    override fun hashCode() = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    companion object {
        private const val ID = "com.selmerio.yanxi.util.glide.ReflectTransformation"
    }
}
