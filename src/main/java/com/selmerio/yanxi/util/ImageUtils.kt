/*
 * Extension helpers that start Glide image loads, PhotoPicker selection and UCrop cropping from a
 * Context or Activity, and that read image sizes from disk. Each loader builds a fresh Glide
 * request from the receiver Context. It optionally applies RequestOptions carrying
 * transformations, placeholder and error drawables, then hands the request to an ImageView or a
 * custom target. Selection and cropping work in pairs: imageSelect and imageCrop launch an
 * activity with a request code, and the matching *Result function must be called from
 * onActivityResult to filter on that same code.
 */
package com.selmerio.yanxi.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.selmerio.base.utils.newPath as baseNewPath
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.util.glide.PlaceholderDrawableTarget
import com.yalantis.ucrop.UCrop

import java.io.File

import me.iwf.photopicker.PhotoPicker

/**
 * Default request code for imageSelect and the only code that imageSelectResult accepts.
 */
val REQUEST_CODE = 233

val REQUEST_CROP_CODE = 234

/**
 * Default maximum crop output per side in pixels, so a 3000x3000 crop area comes back as at most
 * 1000x1000.
 */
private val CROP_SIZE = 1000

/**
 * Downloads the source to a File and passes it to block once ready; the returned target lets the
 * caller cancel or clear the load.
 */
fun Context.imageDownload(url: Any, block: (File) -> Unit): SimpleTarget<File> =
    Glide.with(this).download(url).into(object : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) = block(resource)
    })

/**
 * With no transformations no RequestOptions are applied, so Glide's defaults stand; several
 * transformations run in argument order as one MultiTransformation.
 */
@SuppressLint("CheckResult")
fun Context.imageLoad(
    url: Any,
    vararg transformations: Transformation<Bitmap>
): RequestBuilder<Drawable> {
    // The result of apply below is discarded, so the code relies on apply changing requestBuilder
    // in place, which the CheckResult suppression acknowledges.
    val requestBuilder = Glide.with(this).load(url)
    if (transformations.isNotEmpty()) {
        requestBuilder.apply(RequestOptions().transform(MultiTransformation(*transformations)))
    }
    return requestBuilder
}

@SuppressLint("CheckResult")
fun Context.imageLoad(
    url: Any
): RequestBuilder<Drawable> {
    return Glide.with(this).load(url)
}

/**
 * Placeholder and error resources are set only when non-null, and the request starts immediately
 * by loading into imgView.
 */
@SuppressLint("CheckResult")
fun Context.imageLoad(
    url: Any,
    imgView: ImageView,
    transformations: Array<Transformation<Bitmap>>,
    defaultPicture: Int? = null,
    errorPicture: Int? = null
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    val options = RequestOptions()
    if (transformations.isNotEmpty()) {
        options.transform(MultiTransformation(*transformations))
    }
    if (defaultPicture != null) {
        options.placeholder(defaultPicture)
    }
    if (errorPicture != null) {
        options.error(errorPicture)
    }
    requestBuilder.apply(options)
    return requestBuilder.into(imgView)
}

/**
 * Builds and starts the request exactly as the array-based imageLoad with the same parameters
 * does.
 */
fun Context.imageLoadDown(
    url: Any,
    imgView: ImageView,
    transformations: Array<Transformation<Bitmap>>,
    defaultPicture: Int? = null,
    errorPicture: Int? = null
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    val options = RequestOptions()
    if (transformations.isNotEmpty()) {
        options.transform(MultiTransformation(*transformations))
    }
    if (defaultPicture != null) {
        options.placeholder(defaultPicture)
    }
    if (errorPicture != null) {
        options.error(errorPicture)
    }
    requestBuilder.apply(options)
    return requestBuilder.into(imgView)
}

/**
 * The block runs on the builder before into, so any options it sets take effect for this load.
 */
inline fun Context.glideDown(
    url: Any,
    imgView: ImageView,
    block: RequestBuilder<Drawable>.() -> Unit
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    requestBuilder.block()
    return requestBuilder.into(imgView)
}

inline fun Context.imageLoad(
    url: Any,
    imgView: ImageView,
    block: RequestBuilder<Drawable>.() -> Unit
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    requestBuilder.block()
    return requestBuilder.into(imgView)
}

/**
 * Loads into a PlaceholderDrawableTarget wrapping imgView rather than into the view itself, and
 * returns that target.
 */
@SuppressLint("CheckResult")
fun Context.imageLoadPlaceholder(
    url: Any,
    imgView: ImageView,
    vararg transformations: Transformation<Bitmap>
): PlaceholderDrawableTarget {
    val requestBuilder = Glide.with(this).load(url)
    if (transformations.isNotEmpty()) {
        requestBuilder.apply(RequestOptions().transform(MultiTransformation(*transformations)))
    }
    return requestBuilder.into(PlaceholderDrawableTarget(imgView))
}

