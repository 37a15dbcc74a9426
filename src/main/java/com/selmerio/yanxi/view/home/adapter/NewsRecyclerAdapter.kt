/*
 * Binds home list items (play count and song name) into rows whose layout id is given by the
 * caller. It also sets a top padding that depends on the row's adapter position, so the first
 * three rows sit flush and later rows are spaced apart.
 */
package com.selmerio.yanxi.view.home.adapter

import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.HomeListVO

class NewsRecyclerAdapter(layoutId: Int, data: List<HomeListVO.Data.ListBean>) : BaseQuickAdapter<HomeListVO.Data.ListBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeListVO.Data.ListBean) {
        val view_photo = helper.getView<ImageView>(R.id.fra_home_rv_new_iv_photo)
        helper.setText(R.id.fra_home_rv_new_tv_num, item.playtimes.toString())
        helper.setText(R.id.fra_home_rv_new_tv_name, item.songname)
    }

    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): BaseViewHolder {
        return super.createBaseViewHolder(parent, layoutResId)
    }

    /**
     * Runs after the base bind. Positions 0 to 2 get no top padding and positions from 3 get 19dp;
     * the else branch is needed because a recycled holder keeps the padding from its previous
     * position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position >= 3) {
            holder.itemView.setPadding(0, DensityUtils.dp2px(mContext, 19f), 0, 0)
        }else{
            holder.itemView.setPadding(0,0,0,0)
        }
    }
}
