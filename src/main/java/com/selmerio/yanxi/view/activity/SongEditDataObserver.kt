/*
 * Receives the song-edit data result for SongEditActivity and drives its ErrorLayout. An error
 * shows the error state, whose retry button switches to loading and calls loadData again. Code 200
 * sets the title, stores the data, fills the adapter and refreshes it. Any other code shows the
 * error state.
 */
package com.selmerio.yanxi.view.activity

import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.SongEditVO
import com.selmerio.yanxi.net.ErrorLayout
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.util.SPUtil

class SongEditDataObserver(val activity: SongEditActivity) : NetObserver<SongEditVO> {
    override fun onError(e: Throwable) {
        super.onError(e)
        val layout_error = activity.findViewById<ErrorLayout>(R.id.layout_error)
        layout_error?.error()
        layout_error?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
            activity.findViewById<ErrorLayout>(R.id.layout_error)?.loading()
            activity.loadData()
        }
    }

    override fun onNext(t: SongEditVO) {
        if (t.code == 200) {
            activity.findViewById<ErrorLayout>(R.id.layout_error)?.ok()
            activity.findViewById<TextView>(R.id.tv_song_edit_song_name)?.text = "配乐-${t.data.mv_name}"
            activity.data = t.data
            // singer_id becomes 1 when the stored SINGER_ID is 1 or less, e.g. 0, and 2 for any
            // larger value such as 3.
            activity.data?.singer_id = if (SPUtil.getInt(activity, "SINGER", "SINGER_ID") <= 1) 1 else 2
            // Each original lyric goes into both itemList and originLrcList; an empty ori_lyric
            // gives the empty range 0..-1, so nothing is added.
            for (i in 0..(activity.data?.ori_lyric!!.size - 1)) {
                activity.itemList!!.add(activity.data?.ori_lyric!![i])
                activity.originLrcList.add(activity.data?.ori_lyric!![i])
            }
            activity.multiTypeAdapter?.let {
                it.items = activity.itemList!!
            }
            activity.multiTypeAdapter?.notifyDataSetChanged()

        } else activity.findViewById<ErrorLayout>(R.id.layout_error)?.error()
    }
}
