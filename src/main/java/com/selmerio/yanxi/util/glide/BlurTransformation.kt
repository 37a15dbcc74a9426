/*
 * Glide transformation that shrinks the picture to a quarter of its width and height and passes it
 * to the util BlurTransformation with radius 25. Instances hold no state, so any two are equal,
 * and the hash and disk-cache key both come from the fixed ID string, which lets Glide reuse
 * cached results.
 */
package com.selmerio.yanxi.util.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import com.selmerio.yanxi.util.BlurTransformation as BlurUtil

/**
 * Glide transformation: a strong blur (picture scaled down 4 times, then radius 25).
 */
class BlurTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For example, 800×600 becomes 200×150; max(1, …) keeps a 3-pixel side at 1.
        val width = Math.max(1, toTransform.width / SAMPLING)
        val height = Math.max(1, toTransform.height / SAMPLING)
        val scaled = Bitmap.createScaledBitmap(toTransform, width, height, true)
        // createScaledBitmap can hand back its input when the size is unchanged (only possible for
        // 1×1), so a mutable ARGB_8888 copy is blurred instead of the bitmap Glide passed in.
        val bitmap = if (scaled === toTransform) toTransform.copy(Bitmap.Config.ARGB_8888, true) else scaled
        return BlurUtil.blur(bitmap, RADIUS)
    }

    override fun equals(other: Any?) = other is BlurTransformation

    override fun hashCode() = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    companion object {
        private const val ID = "com.selmerio.yanxi.util.glide.BlurTransformation"
        private const val RADIUS = 25
        private const val SAMPLING = 4
    }
}
