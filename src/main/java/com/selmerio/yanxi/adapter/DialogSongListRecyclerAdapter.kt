/*
 * Shows a user's created song lists as rows with a cover, a song count and a name, finding the
 * views by id on a plain BaseViewHolder instead of through data binding.
 */
package com.selmerio.yanxi.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.SongList

class DialogSongListRecyclerAdapter constructor(
    layoutId:Int,
    data: List<SongList.Createsonglist>):
    BaseQuickAdapter<SongList.Createsonglist, BaseViewHolder>(layoutId, data){
    override fun convert(helper: BaseViewHolder, item: SongList.Createsonglist) {
        val photo = helper.getView<ImageView>(R.id.fra_main_mine_itv_child_iv_img)
        // An empty cover falls back to the bundled default image with an 8-pixel corner radius,
        // while a real cover gets only a 1-pixel radius.
        if (item.cover.isEmpty()){
            Glide.with(mContext).load(R.mipmap.fra_main_mine_default)
                .apply(RequestOptions().transform(RoundedCorners(8)))
                .into(photo)
        } else{
            Glide.with(mContext).load(item.cover)
                .apply(RequestOptions().transform(RoundedCorners(1)))
                .into(photo)
        }
        // The count is followed by 首, the measure word for songs, so a count of 12 shows as 12首.
        helper.setText(R.id.fra_main_mine_itv_child_tv_number,"${item.songcount}首")
        helper.setText(R.id.fra_main_mine_itv_child_tv_name,item.name)

    }
}
