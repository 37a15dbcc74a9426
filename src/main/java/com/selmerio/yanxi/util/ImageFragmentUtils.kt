/*
 * Fragment extension functions that wrap Glide image loading, the PhotoPicker gallery and UCrop
 * cropping. Each loading function starts a Glide request tied to the fragment. It may add bitmap
 * transformations or let a block set the builder, then loads into an ImageView, a
 * DrawableImageViewTarget or a PlaceholderDrawableTarget and returns that target. Picking and
 * cropping take two steps: imageSelect and imageCrop launch an activity for a result. The
 * fragment's result callback must then pass its arguments to imageSelectResult or imageCropResult,
 * which check the request code before handing paths to the block.
 */
package com.selmerio.yanxi.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.selmerio.yanxi.util.glide.BlurTransformation
import com.selmerio.yanxi.util.glide.PlaceholderDrawableTarget
import com.yalantis.ucrop.UCrop

import java.io.File

import me.iwf.photopicker.PhotoPicker

/**
 * 图片下载处理
 */
fun Fragment.imageDownload(url: Any, block: File.() -> Unit): SimpleTarget<File> {
    // The block runs only when the download succeeds and receives the downloaded file; on failure
    // nothing is called. The returned target can be used to cancel or clear the request.
    return Glide.with(this).download(url).into(object : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            block(resource)
        }
    })
}

/**
 * 图片加载
 */
@SuppressLint("CheckResult")
fun Fragment.imageLoad(
        url: Any,
        imgView: ImageView,
        vararg transformations: Transformation<Bitmap>
): Target<Drawable> {
    val requestBuilder = Glide.with(this)
            .load(url)
    // With no transformations the request keeps its default options; otherwise all are combined in
    // the given order, e.g. (blur, rounded) blurs first and then rounds the blurred bitmap.
    if (transformations.isNotEmpty()) {
        requestBuilder.apply(RequestOptions().transform(MultiTransformation(*transformations)))
    }
    return requestBuilder.into(imgView)
}

/**
 * 图片加载
 */
fun Fragment.imageLoad(
        url: Any,
        imgView: ImageView,
        block: RequestBuilder<Drawable>.() -> Unit
): Target<Drawable> {
    val requestBuilder = Glide.with(this)
            .load(url)
    // The block configures this same builder before the load starts, so any placeholder, error
    // image or transform set there takes effect.
    block(requestBuilder)
    return requestBuilder.into(imgView)
}

/**
 * 图片加载，带占位图
 */
@SuppressLint("CheckResult")
fun Fragment.imageLoadPlaceholder(
        url: Any,
        imgView: ImageView,
        vararg transformations: Transformation<Bitmap>
): PlaceholderDrawableTarget {
    val requestBuilder = Glide.with(this)
            .load(url)
    if (transformations.isNotEmpty()) {
        requestBuilder.apply(RequestOptions().transform(MultiTransformation(*transformations)))
    }
    // Adds a cross-fade from what the PlaceholderDrawableTarget shows to the loaded image; a new
    // target is created on every call.
    return requestBuilder.transition(DrawableTransitionOptions().crossFade())
            .into(PlaceholderDrawableTarget(imgView))
}

/**
 * 图片加载，带占位图
 */
fun Fragment.imageLoadPlaceholder(
        url: Any,
        imgView: ImageView,
        block: RequestBuilder<Drawable>.() -> Unit
): PlaceholderDrawableTarget {
    val requestBuilder = Glide.with(this)
            .load(url)
    block(requestBuilder)
    return requestBuilder.transition(DrawableTransitionOptions().crossFade())
            .into(PlaceholderDrawableTarget(imgView))
}

fun Fragment.imageLoadBlur(
        url: Any,
        imgView: ImageView
): Target<Drawable> {
    // Goes through the vararg overload with a single BlurTransformation built with no arguments.
    return imageLoad(url, imgView, BlurTransformation())
}

/**
 * 圆角处理
 */
@SuppressLint("CheckResult")
fun Fragment.imageLoadRoundedCorners(
        url: Any,
        imgView: ImageView
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    // Fixed corner radius in pixels, the unit RoundedCorners takes; the overload with num allows
    // another size.
    val radios = 25
    val options = RequestOptions()
            .transform(RoundedCorners(radios))
    requestBuilder.apply(options)
    return requestBuilder.into(imgView)
}

