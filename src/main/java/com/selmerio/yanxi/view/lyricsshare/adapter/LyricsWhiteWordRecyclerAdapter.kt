/*
 * Binds each lyric string, trimmed, to the text view in its row with no other styling.
 */
package com.selmerio.yanxi.view.lyricsshare.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R

class LyricsWhiteWordRecyclerAdapter(@LayoutRes layoutId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // Trimming affects only the displayed text, not the list data.
        helper.setText(R.id.fra_lyricsshare_modle_item_left_tv,item.trim())
    }
}
