/*
 * Binds each TopBoardsList.Data item to one row of the stick-item layout, showing only the item's
 * text in the context view through BaseQuickAdapter's convert callback.
 */
package com.selmerio.yanxi.view.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.TopBoardsList

class BoardsStickRecyclerAdapter(data: MutableList<TopBoardsList.Data>) :
    BaseQuickAdapter<TopBoardsList.Data, BaseViewHolder>(R.layout.act_boardsinfo_rv_stick_item, data) {
    override fun convert(helper: BaseViewHolder, item: TopBoardsList.Data) {
        helper.setText(R.id.act_boardsinfo_rv_stick_item_context, item.text)
    }
}
