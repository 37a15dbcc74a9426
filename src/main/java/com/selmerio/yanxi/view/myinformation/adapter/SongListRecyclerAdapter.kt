/*
 * Binds each song-list entry into a row: it picks the cover from the item's status and cover URL,
 * then fills in the name, the song count and, for collected lists, the owner. BaseQuickAdapter
 * calls convert with each row's holder and item.
 */
package com.selmerio.yanxi.view.myinformation.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.SongList

class SongListRecyclerAdapter(layoutId: Int, data: List<SongList.Createsonglist>, private val isCollect: Boolean) : BaseQuickAdapter<SongList.Createsonglist, BaseViewHolder>(layoutId, data) {

    // status == 1 shows the praise cover, an empty cover shows the default one
    override fun convert(helper: BaseViewHolder, item: SongList.Createsonglist) {
        val view = helper.getView<ImageView>(R.id.fra_main_mine_itv_child_iv_img)
        when {
            // Status 1 is checked first, so such a list shows the bundled praise image even when
            // it has a cover URL.
            item.status == 1 -> {
                Glide.with(mContext).load(R.mipmap.fra_main_mine_praise)
                        .apply(RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(mContext, 5f)))).into(view)
            }
            item.cover.isEmpty() -> {
                Glide.with(mContext).load(R.mipmap.fra_main_mine_default)
                        .apply(RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(mContext, 5f)))).into(view)
            }
            else -> {
                // Remote covers get a raw corner radius of 8, while the two bundled images get the
                // result of DensityUtils.dp2px for 5f.
                Glide.with(mContext).load(item.cover)
                        .apply(RequestOptions().transform(RoundedCorners(8))).into(view)
            }
        }
        helper.setText(R.id.fra_main_mine_itv_child_tv_name, item.name)
        helper.setText(R.id.fra_main_mine_itv_child_tv_number, "${item.songcount}首")
        // Only collected lists write the owner line; otherwise this view's text is not set here.
        if (isCollect) {
            helper.setText(R.id.fra_main_mine_itv_child_tv_byname, "by ${item.owner}")
        }
    }

}
