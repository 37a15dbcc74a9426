/*
 * Backs an image picker list whose last row is a shared placeholder that calls onAddListener when
 * tapped. The placeholder is added at construction. After the data changes, checkAddState must be
 * called to restore or drop the placeholder according to maxSize. Delete and add taps report the
 * row's index in data rather than in the layout.
 */
package com.selmerio.yanxi.adapter

import android.graphics.Point
import android.view.View
import com.bumptech.glide.Glide
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListImagePickBinding
import com.selmerio.yanxi.entity.net.ImageModelVO
import org.jetbrains.anko.sdk25.coroutines.onClick

class ImagePickAdapter(val maxSize: Int = 9) : DataBindingQuickAdapter<ImagePickAdapter.ImageVO, ImagePickAdapter.ViewHolder>(R.layout.list_image_pick) {

    /**
     * There is one shared instance, so checkAddState finds and removes it by identity through
     * data.remove, since ImageVO does not override equals.
     */
    val addStateData = ImageVO(url = "", point = Point(), state = ImageState.ADD)

    var onAddListener: ((position: Int) -> Unit)? = null
    var onDeleteListener: ((position: Int) -> Unit)? = null

    init {
        data.add(addStateData)
    }

    override fun convert(helper: ViewHolder, item: ImageVO) {
        val binding = helper.imageBinding
        if (item.state == ImageState.ADD) {
            binding.apply {
                imgDelete.visibility = View.GONE
                // Clears any Glide load still attached to this recycled view so that a late result
                // cannot replace the add icon.
                Glide.with(mContext).clear(imgPicture)
                imgPicture.setImageResource(R.drawable.icon_home_bottom_add)
            }
        } else {
            binding.apply {
                imgDelete.visibility = View.VISIBLE
                Glide.with(mContext)
                        .load(item.url)
                        .into(imgPicture)
            }
        }
    }

    /**
     * @return true 添加或者移除，false 无任何改变
     */
    fun checkAddState(): Boolean {
        // With maxSize 9, eight pictures plus the placeholder give a size of 9, and since the last
        // entry is already ADD it returns false. Once the size exceeds 9, the placeholder is
        // removed and it returns true.
        if (data.size <= maxSize) {
            if (data[data.size - 1].state != ImageState.ADD) {
                addData(addStateData)
                return true
            }
        } else data.remove(addStateData).apply { return true }
        return false
    }

    class ImageVO(
            var realUrl: String? = "",
            var url: String,
            var point: Point,
            var state: ImageState
    ) {
        val image: ImageModelVO
            get() = ImageModelVO(realUrl!!, point.x, point.y, url)

        override fun toString(): String {
            return "ImageVO(realUrl=$realUrl, url='$url', point=$point, state=$state)"
        }

    }

    enum class ImageState {
        INIT,
        SUCCESS,
        ERROR,
        ADD, SMALL
    }

    inner class ViewHolder(view: View?) : DataBindingViewHolder(view) {
        val imageBinding: ListImagePickBinding
            get() = binding as ListImagePickBinding

        val dataPosition: Int
            get() = adapterPosition - headerLayoutCount

        init {
            imageBinding.apply {
                imgDelete.onClick { onDeleteListener?.invoke(dataPosition) }
                root.onClick {
                    getItem(dataPosition)?.let {
                        if (it.state == ImageState.ADD)
                            onAddListener?.invoke(dataPosition)
                    }
                }
            }
        }
    }
}
