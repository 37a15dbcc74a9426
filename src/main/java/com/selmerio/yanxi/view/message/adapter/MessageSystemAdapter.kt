/*
 * Binds each system message's title and text into a swipeable row, and reports taps on the whole
 * row and on its delete button as child clicks told apart by view id.
 */
package com.selmerio.yanxi.view.message.adapter

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.LayoutSwipeListMessageBinding
import com.selmerio.yanxi.entity.net.MsgSystemVO

class MessageSystemAdapter : DataBindingQuickAdapter<MsgSystemVO.Data.SysMsg,DataBindingViewHolder>(R.layout.layout_swipe_list_message){

    override fun convert(helper: DataBindingViewHolder, item: MsgSystemVO.Data.SysMsg) {
        // The cast holds only because this adapter is built with layout_swipe_list_message;
        // changing that layout means changing this cast.
        val binding = helper.binding as LayoutSwipeListMessageBinding
        binding.tvTitle.text = item.title
        binding.tvContent.text = item.txt

        helper.addOnClickListener(R.id.swipe_layout)
        helper.addOnClickListener(R.id.tv_delete)
    }
}
