/*
 * Binds LrcEntry lyric lines into list rows: each row shows the entry's text, and its select icon
 * is visible only when isSelected is true.
 */
package com.selmerio.yanxi.view.makevideo.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.widget.lrcview.LrcEntry

class LyricsSelectRecyclerMakeVideoAdapter(layoutId: Int, data: ArrayList<LrcEntry>) : BaseQuickAdapter<LrcEntry, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: LrcEntry) {
        val textView = helper.getView<TextView>(R.id.act_lyrics_select_rv_item_tv_text)
        textView.text=item.text
        helper.setVisible(R.id.act_lyrics_select_rv_item_iv_select, item.isSelected)
        // Both branches set the text and background colors, because recycled rows would otherwise
        // keep the previous item's colors.
        if (item.isSelected) {
            // Selected rows use black_33 text on black_ebebeb; unselected ones use white on
            // black_a4a4a4.
            textView.setTextColor(ContextCompat.getColor(mContext!!, R.color.black_33))
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.black_ebebeb))
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.black_a4a4a4))
        }
    }
}
