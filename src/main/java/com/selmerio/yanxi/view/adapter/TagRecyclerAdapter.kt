/*
 * Binds selectable tags and colours the selected one white on the selected background. After each
 * bind, it sets the row's margins according to its position.
 */
package com.selmerio.yanxi.view.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.TagList

class TagRecyclerAdapter(data : List<TagList.TagBean>) : BaseQuickAdapter<TagList.TagBean, BaseViewHolder>(R.layout.list_song_make_select_tag_item, data) {


    override fun convert(helper: BaseViewHolder, item: TagList.TagBean) {
        helper.setText(R.id.tv_attr_tag, item.tag_name)
        // Text colour and background are set in both branches, so a recycled row never keeps an
        // old selection look.
        if (item.isSelect) {
            helper.setTextColor(R.id.tv_attr_tag, ContextCompat.getColor(mContext, R.color.white))
            helper.setBackgroundRes(R.id.ll_attr_tag, R.drawable.shape_act_songmakeedit_selected_bg)
        } else {
            helper.setTextColor(R.id.tv_attr_tag, ContextCompat.getColor(mContext, R.color.black_33))
            helper.setBackgroundRes(R.id.ll_attr_tag, R.drawable.shape_act_songmakeedit_unselect_bg)
        }
    }

    /**
     * Runs the base binding first and then changes the holder's layout params. Every margin is
     * 15dp converted to pixels. Positions 0 and 1 get left, top and right margins, and later
     * positions lose the left one. For example, position 1 gets (15dp, 15dp, 15dp, 0) and position
     * 4 gets (0, 15dp, 15dp, 0).
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int)
    {
        super.onBindViewHolder(holder, position)
        val layoutParams = holder.itemView.layoutParams  as RecyclerView.LayoutParams
        if (position >= 2) {
            val dp2px = DensityUtils.dp2px(mContext, 15F)
            val dp3px = DensityUtils.dp2px(mContext, 15F)
            layoutParams.setMargins(0, dp2px, dp3px, 0)
        } else {
            val dp2px = DensityUtils.dp2px(mContext, 15F)
            val dp3px = DensityUtils.dp2px(mContext, 15F)
            val dp4px = DensityUtils.dp2px(mContext, 15F)
            layoutParams.setMargins(dp2px, dp3px, dp4px, 0)
        }
    }


}
