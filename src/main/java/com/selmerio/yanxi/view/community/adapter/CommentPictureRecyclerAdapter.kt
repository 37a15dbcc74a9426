/*
 * Shows picked images, loading each ImageVO url into the item's ImageView with Glide. It registers
 * child clicks on the delete view and the item container, so the host receives them through the
 * adapter's child-click listener. onBindViewHolder runs the base binding first, then sets the
 * row's margins from its position.
 */
package com.selmerio.yanxi.view.community.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.ImagePickAdapter

class CommentPictureRecyclerAdapter(data: ArrayList<ImagePickAdapter.ImageVO>) :
        BaseQuickAdapter<ImagePickAdapter.ImageVO, BaseViewHolder>(R.layout.act_community_detail_rv_picture_item, data) {

    override fun convert(helper: BaseViewHolder, item: ImagePickAdapter.ImageVO) {
        val ivPicture = helper.getView<ImageView>(R.id.act_community_detail_rv_picture_item_iv)
        Glide.with(mContext).load(item.url).into(ivPicture)
        helper.addOnClickListener(R.id.act_community_detail_rv_picture_item_delete)
        helper.addOnClickListener(R.id.act_community_detail_rv_picture_item_rl)
    }

    /**
     * Margins are set on every bind because recycled views keep the margins of their last
     * position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layoutParams1 = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // For example, with three items, position 0 gets a 15dp left margin, position 1 gets 10dp
        // left, and position 2, the last, gets 10dp left and 10dp right. A single item takes only
        // this branch, so it gets no right margin.
        if (position == 0) {
            layoutParams1.setMargins(DensityUtils.dp2px(mContext, 15f), 0, 0, 0)
        } else if (position >= 1 && position != data.size - 1) {
            layoutParams1.setMargins(DensityUtils.dp2px(mContext, 10f), 0, 0, 0)
        } else {
            layoutParams1.setMargins(DensityUtils.dp2px(mContext, 10f), 0, DensityUtils.dp2px(mContext, 10f), 0)
        }
    }

}
