/*
 * On a successful follow or unfollow call, copies the requested state into the holder item's
 * isfocus field and plays a one-shot follow animation when the state is 1. It then posts
 * UpdateSongItem so listeners can pick up the changed item; the returned UserInfoVO is not read.
 */
package com.selmerio.yanxi.view.home

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.HttpCallback
import com.selmerio.yanxi.entity.info.UpdateSongItem
import com.selmerio.yanxi.entity.net.UserInfoVO
import org.simple.eventbus.EventBus

class FollowCallback(private val holder: SongPlayViewHolder, private val state: Int): HttpCallback<UserInfoVO>() {
    override fun onSuccess(data: UserInfoVO) {
        holder.item!!.isfocus = state

        if (holder.item!!.isfocus == 1) {
            holder.findViewById<ImageView>(R.id.iv_follow_anim).visibility = View.VISIBLE
            (holder.resources.getDrawable(R.drawable.anim_foucs) as AnimationDrawable).apply {
                isOneShot = true
                holder.findViewById<ImageView>(R.id.iv_follow_anim).setImageDrawable(this)
                start()
                // The follow animation view is hidden again through runOnUi with 500L, so it shows
                // only briefly.
                runOnUi(500L) {
                    holder.findViewById<ImageView>(R.id.iv_follow_anim).visibility = View.GONE
                }
            }
        }

        EventBus.getDefault().post(UpdateSongItem(holder.item))
    }
}
