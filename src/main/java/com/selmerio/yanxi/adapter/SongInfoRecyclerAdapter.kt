/*
 * Binds song rows showing the song name, nickname and a play indicator. The item's isPlay flag
 * drives both the indicator's visibility and the colors of the two text lines.
 */
package com.selmerio.yanxi.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.ListSongs

class SongInfoRecyclerAdapter( layoutId: Int,data: MutableList<ListSongs.Data.Song>) : BaseQuickAdapter<ListSongs.Data.Song, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder,item: ListSongs.Data.Song) {
        val imageView = helper.getView<ImageView>(R.id.act_songinfo_rv_item_iv_picture)

        helper.setText(R.id.act_songinfo_rv_item_tv_songname, item.songname)
        helper.setText(R.id.act_songinfo_rv_item_tv_uname, item.nickname)
        // setVisible keeps the indicator's space in the layout while it is hidden, so rows keep
        // the same width.
        helper.setVisible(R.id.act_songinfo_rv_item_iv_play, item.isPlay)
        // Both branches set the colors because rows are recycled, so a reused row would otherwise
        // keep the highlight color of a previously playing song.
        if (item.isPlay) {
            helper.setTextColor(R.id.act_songinfo_rv_item_tv_songname, ContextCompat.getColor(mContext, R.color.text_color_01))
            helper.setTextColor(R.id.act_songinfo_rv_item_tv_uname, ContextCompat.getColor(mContext, R.color.text_color_01))
        } else {
            helper.setTextColor(R.id.act_songinfo_rv_item_tv_songname, ContextCompat.getColor(mContext, R.color.black_33))
            helper.setTextColor(R.id.act_songinfo_rv_item_tv_uname, ContextCompat.getColor(mContext, R.color.black_66))
        }


    }
}
