/*
 * Shows share-template thumbnails. Each row's image view draws the thumbnail as its background,
 * with an overlay drawable on top that is chosen by the item's flag.
 */
package com.selmerio.yanxi.view.lyricsshare.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R

class LyricsShareRecyclerAdapter(@LayoutRes layoutId: Int, data: List<Thumbnail>) : BaseQuickAdapter<Thumbnail, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: Thumbnail) {
        // The flag picks which overlay is drawn.
        if (item.flag) {
            helper.setImageResource(R.id.act_lyricsshare_item_iv, R.drawable.act_lyricsshare_item_bg)
        } else {
            helper.setImageResource(R.id.act_lyricsshare_item_iv, R.drawable.act_lyricsshare_border_a4)
        }
        // The background is reset on every bind, so a recycled view never keeps the previous
        // thumbnail.
        helper.setBackgroundRes(R.id.act_lyricsshare_item_iv,item.resId)

    }
}
