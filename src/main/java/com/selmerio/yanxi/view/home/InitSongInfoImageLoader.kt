/*
 * GlideImageLoader whose displayImage loads any path into the given ImageView through
 * AutoSizeGlide. All four corners are rounded with a 20 dp radius, converted to pixels for the
 * context's density.
 */
package com.selmerio.yanxi.view.home

import android.content.Context
import android.widget.ImageView
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.util.GlideImageLoader
import com.selmerio.yanxi.util.GlideRoundedCornersTransform
import com.selmerio.yanxi.util.glide.AutoSizeGlide

class InitSongInfoImageLoader: GlideImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        AutoSizeGlide.into(context, path, imageView, GlideRoundedCornersTransform(DensityUtil.dip2px(context, 20.0F), GlideRoundedCornersTransform.CornerType.ALL))
    }
}