inline fun Context.imageLoadPlaceholder(
    url: Any,
    imgView: ImageView,
    block: RequestBuilder<Drawable>.() -> Unit
): PlaceholderDrawableTarget {
    val requestBuilder = Glide.with(this).load(url)
    requestBuilder.block()
    return requestBuilder.into(PlaceholderDrawableTarget(imgView))
}

/**
 * num and color are passed unchanged to BlurImageViewTarget, which receives the loaded drawable.
 */
fun Context.imageLoadBlur(
    url: Any,
    imgView: ImageView,
    num: Int = 25,
    color: Int = 0
): BlurImageViewTarget {
    return Glide.with(this)
        .load(url)
        .into(BlurImageViewTarget(imgView, num, color))
}

/**
 * RoundedCorners(radius) is applied during decoding, before the drawable reaches the blur target.
 */
fun Context.imageLoadBlur(
    url: Any,
    imgView: ImageView,
    num: Int = 25,
    radius: Int,
    color: Int = 0
): BlurImageViewTarget {
    return Glide.with(this)
        .load(url)
        .apply(RequestOptions().transform(RoundedCorners(radius)))
        .into(BlurImageViewTarget(imgView, num, color))
}

fun Context.imageLoadBlurCenterCrop(
    url: Any,
    imgView: ImageView,
    num: Int = 25,
    radius: Int,
    color: Int = 0,
    placeholder: Int
): BlurImageViewTarget {
    // The same placeholder resource serves both while loading and when the load fails.
    return Glide.with(this)
        .load(url)
        .apply(
            RequestOptions()
                .transform(CenterCrop())
                .placeholder(placeholder)
                .error(placeholder)
        )
        .into(BlurImageViewTarget(imgView, num, color))
}

/**
 * Thumbnail with 25 px rounded corners, decoded at an override size of 300x200 pixels.
 */
@SuppressLint("CheckResult")
fun Context.imageLoadThumbnail(
    url: Any,
    imgView: ImageView,
    defaultPicture: Int? = null,
    errorPicture: Int? = null
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    // The placeholder and error settings go onto the same options object as the rounding, and that
    // object is applied to the builder inside the apply block.
    RequestOptions().transform(RoundedCorners(25)).apply {
        if (defaultPicture != null) {
            placeholder(defaultPicture)
        }
        if (errorPicture != null) {
            error(errorPicture)
        }
        requestBuilder.apply(this)
    }
    // Applied after the rounding options and merged with them, so the 300x200 size is added
    // without discarding the earlier transform or placeholders.
    requestBuilder.apply(RequestOptions.overrideOf(300, 200))
    return requestBuilder.into(imgView)
}

@SuppressLint("CheckResult")
fun Context.imageLoadRoundedCorners(
    url: Any,
    imgView: ImageView,
    defaultPicture: Int? = null,
    errorPicture: Int? = null
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    // Fixed 30 px corner radius; the overload below takes the radius as a parameter.
    RequestOptions().transform(RoundedCorners(30)).apply {
        if (defaultPicture != null) {
            placeholder(defaultPicture)
        }
        if (errorPicture != null) {
            error(errorPicture)
        }
        requestBuilder.apply(this)
    }
    return requestBuilder.into(imgView)
}

@SuppressLint("CheckResult")
fun Context.imageLoadRoundedCorners(
    url: Any,
    radius: Int,
    imgView: ImageView,
    defaultPicture: Int? = null,
    errorPicture: Int? = null
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    RequestOptions().transform(RoundedCorners(radius)).apply {
        if (defaultPicture != null) {
            placeholder(defaultPicture)
        }
        if (errorPicture != null) {
            error(errorPicture)
        }
        requestBuilder.apply(this)
    }
    return requestBuilder.into(imgView)
}

@SuppressLint("CheckResult")
fun Context.imageLoadCenterCropRoundedCorners(
    mContext: Context,
    url: Any,
    radius: Int,
    imgView: ImageView,
    defaultPicture: Int? = null,
    errorPicture: Int? = null
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    // transforms runs CenterCrop first and then rounds the corners, so the corners are cut from
    // the cropped image that fills the view bounds.
    RequestOptions()
        .transforms(CenterCrop(), RoundedCorners(radius)).apply {
            if (defaultPicture != null) {
                placeholder(defaultPicture)
            }
            if (errorPicture != null) {
                error(errorPicture)
            }
            requestBuilder.apply(this)
        }
    return requestBuilder.into(imgView)
}

@SuppressLint("CheckResult")
fun Context.imageLoadCircleCrop(
    url: Any,
    imgView: ImageView,
    defaultPicture: Int? = null,
    errorPicture: Int? = null
): Target<Drawable> {
    val requestBuilder = Glide.with(this).load(url)
    // Placeholder and error are set on this options object, and circleCrop() is then called on the
    // same object, so the object applied carries all three.
    RequestOptions().apply {
        if (defaultPicture != null) {
            placeholder(defaultPicture)
        }
        if (errorPicture != null) {
            error(errorPicture)
        }
        requestBuilder.apply(circleCrop())
    }
    return requestBuilder.into(imgView)
}

