/*
 * Looks up four views of a photo list item once, when the holder is built: the parent layout, the
 * image, the delete icon and the logo. Each lateinit field is therefore assigned before any
 * adapter code can read it.
 */
package com.selmerio.yanxi.view.community.holder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.selmerio.yanxi.R

/**
 * @class 描述照片的holder
 */
class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var rlParent: RelativeLayout
    lateinit var ivImage: ImageView
    lateinit var ivDelete: ImageView
    lateinit var ivLogo: ImageView

    init {
        rlParent = itemView.findViewById<RelativeLayout>(R.id.rl_parent)
        ivImage = itemView.findViewById<ImageView>(R.id.iv_local_img)
        ivDelete = itemView.findViewById<ImageView>(R.id.iv_cha)
        ivLogo = itemView.findViewById<ImageView>(R.id.iv_logo)
    }
}
