/*
 * Fills data-binding rows for PlayHistory items through the base adapter's convert hook, showing
 * "songname-singer" and making the playing image visible only where the item's pk equals that of
 * MediaPlayerManager's playMusic, in which case the holder's adapter position goes to the
 * PlayListAdapterListener. The delete button and row container are registered by id as child click
 * targets on the holder. Open swipe layouts are tracked in sets so that opening one closes the
 * others, and changeSwipeState closes them all.
 */
package com.selmerio.yanxi.view.adapter

import android.view.View

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.dao.PlayHistory
import com.selmerio.yanxi.databinding.LayoutPlayerListItemBinding
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.widget.swipelayout.SwipeListLayout

import java.util.HashSet

class PlayerListAdapter(layoutRes: Int) : DataBindingQuickAdapter<PlayHistory,DataBindingViewHolder>(layoutRes){
    //使用set记录已经被打开的SwipeRecyclerViewItem
    val sets = HashSet<SwipeListLayout>()
    /**
     * Declared lateinit, so it must be set before the playing row is converted.
     */
    private lateinit var listener: PlayListAdapterListener
    fun setPlayerListListener(listener: PlayListAdapterListener) {
        this.listener = listener
    }
    /**
     * A null helper binds nothing. Example: item pk 5 equal to playMusic.pk 5 shows the image and
     * reports helper.adapterPosition as read at bind time.
     */
    override fun convert(helper: DataBindingViewHolder?, item: PlayHistory?) {
        if(helper != null){
            val binding: LayoutPlayerListItemBinding = helper!!.binding as LayoutPlayerListItemBinding
            binding?.let {
                binding.tvSongName.text = item!!.songname + "-" + item.singer
                if (MediaPlayerManager.getInstance().playMusic != null) {
                    if (item.pk == MediaPlayerManager.getInstance().playMusic.pk) {
                        binding.ivGifPlaying.let { it.visibility = View.VISIBLE }
                        listener.setCurrentPosition(helper.adapterPosition)
                    } else {
                        binding.ivGifPlaying.let { it.visibility = View.GONE }
                    }
                } else {
                    binding.ivGifPlaying.let { it.visibility = View.GONE }
                }
                // A new listener bound to this row's layout replaces the one left from the
                // holder's previous item.
                binding.swipeLayout.setOnSwipeStatusListener(OnSlipStatusListener(binding.swipeLayout))
                binding.swipeLayout.setSmooth(true)
            }
                helper.addOnClickListener(R.id.tv_delete)
                helper.addOnClickListener(R.id.re_item)
        }
    }

    /**
     * Closes each recorded layout with animation and removes it from sets.
     */
    fun changeSwipeState(){
        if (sets.size > 0) {
            for (s in sets) {
                s.setStatus(SwipeListLayout.Status.Close, true)
                sets.remove(s)
            }
        }
    }

    /**
     * On Open it closes and removes every other recorded layout before adding this one; any other
     * status removes this one.
     */
    inner class OnSlipStatusListener constructor(private var slipListLayout: SwipeListLayout) : SwipeListLayout.OnSwipeStatusListener {

        override fun onStatusChanged(status: SwipeListLayout.Status) {

            if (status == SwipeListLayout.Status.Open) {
                if (sets.size > 0) {
                    for (s in sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true)
                        sets.remove(s)
                    }
                }
                sets.add(slipListLayout)
            } else {
                if (sets.contains(slipListLayout))
                    sets.remove(slipListLayout)
            }
        }

        override fun onStartCloseAnimation() {

        }

        override fun onStartOpenAnimation() {

        }
    }

    interface PlayListAdapterListener {
        fun setCurrentPosition(position: Int)
    }
}
