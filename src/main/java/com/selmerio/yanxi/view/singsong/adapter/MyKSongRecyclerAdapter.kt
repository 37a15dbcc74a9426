/*
 * Binds a user's songs to rows that show play and like counts, a round avatar, a playing overlay
 * and status-dependent action buttons. The mutable isWork flag switches every row between two
 * button sets: a single take-down button in work mode, or submit, audit-status and re-sing buttons
 * otherwise. Each visibility is set again on every bind so recycled rows start clean. All buttons
 * are registered as child-click targets, and the adapter's item-child click listener receives
 * their taps.
 */
package com.selmerio.yanxi.view.singsong.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.DraftSong

class MyKSongRecyclerAdapter(data: List<DraftSong>, var isWork: Boolean) : BaseQuickAdapter<DraftSong, BaseViewHolder>(R.layout.fra_mysong_rv_item, data) {
    override fun convert(helper: BaseViewHolder, item: DraftSong) {
        helper.setGone(R.id.fra_mysong_rv_item_ll_coverversion_option, true)
        helper.setGone(R.id.fra_mysong_rv_item_ll_userinfo, true)
        // Appending an empty string leaves the count text unchanged; it only turns the number into
        // a String.
        helper.setText(R.id.fra_mysong_rv_item_tv_playnum, item.play_cnt.toString() + "")
        helper.setText(R.id.fra_mysong_rv_item_tv_commentnum, item.love_cnt.toString() + "")
        // The comment-count slot is reused for likes, so its icon is swapped to the praise icon to
        // match love_cnt.
        helper.setImageResource(R.id.fra_mysong_rv_item_iv_commentnum, R.mipmap.fra_mysong_rv_item_praisenum)
        helper.setText(R.id.fra_mysong_rv_item_tv_songname, item.sname)
        helper.setText(R.id.fra_mysong_rv_item_tv_uname, item.uname)
        val iv_photo = helper.getView<ImageView>(R.id.fra_mysong_rv_item_iv_photo)
        val iv_picture = helper.getView<ImageView>(R.id.fra_mysong_rv_item_iv_picture)
        // A song without headimg loads null, so Glide shows the default image instead.
        Glide.with(mContext)
                .load(item.headimg)
                .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default).circleCrop())
                .into(iv_photo)

        // Only a row whose isPlay is true shows the player icon and its background overlay; other
        // rows hide both.
        if (item.isPlay) {
            helper.setGone(R.id.fra_mysong_rv_item_iv_player, true)
            helper.setGone(R.id.fra_mysong_rv_item_v_bg, true)

            // A paused song shows the start icon, while a playing one shows the pause icon.
            if (item.isPause) {
                helper.setImageResource(R.id.fra_mysong_rv_item_iv_player, R.mipmap.icon_corver_mysong_start)
            } else {
                helper.setImageResource(R.id.fra_mysong_rv_item_iv_player, R.mipmap.icon_corver_mysong_pause)
            }
            if (isWork) {
                helper.setGone(R.id.fra_mysong_rv_item_ll_num, false)
            }
        } else {
            helper.setGone(R.id.fra_mysong_rv_item_iv_player, false)
            helper.setGone(R.id.fra_mysong_rv_item_v_bg, false)
            if (isWork) {
                helper.setGone(R.id.fra_mysong_rv_item_ll_num, true)
            }
        }
        // Work mode hides the submit, audit and re-sing buttons and shows only the take-down
        // button.
        if (isWork) {
            helper.setGone(R.id.fra_mysong_rv_item_tv_submit, false)
            helper.setGone(R.id.fra_mysong_rv_item_tv_audit, false)
            helper.setGone(R.id.fra_mysong_rv_item_tv_soldout, true)
            helper.setGone(R.id.fra_mysong_rv_item_tv_resing, false)
            helper.setGone(R.id.fra_mysong_rv_item_ll_num, true)
            val tv_audit = helper.getView<TextView>(R.id.fra_mysong_rv_item_tv_soldout)
            // Status 5 shows the take-down label in a light colour and disables that view. Any
            // other status keeps it enabled with dark text. Here tv_audit holds the take-down
            // view.
            if (item.status == 5) {
                helper.setText(R.id.fra_mysong_rv_item_tv_soldout, "已下架")
                helper.setTextColor(R.id.fra_mysong_rv_item_tv_soldout, ContextCompat.getColor(mContext, R.color.white_d2))
                tv_audit.isEnabled = false
            } else {
                helper.setText(R.id.fra_mysong_rv_item_tv_soldout, "下架")
                helper.setTextColor(R.id.fra_mysong_rv_item_tv_soldout, ContextCompat.getColor(mContext, R.color.black_33))
                tv_audit.isEnabled = true
            }
        } else {
            // Non-work mode hides all four buttons and the count bar, then shows buttons by
            // status. Status 2 shows only the audit label; status 3 shows the audit label plus
            // re-sing; any other value, such as 1, shows submit and re-sing.
            helper.setGone(R.id.fra_mysong_rv_item_tv_submit, false)
            helper.setGone(R.id.fra_mysong_rv_item_tv_audit, false)
            helper.setGone(R.id.fra_mysong_rv_item_tv_soldout, false)
            helper.setGone(R.id.fra_mysong_rv_item_tv_resing, false)
            helper.setGone(R.id.fra_mysong_rv_item_ll_num, false)
            if (item.status == 2) {
                helper.setGone(R.id.fra_mysong_rv_item_tv_audit, true)
                helper.setText(R.id.fra_mysong_rv_item_tv_audit, "审核中")
            } else if (item.status == 3) {
                helper.setGone(R.id.fra_mysong_rv_item_tv_audit, true)
                helper.setText(R.id.fra_mysong_rv_item_tv_audit, "未通过")
                helper.setGone(R.id.fra_mysong_rv_item_tv_resing, true)
            } else {
                helper.setGone(R.id.fra_mysong_rv_item_tv_submit, true)
                helper.setGone(R.id.fra_mysong_rv_item_tv_resing, true)
            }
        }
        // Listeners are added on every bind. Hidden buttons stay registered, but a view that is
        // gone cannot be tapped.
        helper.addOnClickListener(R.id.fra_mysong_rv_item_tv_submit)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_tv_audit)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_tv_soldout)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_tv_resing)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_tv_delete_coverversion)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_iv_picture)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_iv_photo)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_tv_uname)
        helper.addOnClickListener(R.id.fra_mysong_rv_item_tv_songname)
    }

}