/**
 * 圆角处理
 */
@SuppressLint("CheckResult")
fun Fragment.imageLoadRoundedCorners(
        url: Any,
        imgView: ImageView,
        num: Int
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    val options = RequestOptions()
            .transform(RoundedCorners(num))
    requestBuilder.apply(options)
    return requestBuilder.into(imgView)
}

/**
 * 圆形图片
 */
@SuppressLint("CheckResult")
fun Fragment.imageLoadCircleCrop(url: Any, imgView: ImageView, ): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    // Crops the loaded image into a circle.
    val options = RequestOptions.circleCropTransform()
    requestBuilder.apply(options)
    return requestBuilder.into(imgView)
}

/**
 * 图片加载
 */
@SuppressLint("CheckResult")
fun Fragment.imageLoad(
        url: Any,
        target: DrawableImageViewTarget,
        vararg transformations: Transformation<Bitmap>
): DrawableImageViewTarget {
    val requestBuilder = Glide.with(this)
            .load(url)
    if (transformations.isNotEmpty()) {
        requestBuilder.apply(RequestOptions().transform(MultiTransformation(*transformations)))
    }
    return requestBuilder.into(target)
}

/**
 * 图片加载
 */
fun Fragment.imageLoad(
        url: Any,
        target: DrawableImageViewTarget,
        block: RequestBuilder<Drawable>.() -> Unit
): DrawableImageViewTarget {
    val requestBuilder = Glide.with(this)
            .load(url)
    block(requestBuilder)
    return requestBuilder.into(target)
}

/**
 * 选择图片
 */
fun Fragment.imageSelect(
        count: Int = 1,
        camera: Boolean = true,
        gif: Boolean = false,
        preview: Boolean = true,
        selected: ArrayList<String> = arrayListOf(),
        request: Int = REQUEST_CODE
) {
    // activity!! throws if the fragment is not attached. The picker's result returns to this
    // fragment's onActivityResult with the given request code.
    PhotoPicker.builder()
            .setPhotoCount(count)
            .setShowCamera(camera)
            .setShowGif(gif)
            .setPreviewEnabled(preview)
            .setSelected(selected)
            .start(activity!!, this, request)
}

/**
 * 图片选择结果返回
 */
fun Fragment.imageSelectResult(requestCode: Int, resultCode: Int, data: Intent?, block: (ArrayList<String>) -> Unit) {
    // Only REQUEST_CODE is matched, so a picker started through imageSelect with another request
    // value is ignored here. A missing extra gives the block an empty list rather than skipping
    // it.
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
        val photos = data?.getStringArrayListExtra("SELECTED_PHOTOS") ?: arrayListOf()
        block(photos)
    }
}

/**
 * 图片剪裁
 */
fun Fragment.imageCrop(source: String, dest: String, maxWidth: Int = 600, maxHeight: Int = 600, aspectX: Float = 1f, aspectY: Float = 1f) {
    val options = UCrop.Options().apply {
        //隐藏底部控制栏
        this.setHideBottomControls(true)
    }
    //使用图片路径生成Uri
    val sourceUri = Uri.fromFile(File(source))
    // dest is where UCrop writes the cropped image, at most maxWidth by maxHeight pixels at aspect
    // aspectX:aspectY. The defaults give a square of up to 600 by 600.
    val destinationUri = Uri.fromFile(File(dest))
    //剪切图片
    UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(aspectX, aspectY)
            .withMaxResultSize(maxWidth, maxHeight)
            .withOptions(options)
            .start(activity!!, this, REQUEST_CROP_CODE)
}

/**
 * 图片剪裁返回
 */
fun Fragment.imageCropResult(requestCode: Int, resultCode: Int, data: Intent?, block: (String) -> Unit) {
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CROP_CODE) {
        // With null data the block is not called; a null output Uri or path gives the block an
        // empty string.
        data?.let {
            //获取剪裁结果路径
            val resultUri = UCrop.getOutput(it)
            block(resultUri?.path ?: "")
        }
    }
}
