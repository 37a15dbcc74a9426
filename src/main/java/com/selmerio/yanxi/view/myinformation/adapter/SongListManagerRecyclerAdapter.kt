package com.selmerio.yanxi.view.myinformation.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.SongList

/**
 * Draggable list of my song sheets. The select icon is set in both branches so a recycled row never
 * keeps the previous sheet's icon.
 */
class SongListManagerRecyclerAdapter : BaseItemDraggableAdapter<SongList.Createsonglist, BaseViewHolder> {
    constructor(layoutId: Int, data: List<SongList.Createsonglist>) : super(layoutId, data) {

    }

    override fun convert(helper: BaseViewHolder, item: SongList.Createsonglist) {
        helper.setText(R.id.act_playlistmanager_rv_songlist_item_tv_name, item.name)
        helper.setText(R.id.act_playlistmanager_rv_songlist_item_tv_count, "${item.songcount}首")
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.act_playlistmanager_rv_songlist_item_iv_select, R.mipmap.act_playlistmanager_select)
        } else {
            helper.setBackgroundRes(R.id.act_playlistmanager_rv_songlist_item_iv_select, R.mipmap.act_playlistmanager_unselect)
        }
    }

}
