/*
 * Binds each MyKsong.Data.Song to one row of act_myksong_rv_item. BaseQuickAdapter calls convert
 * for every row it shows, including recycled rows, so every view in the row is set again on each
 * call.
 */
package com.selmerio.yanxi.view.myinformation.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.MyKsong

/**
 * A user's covers (K歌): cover, song name, singer, plays, and the play mark of the one playing.
 */
class MyKsongRecyclerAdapter(data: MutableList<MyKsong.Data.Song>) :
        BaseQuickAdapter<MyKsong.Data.Song, BaseViewHolder>(R.layout.act_myksong_rv_item, data) {

    override fun convert(helper: BaseViewHolder, item: MyKsong.Data.Song) {
        val cover = helper.getView<ImageView>(R.id.act_myksong_rv_item_iv_picture)
        // The cover is center-cropped and then rounded by 5 dp converted to pixels; the default
        // photo is shown while loading and also when the load fails.
        Glide.with(mContext).load(item.cover)
                .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(mContext, 5f)))
                        .placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default))
                .into(cover)
        helper.setText(R.id.act_myksong_rv_item_tv_songname, item.sname)
        helper.setText(R.id.act_myksong_rv_item_tv_uname, item.uname)
        // The play count is shown as a plain number, with no formatting.
        helper.setText(R.id.act_myksong_rv_item_tv_playnum, item.play_cnt.toString())
        // A paused song hides the mark even while isPlay is true; because this runs on every bind,
        // a recycled row never keeps an old mark.
        helper.setVisible(R.id.act_myksong_rv_item_iv_player, item.isPlay && !item.isPause)
    }
}
