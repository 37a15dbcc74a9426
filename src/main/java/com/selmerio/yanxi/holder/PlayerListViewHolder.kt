/*
 * Holds one swipeable song row of a player list, keeping references to the song name text, the
 * playing GIF, the delete button, the swipe layout and the item container.
 */
package com.selmerio.yanxi.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltatro.djy.R
import com.selmerio.yanxi.widget.swipelayout.SwipeListLayout
import pl.droidsonroids.gif.GifImageView

 class PlayerListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

    var tvSongName: TextView
    var ivGifPlaying: GifImageView
    var tvDelete: TextView
    var swipLayut: SwipeListLayout
    var itemMyView : View
    /**
     * Each view is looked up once here, so binding code can reuse the references instead of
     * searching the row on every bind.
     */
    init {
        tvSongName = itemView.findViewById(R.id.tv_song_name)
        ivGifPlaying = itemView.findViewById(com.selmerio.yanxi.R.id.iv_gif_playing)
        tvDelete = itemView.findViewById(com.selmerio.yanxi.R.id.tv_delete)
        swipLayut = itemView.findViewById(com.selmerio.yanxi.R.id.swipe_layout)
        itemMyView = itemView.findViewById(com.selmerio.yanxi.R.id.re_item)
    }

}
