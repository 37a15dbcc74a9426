/*
 * Binds each FavourPerson.Data.User into a list row with a round avatar, the real name, an intro
 * or placeholder text, and one of two follow-state labels. convert fills the views and registers
 * child clicks, which the library passes to the adapter's item-child click listener with the
 * clicked view's id. onBindViewHolder runs the base binding, including convert, and then sets the
 * row's top margin by position.
 */
package com.selmerio.yanxi.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.FavourPerson

class MessageFavourAdapter : BaseQuickAdapter<FavourPerson.Data.User, BaseViewHolder>(R.layout.act_messagefavour_rv_item) {
    override fun convert(helper: BaseViewHolder, item: FavourPerson.Data.User) = with(helper) {
        //1.显示头像
        val mContext: Context = mContext
        val rv_icon: ImageView = getView(R.id.act_messagefavour_rv_item_iv_photo)
        val headimg: String = item.headimg
        // Glide loads the headimg URL into the avatar, and circleCropTransform shows it round
        // whatever the source image's shape.
        val with = Glide.with(mContext).load(headimg)
        val diskCacheStrategy = RequestOptions()
        with
                .apply(RequestOptions.circleCropTransform())
                .into(rv_icon)
        //2.显示昵称
        setText(R.id.act_messagefavour_rv_item_tv_uname, item.realname)
        //3.显示简介
        setText(R.id.act_messagefavour_rv_item_tv_info, if (item.intro.toString() != "") item.intro else "这个人很懒，什么也没写")
        //4.显示是否有关注按钮
        if (item.is_focus.toBoolean()) {
            setVisible(R.id.act_messagefavour_rv_item_tv_followed, true)
            setVisible(R.id.act_messagefavour_rv_item_tv_attention, false)
        } else {
            setVisible(R.id.act_messagefavour_rv_item_tv_followed, false)
            setVisible(R.id.act_messagefavour_rv_item_tv_attention, true)

        }
        // Registering these five ids lets taps on the avatar, name, intro or either label reach
        // the child click listener, where the view id tells them apart.
        addOnClickListener(R.id.act_messagefavour_rv_item_tv_followed)
        addOnClickListener(R.id.act_messagefavour_rv_item_tv_attention)
        addOnClickListener(R.id.act_messagefavour_rv_item_tv_uname)
        addOnClickListener(R.id.act_messagefavour_rv_item_iv_photo)
        addOnClickListener(R.id.act_messagefavour_rv_item_tv_info)
        Unit
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = with(holder) {
        super.onBindViewHolder(holder, position)
        val itemView = holder.itemView
        val layoutParams: RecyclerView.LayoutParams = itemView.getLayoutParams() as RecyclerView.LayoutParams
        // The first row gets a 20dp top gap and each later row 38dp, which dp2px converts to
        // pixels for the screen density.
        if (position >= 1) {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 38f), 0, 0)
        } else {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 20f), 0, 0)
        }
        if (position == data.size) {
            layoutParams.setMargins(0, 0, 0, 0)
        }

    }
}
