/*
 * Binds song-sheet entries into rows whose layout id is given by the caller. Each row shows a
 * circular creator avatar, the collect and play counts, and the sheet and creator names. Clicks on
 * the picture, avatar and creator name are registered as child clicks, and the top padding depends
 * on the row's position.
 */
package com.selmerio.yanxi.view.home.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.HomeSongSheet

class SongSheetRecyclerAdapter(layoutId: Int, data: List<HomeSongSheet.Data.Pagedata>) : BaseQuickAdapter<HomeSongSheet.Data.Pagedata, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeSongSheet.Data.Pagedata) {
        val view_picture = helper.getView<ImageView>(R.id.fra_home_rv_songsheet_item_iv_picture)
        val view_photo = helper.getView<ImageView>(R.id.fra_home_rv_songsheet_item_iv_photo)
        val mCover: String? = item.cover
        if (mCover?.isEmpty() == true) {
        }
        // The creator avatar is loaded with a circular crop; the cover field is not loaded into
        // any view here.
        Glide.with(mContext)
                .load(item.userhead)
                .apply(RequestOptions.circleCropTransform())
                .into(view_photo)
        helper.setText(R.id.fra_home_rv_songsheet_item_tv_collectnum, item.collnum.toString())
        helper.setText(R.id.fra_home_rv_songsheet_item_tv_songname, item.name)
        helper.setText(R.id.fra_home_rv_songsheet_item_tv_uname, item.username)
        helper.setText(R.id.fra_home_rv_songsheet_item_tv_playernum, item.plays.toString())

        helper.addOnClickListener(R.id.fra_home_rv_songsheet_item_iv_picture)
        helper.addOnClickListener(R.id.fra_home_rv_songsheet_item_iv_photo)
        helper.addOnClickListener(R.id.fra_home_rv_songsheet_item_tv_uname)
    }

    /**
     * Positions 0 and 1 get no top padding and every later position gets 20dp; the else branch
     * resets padding that a recycled holder would otherwise keep.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position >= 2) {
            holder.itemView.setPadding(0, DensityUtils.dp2px(mContext, 20f), 0, 0)
        }else{
            holder.itemView.setPadding(0,0,0,0)
        }
    }
}
