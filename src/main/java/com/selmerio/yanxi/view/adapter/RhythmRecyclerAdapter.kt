/*
 * Shows each Bpm entry as a tempo label and marks the selected one. convert maps bpm_index to a
 * speed name and swaps the text colour and background according to isSelect.
 */
package com.selmerio.yanxi.view.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.MaterialFilter

class RhythmRecyclerAdapter(layoutId: Int, data: List<MaterialFilter.Data.Bpm>) : BaseQuickAdapter<MaterialFilter.Data.Bpm, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: MaterialFilter.Data.Bpm) {
        // Index 0 to 4 run from very slow to very fast, and -1 means original speed. Any other
        // index leaves the label as an empty string.
        var rhythmName = ""
        val rhythmId = item.bpm_index
        if (rhythmId == 0) {
            rhythmName = "极慢"
        } else if (rhythmId == 1) {
            rhythmName = "慢"
        } else if (rhythmId == 2) {
            rhythmName = "正常"
        } else if (rhythmId == 3) {
            rhythmName = "快"
        } else if (rhythmId == 4) {
            rhythmName = "极快"
        } else if (rhythmId == -1) {
            rhythmName = "原速"
        }
        helper.setText(R.id.act_songmakeedit_rhythm_rv_item_tv, rhythmName)
        // Colour and background are both set in each branch, so a recycled row never keeps the
        // previous item's highlight.
        if (item.isSelect) {
            helper.setTextColor(R.id.act_songmakeedit_rhythm_rv_item_tv, ContextCompat.getColor(mContext, R.color.white))
            helper.setBackgroundRes(R.id.act_songmakeedit_rhythm_rv_item_ll, R.drawable.shape_act_songmakeedit_selected_bg)
        } else {
            helper.setTextColor(R.id.act_songmakeedit_rhythm_rv_item_tv, ContextCompat.getColor(mContext, R.color.black_33))
            helper.setBackgroundRes(R.id.act_songmakeedit_rhythm_rv_item_ll, R.drawable.shape_act_songmakeedit_unselect_bg)
        }
    }

}
