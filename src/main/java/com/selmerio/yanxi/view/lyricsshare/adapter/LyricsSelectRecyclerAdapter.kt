/*
 * Renders lyric entries for picking. Each row shows an entry's text, and its isSelected flag
 * drives a check icon, the text color and the row background together.
 */
package com.selmerio.yanxi.view.lyricsshare.adapter

import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.widget.lrcview.LrcEntry

/**
 * 选择歌词列表适配器
 */
class LyricsSelectRecyclerAdapter(@LayoutRes layoutId: Int, data: ArrayList<LrcEntry>) : BaseQuickAdapter<LrcEntry, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: LrcEntry) {
        val tvText = helper.getView<TextView>(R.id.act_lyrics_select_rv_item_tv_text)
        tvText.text = item.text
        helper.setVisible(R.id.act_lyrics_select_rv_item_iv_select,item.isSelected)
        // Both branches set the color and background because row views are recycled. Styling only
        // the selected case would leave stale highlighting on reused rows that show unselected
        // entries.
        if(item.isSelected){
            tvText.setTextColor(ContextCompat.getColor(mContext,R.color.black_33))
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.black_ebebeb))
        }else{
            tvText.setTextColor(ContextCompat.getColor(mContext,R.color.black_a33))
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
        }
    }

}
