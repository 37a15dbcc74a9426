/*
 * Shows a reorderable list of songs, each row with the song name, the uploader's nickname and an
 * icon that reflects the song's isSelect flag.
 */
package com.selmerio.yanxi.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.ListSongs

class SongManagerRecyclerAdapter : BaseItemDraggableAdapter<ListSongs.Data.Song, BaseViewHolder> {
    constructor(layoutId:Int, data: List<ListSongs.Data.Song>) : super(layoutId, data) {

    }

    override fun convert(helper: BaseViewHolder, item: ListSongs.Data.Song) {
        helper.setText(R.id.act_playlistmanager_rv_song_item_tv_songname, item.songname)
        helper.setText(R.id.act_playlistmanager_rv_song_item_tv_uname, item.nickname)
        // Both branches set the icon, so a recycled row never keeps the previous song's selection
        // mark.
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.act_playlistmanager_rv_song_item_iv_select, R.mipmap.act_playlistmanager_select)
        }else{
            helper.setBackgroundRes(R.id.act_playlistmanager_rv_song_item_iv_select, R.mipmap.act_playlistmanager_unselect)
        }
    }

}
