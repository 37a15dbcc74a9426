/*
 * Shows lyric lines, each with an image loaded through Glide from the item's curImg. The add icon
 * is shown only while curImg is empty. Taps on the image are reported through the adapter's child
 * click listener.
 */
package com.selmerio.yanxi.adapter

import android.view.View
import com.bumptech.glide.Glide

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListSongMakePushItemBinding
import com.selmerio.yanxi.entity.net.SongEditVO

class SongMakePushAdapter() :
        DataBindingQuickAdapter<SongMakePushAdapter.DataVO, DataBindingViewHolder>(R.layout.list_song_make_push_item) {

    override fun convert(helper: DataBindingViewHolder?, item: DataVO?) {
        val binding = helper!!.binding as ListSongMakePushItemBinding
        val tvLyric = binding.tvLyric
        tvLyric.text = item!!.lyric
        // An empty curImg is treated as having no image, so the add prompt stays visible.
        if (item.curImg.length > 0) {
            binding.ivLyricAddIcon.visibility = View.GONE
        } else {
            binding.ivLyricAddIcon.visibility = View.VISIBLE
        }
        val ivLyricImg = binding.ivLyricImg
        Glide.with(mContext).load(item.curImg).into(ivLyricImg)
        helper.addOnClickListener(ivLyricImg.id)
    }

    /**
     * Row model; state defaults to the error state of SongEditVO.Data.PvImg, and preImg is not
     * read by this adapter.
     */
    class DataVO(
            var preImg: String = "",
            var curImg: String = "",
            var state: Int = SongEditVO.Data.PvImg.STATE_ERROR,
            var lyric: String = ""
    ) {

    }
}
