/*
 * Runnable that, when run, picks an animation by the holder item's singer_id, starts it and sets
 * it on the singer_head image; with no item, or a singer_id other than 1 or 2, nothing changes.
 */
package com.selmerio.yanxi.view.home

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import com.selmerio.yanxi.R

class ActionRevertRunnable(private val holder: SongPlayViewHolder): Runnable {
    override fun run() {
        holder.item?.let {
            // singer_id 1 and 2 each map to their own animation drawable, and start() is called
            // before the drawable is attached to the view.
            if (it.singer_id == 1) {
                (holder.resources.getDrawable(R.drawable.anim_singer_action1) as AnimationDrawable).apply {
                    start()
                    holder.findViewById<ImageView>(R.id.singer_head).setImageDrawable(this)
                }
            } else if (it.singer_id == 2) {
                (holder.resources.getDrawable(R.drawable.anim_singer2_action1) as AnimationDrawable).apply {
                    start()
                    holder.findViewById<ImageView>(R.id.singer_head).setImageDrawable(this)
                }
            }
        }
    }
}
