/*
 * Handles the network reply to a like or unlike request for the holder's current song item. On
 * code 200 it changes the item's song_love count and islove flag to match the requested status.
 * When the new state is liked, it also plays a one-shot fan animation. It then refreshes the fan
 * button and posts UpdateSongItem so listeners see the changed item. Any other code leaves
 * everything untouched.
 */
package com.selmerio.yanxi.view.home

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.info.UpdateSongItem
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.util.UmengDataReportUtil
import org.simple.eventbus.EventBus

class FavourObserver(private val holder: SongPlayViewHolder, private val status: Int) : NetObserver<MsgStateVO> {

    override fun onNext(value: MsgStateVO) {
        if (value.code == 200) {
            // Status 1 counts as a like and any other value as an unlike, so song_love 5 becomes 6
            // or 4.
            if (status == 1) {
                holder.item!!.song_love += 1
                UmengDataReportUtil.onEvent(holder.context, R.string.v102_like_success_users)
            } else {
                holder.item!!.song_love -= 1
            }

            holder.item!!.islove = status

            if (holder.item?.islove == 1) {
                holder.findViewById<ImageView>(R.id.iv_anim_fan).visibility = View.VISIBLE
                (holder.resources.getDrawable(R.drawable.anim_fans) as AnimationDrawable).apply {
                    isOneShot = true
                    holder.findViewById<ImageView>(R.id.iv_anim_fan).setImageDrawable(this)
                    start()
                    // The fan animation view is hidden again through runOnUi with 500L, so it
                    // shows only briefly.
                    runOnUi(500L) {
                        holder.findViewById<ImageView>(R.id.iv_anim_fan).visibility = View.GONE
                    }
                }
            }
            holder.refreshFanBtn()
            EventBus.getDefault().post(UpdateSongItem(holder.item))
        }
    }
}
