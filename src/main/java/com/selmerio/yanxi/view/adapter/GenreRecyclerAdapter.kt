/*
 * Binds genre filter chips in a list, showing each Data item's name and styling the chip as
 * selected or not from its isSelect flag.
 */
package com.selmerio.yanxi.view.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.MaterialFilter

class GenreRecyclerAdapter(layoutId: Int, data: List<MaterialFilter.Data>) : BaseQuickAdapter<MaterialFilter.Data, BaseViewHolder>(layoutId, data){

    override fun convert(helper: BaseViewHolder, item: MaterialFilter.Data) {
        helper.setText(R.id.act_songmakeedit_genre_rv_item_tv, item.name)
        // Both branches set the text color and the background, because a recycled holder would
        // otherwise keep the previous item's style: white on the selected shape, black_33 on the
        // unselected one.
        if (item.isSelect) {
            helper.setTextColor(R.id.act_songmakeedit_genre_rv_item_tv, ContextCompat.getColor(mContext, R.color.white))
            helper.setBackgroundRes(R.id.act_songmakeedit_genre_rv_item_ll, R.drawable.shape_act_songmakeedit_selected_bg)
        } else {
            helper.setTextColor(R.id.act_songmakeedit_genre_rv_item_tv, ContextCompat.getColor(mContext, R.color.black_33))
            helper.setBackgroundRes(R.id.act_songmakeedit_genre_rv_item_ll, R.drawable.shape_act_songmakeedit_unselect_bg)
        }

    }


}
