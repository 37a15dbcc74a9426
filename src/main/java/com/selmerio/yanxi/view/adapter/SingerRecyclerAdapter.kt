/*
 * Lists singers to choose from when making lyrics. Each row shows the singer's name, a check mark
 * only for the selected singer, and an avatar loaded by Glide.
 */
package com.selmerio.yanxi.view.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.SingerList

/**
 * 创作-歌词-选歌手
 */
class SingerRecyclerAdapter(layoutId: Int, data: List<SingerList.Data>) : BaseQuickAdapter<SingerList.Data, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: SingerList.Data) {
        val tv = helper.getView<TextView>(R.id.act_songmakeedit_singer_rv_item_tv)
        tv.text = item.name
        // The text colour is black_33 in both states, so selection shows only through the check
        // mark's visibility.
        if (item.isSelect) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.black_33))
            helper.setVisible(R.id.act_songmakeedit_singer_rv_item_select, true)
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.black_33))
            helper.setVisible(R.id.act_songmakeedit_singer_rv_item_select, false)
        }
        //设置头像
        val iv = helper.getView<ImageView>(R.id.act_songmakeedit_singer_rv_item_iv)
        // avatar is asserted non-null, so a singer with no avatar throws. No placeholder or error
        // image is set for this load.
        val photo = item.avatar!!
        Glide.with(mContext).load(photo).into(iv)
    }
}
