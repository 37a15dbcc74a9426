/*
 * Looks up the parent layout and image view of the add-photo list item once, when the holder is
 * built, so binding can use the fields without searching again.
 */
package com.selmerio.yanxi.view.community.holder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.selmerio.yanxi.R

/**
 * @class 描述添加照片的holder
 */
class PhotoAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var rlParent: RelativeLayout
    lateinit var ivImage: ImageView

    init {
        rlParent = itemView.findViewById<RelativeLayout>(R.id.rl_parent)
        ivImage = itemView.findViewById<ImageView>(R.id.iv_local_img)
    }

}
