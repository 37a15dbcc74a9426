/*
 * A RecyclerView adapter that shows each VideoTemplate in listData as a thumbnail with a size
 * label, a download icon and an in-use marker. onBindViewHolder stores each row's position in its
 * view tag, and onCreateViewHolder's row click reads that tag to tell itemListener which item was
 * tapped. A full bind loads the image with Glide and sets visibility and dimming from the item's
 * downloaded and selected state. A bind with the single payload "down" only updates the size label
 * and download icon. Download taps go to onDownClickListener with the row position and its
 * ProgressImageView, so the caller can draw progress on that image.
 */
package com.selmerio.yanxi.view.makevideo.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.selmerio.yanxi.R
import com.selmerio.yanxi.library.swipe.adapter.BaseRecycleViewAdapter
import com.selmerio.yanxi.util.MyFileUtil
import com.selmerio.yanxi.view.makevideo.bean.VideoTemplate
import com.selmerio.yanxi.widget.photopicker.ProgressImageView

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 视频选择adapter
 */
class SelectVideoAdapter(var context: Context, var listData: MutableList<VideoTemplate>) :
        BaseRecycleViewAdapter<SelectVideoAdapter.VideoViewHolder>() {

    /**
     * 下载点击事件
     */
    var onDownClickListener: ((Int, ProgressImageView) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_make_video_select, parent, false)
        val holder = VideoViewHolder(view)
        view.onClick {
            // The tag holds the position from the holder's most recent bind, written in
            // onBindViewHolder, so a recycled row reports its current item. The second argument is
            // always 0.
            itemListener?.onItemClick(view.tag as Int, 0)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads.size == 1 && payloads[0] == "down") {
            val data = listData[position]
            if (data.isDown()) {
                holder.tvSize.visibility = View.GONE
                holder.ivDown.visibility = View.GONE
            } else {
                holder.tvSize.visibility = View.VISIBLE
                holder.ivDown.visibility = View.VISIBLE
            }
        }
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val data = listData[position]
        holder.tvSize.visibility = View.VISIBLE
        holder.tvUsing.visibility = View.VISIBLE

        val img = data.getVideoImg()!!
        // The options block below runs only if this array has entries.
        val trans = arrayOf<Transformation<Bitmap>>()
        val requestBuilder = Glide.with(context)
                .load(img)
        if (trans.isNotEmpty()) {
            val options = RequestOptions().apply {
                transform(MultiTransformation(*trans))
                placeholder(R.mipmap.act_songmakeedit_singer_default1)
                error(R.mipmap.act_songmakeedit_singer_default1)
            }
            requestBuilder.apply(options)
        }
        requestBuilder.into(holder.ivImage)

        // The row click listener set in onCreateViewHolder reads this tag.
        holder.itemView.tag = position

        // The first item, when its type is 1, never gets size or download controls. Selection is
        // shown only by half alpha plus tvUsing, and no download listener is attached.
        if (data.getType() == 1 && position == 0) {
            holder.tvSize.visibility = View.GONE
            holder.ivDown.visibility = View.GONE
            if (data.isSelected()) {
                holder.ivImage.alpha = 0.5f
                holder.tvUsing.visibility = View.VISIBLE
            } else {
                holder.ivImage.alpha = 1f
                holder.tvUsing.visibility = View.GONE
            }
        } else {
            if (data.isDown()) {
                holder.tvSize.visibility = View.GONE
                holder.ivDown.visibility = View.GONE
                if (data.isSelected()) {
                    holder.ivImage.alpha = 0.5f
                    holder.tvUsing.visibility = View.VISIBLE
                } else {
                    holder.ivImage.alpha = 1f
                    holder.tvUsing.visibility = View.GONE
                }
            } else {
                holder.tvSize.visibility = View.VISIBLE
                holder.ivDown.visibility = View.VISIBLE
                holder.ivImage.alpha = 1f
                holder.tvUsing.visibility = View.GONE
            }

            val size = data.getVideoSize()
            // The size is truncated to Int and multiplied by 1024 before formatting. For example,
            // a size of 2048 passes 2097152 to MyFileUtil.setSize.
            holder.tvSize.text = MyFileUtil.setSize(size.toInt() * 1024)

            holder.ivImage.progressBgColor = R.color.translucent_black_65
            // The listener is replaced on every bind, so a recycled holder reports its current
            // position rather than a stale one.
            holder.ivDown.onClick { onDownClickListener?.invoke(position, holder.ivImage) }
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var ivImage: ProgressImageView
        lateinit var tvUsing: TextView
        lateinit var tvSize: TextView
        lateinit var ivDown: ImageView

        /**
         * All four lateinit views are assigned here, before any bind can touch them.
         */
        init {
            ivImage = itemView.findViewById(R.id.progress_view)
            tvUsing = itemView.findViewById(R.id.tv_using)
            tvSize = itemView.findViewById(R.id.tv_size)
            ivDown = itemView.findViewById(R.id.iv_down)
        }
    }
}