/**
 * Same as the vararg imageLoad but loads into a caller-supplied target, which is returned so the
 * caller can reuse or clear it.
 */
@SuppressLint("CheckResult")
fun Context.imageLoad(
    url: Any,
    target: DrawableImageViewTarget,
    vararg transformations: Transformation<Bitmap>
): DrawableImageViewTarget {
    val requestBuilder = Glide.with(this).load(url)
    if (transformations.isNotEmpty()) {
        requestBuilder.apply(RequestOptions().transform(MultiTransformation(*transformations)))
    }
    return requestBuilder.into(target)
}

inline fun Context.imageLoad(
    url: Any,
    target: DrawableImageViewTarget,
    block: RequestBuilder<Drawable>.() -> Unit
): DrawableImageViewTarget {
    val requestBuilder = Glide.with(this).load(url)
    requestBuilder.block()
    return requestBuilder.into(target)
}

/**
 * Combines the transformations into one MultiTransformation so they run in the given order instead
 * of each call replacing the last.
 */
fun RequestOptions.multiTransform(vararg transformations: Transformation<Bitmap>) =
    transform(MultiTransformation(*transformations))


/**
 * 选择图片
 * @param count Int
 * @param camera Boolean
 * @param gif Boolean
 * @param preview Boolean
 * @param isShowVideo Boolean
 * @param selected ArrayList<String>
 * @param request Int
 */
fun Activity.imageSelect(
    count: Int = 1,
    camera: Boolean = true,
    gif: Boolean = false,
    preview: Boolean = true,
    isShowVideo: Boolean = false,
    selected: ArrayList<String> = arrayListOf(),
    request: Int = REQUEST_CODE
) {
    // Paths in selected are shown as already chosen; the result arrives in onActivityResult under
    // request.
    PhotoPicker.builder()
        .setPhotoCount(count)
        .setShowCamera(camera)
        .setShowGif(gif)
        .setPreviewEnabled(preview)
        .setSelected(selected)
        .setShowVideo(isShowVideo)
        .start(this, request)
}

/**
 * Only results carrying REQUEST_CODE reach block, so a custom request given to imageSelect must be
 * handled elsewhere. A missing intent or extra gives block an empty list instead of null.
 */
inline fun Activity.imageSelectResult(requestCode: Int, resultCode: Int, data: Intent?, block: (ArrayList<String>) -> Unit) {
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
        val photo: ArrayList<String> = data?.getStringArrayListExtra("SELECTED_PHOTOS") ?: arrayListOf()
        block(photo)
    }
}

/**
 * @param source 源文件
 * @param dest 目标文件
 * @param maxWidth Int 最大宽度
 * @param maxHeight Int 最大高度
 * @param aspectX Float 缩放比例
 * @param aspectY Float 缩放比例
 */
fun Activity.imageCrop(
    source: String,
    dest: String,
    maxWidth: Int = CROP_SIZE,
    maxHeight: Int = CROP_SIZE,
    aspectX: Float = 1f,
    aspectY: Float = 1f
) {
    // Hides UCrop's bottom control bar, so the user gets the crop frame with the aspect ratio
    // fixed by aspectX:aspectY, 1:1 by default.
    val options = UCrop.Options()
    options.setHideBottomControls(true)
    // Both paths are wrapped as file Uris; UCrop writes the cropped result to dest, scaled down to
    // fit within maxWidth by maxHeight.
    UCrop.of(Uri.fromFile(File(source)), Uri.fromFile(File(dest)))
        .withAspectRatio(aspectX, aspectY)
        .withMaxResultSize(maxWidth, maxHeight)
        .withOptions(options)
        .start(this, REQUEST_CROP_CODE)
}

inline fun Activity.imageCropResult(requestCode: Int, resultCode: Int, data: Intent?, block: (String) -> Unit) {
    // Both the result code and REQUEST_CROP_CODE must match and data must be present; otherwise
    // block is not called.
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CROP_CODE && data != null) {
        val resultUri = UCrop.getOutput(data)
        // If UCrop supplies no output Uri, block receives an empty string rather than null.
        val path = resultUri?.path ?: ""
        block(path)
    }
}

/**
 * Reads only the image header: with inJustDecodeBounds set, decodeFile allocates no pixels and
 * just fills outWidth and outHeight. An unreadable file yields the -1 sizes BitmapFactory reports,
 * and a thrown error yields Point(0, 0).
 */
fun getImageBounds(path: String) = try {
    val opts = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.RGB_565
        inJustDecodeBounds = true
    }
    BitmapFactory.decodeFile(path, opts)
    Point(opts.outWidth, opts.outHeight)
} catch (e: Throwable) {
    Point()
}

/**
 * The import alias keeps this call bound to the base newPath instead of to this extension of the
 * same name.
 */
fun Context.newPath(prefix: String = "img", suffix: String = "") =
    baseNewPath(prefix, suffix)
