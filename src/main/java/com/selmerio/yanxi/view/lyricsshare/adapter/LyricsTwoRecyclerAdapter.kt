/*
 * Binds trimmed lyric strings to a text view in each row. When the list holds exactly one line,
 * that text view gets extra top and bottom margins.
 */
package com.selmerio.yanxi.view.lyricsshare.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R

class LyricsTwoRecyclerAdapter(@LayoutRes layoutId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
      val tv=  helper.getView<TextView>(R.id.fra_lyricsshare_modle_item_center_tv)
        tv.text=item.trim()
        // The size is checked against the whole list, not the row. For example, at density 3, 30dp
        // and 18dp become 90px and 54px.
        if(data.size==1){
            val params  = tv.layoutParams as LinearLayout.LayoutParams
            val top = DensityUtils.dp2px(mContext,30f)
            val bottom = DensityUtils.dp2px(mContext,18f)
            params.setMargins(0,top,0,bottom)
            tv.layoutParams=params
        }
    }
}
