/*
 * Draws a Glide-loaded drawable into a bitmap a quarter of its width and height, passes that
 * bitmap to BlurTransformation.blur with radius num, optionally paints a colour over it and shows
 * it in the ImageView. The failure and clear callbacks show whatever drawable Glide hands over; a
 * null one empties the view.
 */
package com.selmerio.yanxi.util.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.selmerio.yanxi.util.BlurTransformation

/**
 * Shows the loaded picture blurred with radius num in imgView; a color other than 0 is laid over
 * it as a tint.
 */
open class BlurImageViewTarget(imgView: ImageView, private val num: Int, private val color: Int) :
    CustomViewTarget<ImageView, Drawable>(imgView) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // max(1, …) keeps a tiny drawable, or one with no intrinsic size (-1), from giving a
        // zero-sized bitmap, which createBitmap rejects. For example, 1080×720 becomes 270×180.
        val width = Math.max(1, resource.intrinsicWidth / SAMPLING)
        val height = Math.max(1, resource.intrinsicHeight / SAMPLING)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        resource.setBounds(0, 0, width, height)
        resource.draw(canvas)
        BlurTransformation.blur(bitmap, num)
        // drawColor blends over the blurred pixels, so a translucent colour tints them; 0 skips
        // the step.
        if (color != 0) canvas.drawColor(color)
        view.setImageDrawable(BitmapDrawable(view.resources, bitmap))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageDrawable(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }

    companion object {
        private const val SAMPLING = 4
    }
}
