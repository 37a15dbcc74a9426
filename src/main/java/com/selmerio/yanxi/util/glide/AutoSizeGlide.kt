/*
 * Loads an image into an ImageView with Glide and a bitmap transformation, but only once the view
 * has a width. into defers the load through a pre-draw listener while the view is unmeasured.
 * loadImage builds the request and caps the decode size to the view when the view is narrower than
 * 800 px.
 */
package com.selmerio.yanxi.util.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

object AutoSizeGlide {
    @JvmOverloads
    fun into(context: Context, path: Any?, imageView: ImageView, transform: Transformation<Bitmap>, placeholder: Int = 0) {
        if (imageView.width <= 0) {
            // Wait until the view has been measured before loading
            val viewTreeObserver = imageView.viewTreeObserver
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val width = imageView.measuredWidth
                    // The listener stays attached until a pre-draw sees a positive measured width;
                    // returning true never cancels the draw.
                    if (width > 0) {
                        imageView.viewTreeObserver.removeOnPreDrawListener(this)
                        loadImage(context, path, imageView, transform, placeholder)
                    }
                    return true
                }
            })
        } else {
            loadImage(context, path, imageView, transform, placeholder)
        }
    }

    fun loadImage(context: Context, path: Any?, imageView: ImageView, transform: Transformation<Bitmap>, placeholder: Int) {
        // A destroyed activity is skipped, so no request is started for it.
        if (context is Activity && context.isDestroyed) {
            Log.e("AutoSizeGlide", "context destroyed")
            return
        }
        val requestManager = Glide.with(context.applicationContext)
        val options = RequestOptions.bitmapTransform(transform)
        // For a 600 by 400 view the image is decoded at 600 by 400; a view 800 or wider gets no
        // override.
        if (imageView.width < 800) {
            options.override(imageView.width, imageView.height)
        }
        // The default of 0 means no placeholder.
        if (placeholder > 0) {
            options.placeholder(placeholder)
        }
        requestManager.load(path).apply(options).into(imageView)
    }
}
