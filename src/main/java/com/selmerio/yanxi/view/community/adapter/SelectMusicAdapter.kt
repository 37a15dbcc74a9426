/*
 * Shows each user work as a row with its cover image, loaded by Glide, and its name, using
 * BaseQuickAdapter's inflation of adapter_nc_select_music. convert fills the row's views, and the
 * overridden onBindViewHolder runs the base binding first and then sets the row's bottom margin.
 */
package com.selmerio.yanxi.view.community.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.UserWorkVO

/**
 * Description: 选择音乐的adapter
 */
class SelectMusicAdapter constructor(listData:List<UserWorkVO.ListBean>) : BaseQuickAdapter<UserWorkVO.ListBean, BaseViewHolder>(R.layout.adapter_nc_select_music, listData) {

     override fun convert(helper: BaseViewHolder?, item: UserWorkVO.ListBean?) {
        val view = helper!!.getView<ImageView>(R.id.iv_music_head)//头像
        Glide.with(mContext).load(item!!.cover_cover).into(view)
        //歌名
        helper.setText(R.id.tv_music_name, item!!.cover_name)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only a position equal to data.size, one past the last data index, gets the 20dp bottom
        // margin; every other row is reset to zero, because recycled rows keep margins from
        // earlier binds.
        if (position == data.size) {
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(mContext, 20f))
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
        }
        holder.itemView.requestLayout()
    }

}
