/*
 * Shows the picked photos in a grid followed by one extra "add" tile, so there is always one more
 * item than there are photos. Each bind reads listData directly, and the adapter itself never
 * changes that list. Taps on the add tile and on a photo's delete button go to onAddListener and
 * onDeleteListener with the tapped position. Photo tiles load url with Glide, show a badge for GIF
 * or tall images, and open a full-screen preview of all photos starting at the tapped one. Both
 * kinds of tile use the same height from setHeight.
 */
package com.selmerio.yanxi.view.community.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.ImagePickAdapter
import com.selmerio.yanxi.library.swipe.adapter.BaseRecycleViewAdapter
import com.selmerio.yanxi.util.ScreenUtil
import com.selmerio.yanxi.view.community.holder.PhotoAddViewHolder
import com.selmerio.yanxi.view.community.holder.PhotoViewHolder
import com.selmerio.yanxi.widget.photopicker.PhotoPreviews

import org.jetbrains.anko.sdk25.coroutines.onClick

class GridPhotoPushAdatper(var context: Context, var listData: ArrayList<ImagePickAdapter.ImageVO>) : BaseRecycleViewAdapter<RecyclerView.ViewHolder>() {

    private var TYPE_NORMAL = 0
    private val TYPE_ADD = 1
    /**
     * Called with the add tile's position, which always equals listData.size.
     */
    var onAddListener: ((Int) -> Unit)? = null
    var onDeleteListener: ((Int) -> Unit)? = null


    /**
     * The slot right after the last photo is the add tile, and every earlier slot is a photo.
     */
    override fun getItemViewType(position: Int): Int =
            if (position == listData.size) TYPE_ADD else TYPE_NORMAL


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                TYPE_ADD -> PhotoAddViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_nc_photo_add, parent, false))
                TYPE_NORMAL -> PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_nc_photo_normal, parent, false))
                else -> PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_nc_photo_normal, parent, false))
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example: with 3 photos, positions 0 to 2 bind photos and position 3 binds the add tile.
        if (getItemViewType(position) == TYPE_ADD) {
            val addHolder = holder as PhotoAddViewHolder
            addHolder.itemView.onClick { onAddListener?.invoke(position) }
            // The height is set again on every bind because a recycled view keeps the layout
            // params it had before.
            addHolder.ivImage.layoutParams.height = setHeight()
            addHolder.ivImage.requestLayout()
            // The add tile is hidden once nine photos are present
            if (listData.size == 9)
                addHolder.rlParent.visibility = View.GONE
            else
                addHolder.rlParent.visibility = View.VISIBLE
        } else {
            val normal = holder as PhotoViewHolder
            val photoBean = listData[position]
            Glide.with(context).load(photoBean.url).into(normal.ivImage)
            // The GIF badge depends on realUrl's extension, ignoring case, while the thumbnail
            // itself is loaded from url.
            if (photoBean.realUrl!!.lowercase().endsWith(".gif")) {
                normal.ivLogo.visibility = View.VISIBLE
                normal.ivLogo.setImageResource(R.mipmap.icon_gif_logo)
            } else {
                val x = photoBean.point.x
                val y = photoBean.point.y
                // Mark images that are at least twice as tall as wide
                if (y / x > 1) {
                    normal.ivLogo.visibility = View.VISIBLE
                    normal.ivLogo.setImageResource(R.mipmap.icon_length_img_logo)
                } else {
                    normal.ivLogo.visibility = View.GONE
                }
            }
            // The preview gets every photo's url in list order, so the tapped position also points
            // to the same photo in the preview.
            normal.ivImage.onClick {
                val pictureList = ArrayList<String>()
                listData.forEach {
                    pictureList.add(it.url)
                }
                photoPreview(pictureList, position)
            }
            // The adapter does not remove the item here. It only reports the position.
            normal.ivDelete.onClick { onDeleteListener?.invoke(position) }
            normal.ivImage.layoutParams.height = setHeight()
            normal.ivImage.requestLayout()
        }
    }

    /**
     * Opens the preview with a delete button, starting at position. The context must be an
     * Activity or the cast throws.
     */
    fun photoPreview(pictureList: ArrayList<String>, position: Int) {
        val builder = PhotoPreviews.PhotoPreviewBuilder()
                .setShowDeleteButton(true)
                .setPhotos(pictureList)
                .setCurrentItem(position)
        builder.start(context as Activity)
    }

    /**
     * One more than the photo count for the trailing add tile, so an empty list still shows the
     * add tile.
     */
    override fun getItemCount(): Int = listData.size + 1

    /**
     * Takes the screen width minus 60dp and divides it into thirds. Example: a 1080px screen at
     * density 3 gives 1080 − 180 = 900, so each tile is 300px tall. Integer division drops any
     * remainder.
     */
    fun setHeight(): Int {
        val width = ScreenUtil.getScreenWidth()
        val dpWidth = DensityUtils.dp2px(context, 60f)
        val pxWidth = width - dpWidth
        return pxWidth / 3
    }
}
