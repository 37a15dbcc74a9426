package com.selmerio.yanxi.util.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget

/**
 * Loads into imgView but keeps the picture it shows while the next one loads, unless the request
 * gives its own placeholder; a failed load also leaves it.
 */
open class PlaceholderDrawableTarget(imgView: ImageView) : DrawableImageViewTarget(imgView) {

    override fun onLoadStarted(placeholder: Drawable?) {
        if (placeholder != null) super.onLoadStarted(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (errorDrawable != null) super.onLoadFailed(errorDrawable)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
    }
}
