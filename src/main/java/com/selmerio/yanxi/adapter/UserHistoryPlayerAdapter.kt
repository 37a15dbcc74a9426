/*
 * Shows a user's play history, each row with a picture loaded by Glide, a title, a description and
 * the publication time formatted for display.
 */
package com.selmerio.yanxi.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListUserHistoryPlayerBinding
import com.selmerio.yanxi.entity.net.UserHistoryPlayerVO
import com.selmerio.yanxi.extenstions.getShowDateTime
import com.selmerio.yanxi.extenstions.parseDateFormat

class UserHistoryPlayerAdapter : DataBindingQuickAdapter<UserHistoryPlayerVO.Data.History,UserHistoryPlayerAdapter.ViewHolder>(R.layout.list_user_history_player){
    override fun convert(helper: ViewHolder, item: UserHistoryPlayerVO.Data.History) {
        val binding = helper.getItemBinding()
        val pic = item.pic
        Glide.with(mContext!!)
                .load(pic)
                .into(binding.imgHead)
        binding.tvTitle.text = item.title
        binding.tvContent.text = item.desc
        // pubdate is parsed with parseDateFormat into a date, and getShowDateTime turns that date
        // into the displayed text.
        binding.tvTime.text = parseDateFormat.parse(item.pubdate).getShowDateTime()
    }
    /**
     * Exposes the row's binding already cast to ListUserHistoryPlayerBinding, so convert can reach
     * its views directly.
     */
    inner class ViewHolder(view: View?) : DataBindingViewHolder(view){
        fun getItemBinding() = binding as ListUserHistoryPlayerBinding
    }

}
