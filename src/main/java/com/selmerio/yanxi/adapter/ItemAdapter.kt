/*
 * Shows icon-and-name rows from ItemBean entries and registers a click on each row's container so
 * that taps reach the adapter's child click listener.
 */
package com.selmerio.yanxi.adapter

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListMineIconItemBinding

class ItemAdapter : DataBindingQuickAdapter<ItemAdapter.ItemBean, DataBindingViewHolder>(R.layout.list_mine_icon_item) {
    override fun convert(helper: DataBindingViewHolder?, item: ItemBean?) {
        val binding = helper!!.binding as ListMineIconItemBinding
        val position = helper.adapterPosition
        binding.apply {
            tvName.text = item!!.iconName
            imgIcon.setImageResource(item.icon)
            // Passes the bound view's id, so every row reports the same child id and the listener
            // tells rows apart by position.
            helper.addOnClickListener(laItem.id)
        }
    }

    data class ItemBean(
            var icon: Int = 0,
            var iconName: String? = null
    )
}
