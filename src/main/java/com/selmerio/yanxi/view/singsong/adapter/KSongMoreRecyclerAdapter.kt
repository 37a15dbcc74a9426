/*
 * Binds each song to a row showing its name, producer, cover count and up to three round user
 * avatars, and sets each row's top margin from its adapter position. onBindViewHolder first lets
 * the base adapter fill the row through convert, then adjusts the margin of that same item view.
 * Rows are recycled, so both methods reset every visibility and margin they touch on each bind,
 * and nothing carries over from a previous song.
 */
package com.selmerio.yanxi.view.singsong.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.KSongMoreData

class KSongMoreRecyclerAdapter(data: List<KSongMoreData.Data.Song>) : BaseQuickAdapter<KSongMoreData.Data.Song, BaseViewHolder>(R.layout.act_ksongmore_rv_item, data) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Runs the base bind first, which calls convert for data rows, so the margin is applied to
        // the row the base adapter has just filled.
        super.onBindViewHolder(holder, position)
        val itemview = holder.itemView
        // The params are changed in place, and the cast assumes the row is laid out by a
        // RecyclerView. Every branch sets all four margins, so a recycled view never keeps an old
        // margin.
        val itemlp = itemview.layoutParams as RecyclerView.LayoutParams
        // The first two items get a smaller top margin, the one at data.size none
        when (position) {
            0 -> itemlp.setMargins(0, DensityUtils.dp2px(mContext, 20f), 0, 0)
            1 -> itemlp.setMargins(0, DensityUtils.dp2px(mContext, 20f), 0, 0)
            // Matches a position equal to the song count, one past the last song. For example,
            // with 5 songs, position 5 gets zero margin while positions 2 to 4 get 30dp.
            data.size-> itemlp.setMargins(0, 0, 0, 0)
            else -> itemlp.setMargins(0, DensityUtils.dp2px(mContext, 30f), 0, 0)
        }
    }

    /**
     * Fills one row. The three avatar slots are first hidden, then shown only for as many users as
     * the song has, capped at three.
     */
    override fun convert(helper: BaseViewHolder, item: KSongMoreData.Data.Song) {
        val iv_picture = helper.getView<ImageView>(R.id.act_ksongmore_rv_item_iv_picture)
        helper.setText(R.id.act_ksongmore_rv_item_tv_songname, "《" + item.sname + "》")
        helper.setText(R.id.act_ksongmore_rv_item_tv_uname, "制作人:" + item.uname)
        helper.setText(R.id.act_ksongmore_rv_item_tv_ksongnum, "${item.ucnt}人翻唱")
        // setGone with false hides a slot. Resetting all three first stops a recycled row from
        // showing avatars left over from an earlier song.
        helper.setGone(R.id.act_ksongmore_rv_item_rl_photo01, false)
        helper.setGone(R.id.act_ksongmore_rv_item_rl_photo02, false)
        helper.setGone(R.id.act_ksongmore_rv_item_rl_photo03, false)
        val iv_photo01 = helper.getView<ImageView>(R.id.act_ksongmore_rv_item_iv_photo01)
        val iv_photo02 = helper.getView<ImageView>(R.id.act_ksongmore_rv_item_iv_photo02)
        val iv_photo03 = helper.getView<ImageView>(R.id.act_ksongmore_rv_item_iv_photo03)
        val mUserList = item.users
        // With 4 or more users only the first three avatars appear; with 2, slots one and two;
        // with 1, slot one. With none, every slot stays hidden and Glide is not called.
        if (mUserList.size >= 3) {
            helper.setGone(R.id.act_ksongmore_rv_item_rl_photo01, true)
            // Each avatar loads circle-cropped and falls back to the default photo while loading
            // and on error.
            Glide.with(mContext)
                    .load(mUserList[0].headimg)
                    .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default).circleCrop())
                    .into(iv_photo01)
            helper.setGone(R.id.act_ksongmore_rv_item_rl_photo02, true)
            Glide.with(mContext)
                    .load(mUserList[1].headimg)
                    .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default).circleCrop())
                    .into(iv_photo02)

            helper.setGone(R.id.act_ksongmore_rv_item_rl_photo03, true)
            Glide.with(mContext)
                    .load(mUserList[2].headimg)
                    .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default).circleCrop())
                    .into(iv_photo03)
        } else if (mUserList.size == 2) {
            helper.setGone(R.id.act_ksongmore_rv_item_rl_photo01, true)
            Glide.with(mContext)
                    .load(mUserList[0].headimg)
                    .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default).circleCrop())
                    .into(iv_photo01)
            helper.setGone(R.id.act_ksongmore_rv_item_rl_photo02, true)
            Glide.with(mContext)
                    .load(mUserList[1].headimg)
                    .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default).circleCrop())
                    .into(iv_photo02)
        } else if (mUserList.size == 1) {
            helper.setGone(R.id.act_ksongmore_rv_item_rl_photo01, true)
            Glide.with(mContext)
                    .load(mUserList[0].headimg)
                    .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default).circleCrop())
                    .into(iv_photo01)
        }
    }
}
