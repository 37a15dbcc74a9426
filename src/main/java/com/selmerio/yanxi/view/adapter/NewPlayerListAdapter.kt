/*
 * Binds a mutable list of SongList records to RecyclerView rows showing "songname-singer", with a
 * playing image visible only on the row whose pk matches MediaPlayerManager's current playMusic;
 * binding that row reports its position to the PlayerListAdapter.PlayListAdapterListener. Row and
 * delete taps pass the bound position to the item and delete listeners set through the setters.
 * OnSlipStatusListener records open swipe layouts in sets so that opening one row closes the rest,
 * and changeSwipeState closes them all.
 */
package com.selmerio.yanxi.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmerio.yanxi.R
import com.selmerio.yanxi.holder.PlayerListViewHolder
import com.selmerio.yanxi.interfaces.RecycleViewItemListener
import com.selmerio.yanxi.interfaces.RecyclerViewDeleteListener
import com.selmerio.yanxi.litepal.SongList
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.widget.swipelayout.SwipeListLayout

import java.util.HashSet

class NewPlayerListAdapter(contextMy: Context, listDataMy: MutableList<SongList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = contextMy
    private val listData: MutableList<SongList> = listDataMy

    /**
     * Declared lateinit, so setPlayerListListener has to run before any row matching the playing
     * track is bound, or reading it throws.
     */
    private lateinit var listener: PlayerListAdapter.PlayListAdapterListener
    private lateinit var itemListener: RecycleViewItemListener
    private lateinit var deleteListener: RecyclerViewDeleteListener
    /**
     * Holds the swipe layouts that are currently open; each Open event closes and removes the
     * recorded ones before adding the new one.
     */
    val sets = HashSet<SwipeListLayout>()

    fun getData(): MutableList<SongList> {
        return listData
    }
    fun setItemListener(listener: RecycleViewItemListener) {
        this@NewPlayerListAdapter.itemListener = listener
    }
    fun setPlayerListListener(listener: PlayerListAdapter.PlayListAdapterListener) {
        this.listener = listener
    }

    fun setDeleteListener(delteListener: RecyclerViewDeleteListener) {
        this.deleteListener = delteListener
    }

    /**
     * Closes each recorded layout with animation (the true argument) and drops it from sets.
     */
    fun changeSwipeState(){
        if (sets.size > 0) {
            for (s in sets) {
                s.setStatus(SwipeListLayout.Status.Close, true)
                sets.remove(s)
            }
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PlayerListViewHolder
        // Example: playMusic.pk 12 and this row's pk 12 show the image and call
        // setCurrentPosition(position); any other pk, or no playMusic, hides it, which also clears
        // an image left visible on a recycled holder.
        val playHistory = listData[position]
        viewHolder.tvSongName.text = playHistory.songname + "-" + playHistory.singer
        if (MediaPlayerManager.getInstance().playMusic != null) {
            if (playHistory.pk == MediaPlayerManager.getInstance().playMusic.pk) {
                viewHolder.ivGifPlaying.visibility = View.VISIBLE
                listener.setCurrentPosition(position)
            } else {
                viewHolder.ivGifPlaying.visibility = View.GONE
            }
        } else {
            viewHolder.ivGifPlaying.visibility = View.GONE
        }
        // A fresh listener tied to this holder's layout is attached on every bind, so a recycled
        // holder reports its own layout.
        viewHolder.swipLayut.setOnSwipeStatusListener(OnSlipStatusListener(viewHolder.swipLayut))
        viewHolder.swipLayut.setSmooth(true)

        // Both click lambdas capture position as it was at bind time.
        viewHolder.itemMyView.setOnClickListener { v ->
            if (itemListener != null && v != null) {
                itemListener.onItemClick(position,v)

            }
        }
        viewHolder.tvDelete.setOnClickListener(View.OnClickListener { v ->
            if(deleteListener != null){
                deleteListener.onDelete(position)
            }
        })

        viewHolder.itemView.setTag(position)


    }
    /**
     * Indexes at or past the end are ignored; the full refresh rebinds every row, which updates
     * the captured positions and the playing-row report.
     */
    fun removeData(position:Int){
        if(position<listData.size)
        {
            listData.removeAt(position)
            this.notifyDataSetChanged()
        }
    }
    fun addData(data:SongList){
        listData.add(data)
        this.notifyDataSetChanged()
    }
    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent supplies the
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_player_list_item_new, parent, false)
        val viewHolder =  PlayerListViewHolder(layout)
        // Row clicks are handled by the child views' listeners
        layout.setOnClickListener { }
        return viewHolder
    }



    /**
     * On Open it closes and removes all other recorded layouts, then records this one; on any
     * other status it removes this one, so sets lists only open rows.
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
