/*
 * Adapts the banner library's image loader to Glide: each path the banner wants shown is loaded by
 * Glide straight into its ImageView.
 */
package com.selmerio.yanxi.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/**
 * Loads the banner's pictures with Glide.
 */
open class GlideImageLoader : ImageLoader() {

    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        Glide.with(context).load(path).into(imageView)
    }
}
