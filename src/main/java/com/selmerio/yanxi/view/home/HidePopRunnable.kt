/*
 * Plays the holder's popOut animation on the singer_pop layout, setting its duration to 300 ms
 * first.
 */
package com.selmerio.yanxi.view.home

import android.widget.LinearLayout
import com.selmerio.yanxi.R

class HidePopRunnable(private val holder: SongPlayViewHolder): Runnable {
    override fun run() {
        holder.popOut.duration = 300L
        holder.findViewById<LinearLayout>(R.id.singer_pop).startAnimation(holder.popOut)
    }
}
