/*
 * Binds community post pictures into list_image_show rows through a view holder that exposes the
 * row binding as ListImageShowBinding. For each picture, convert first picks a badge and then
 * loads the thumbnail. A GIF mark wins when the text of either purl or url contains ".gif".
 * Otherwise a long-picture mark shows when the height is at least twice the width, and no badge
 * shows in any other case.
 */
package com.selmerio.yanxi.adapter

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListImageShowBinding
import com.selmerio.yanxi.entity.net.CommunityListVO

class CommunityImageShowAdapter constructor(val context: Context) :
    DataBindingQuickAdapter<CommunityListVO.Data.Essay.EssayPict, CommunityImageShowAdapter.ViewHolder>(R.layout.list_image_show) {

    inner class ViewHolder constructor(view: View?) : DataBindingViewHolder(view) {
        val imageBinding: ListImageShowBinding
            get() = binding as ListImageShowBinding
    }

    override fun convert(helper: ViewHolder, item: CommunityListVO.Data.Essay.EssayPict) {
        val imageBinding = helper.imageBinding
        if (item.purl.toString().contains(".gif") || item.url.toString().contains(".gif")) {
            imageBinding.imgPictureTag.visibility = View.VISIBLE
            imageBinding.imgPictureTag.setBackgroundResource(R.mipmap.fra_communitylist_gif)
        } else if (item.h / item.w.toFloat() >= 2) {
            imageBinding.imgPictureTag.visibility = View.VISIBLE
            imageBinding.imgPictureTag.setBackgroundResource(R.mipmap.fra_communitylist_longpicture)
        } else {
            imageBinding.imgPictureTag.visibility = View.GONE
        }
        // smallurl is used when it is non-empty, with purl as the fallback; url only takes part in
        // the GIF check.
        Glide.with(mContext).load(if (item.smallurl.isNullOrEmpty()) {
            item.purl
        } else {
            item.smallurl
        }).into(imageBinding.imgPicture)
    }
}
