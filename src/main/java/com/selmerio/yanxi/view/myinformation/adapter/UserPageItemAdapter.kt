/*
 * Binds a user entry into a data-binding row: it loads a circular avatar, shows the real name and,
 * in attention mode, picks which of the two follow views to show. It registers three child click
 * ids so the screen's item-child click listener gets the taps.
 */
package com.selmerio.yanxi.view.myinformation.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListUserPageItemBinding
import com.selmerio.yanxi.entity.net.UserDataVO

class UserPageItemAdapter(var isAttention: Boolean = false) :
    DataBindingQuickAdapter<UserDataVO, DataBindingViewHolder>(R.layout.list_user_page_item) {

    override fun convert(helper: DataBindingViewHolder?, item: UserDataVO) {
        helper!!.adapterPosition

        with(helper.binding as ListUserPageItemBinding) {

            // set Image
            with(imgSrc) {

                val loadCover: Int = R.mipmap.fra_home_photo_default

                // The same default photo serves as placeholder while loading and as the image when
                // loading fails.
                val options = RequestOptions().apply {
                    placeholder(R.mipmap.fra_home_photo_default)
                    error(loadCover)
                }
                // The non-null assertion throws if headimg is null.
                Glide.with(mContext)
                        .load(item.headimg!!)
                        .apply(options.circleCrop())
                        .into(this)
            }
            // set text
            tvName.text = item.realname


            // isAttention is a var, so changing it affects only rows bound afterwards.
            if (isAttention) {
                // The two views always get opposite flags, so they never end up in the same state.
                helper.setGone(R.id.act_userattention_rv_item_tv_attention, !item.isAttention)
                helper.setGone(R.id.act_userattention_rv_item_tv_unattention, item.isAttention)
            }
            helper.addOnClickListener(R.id.act_userattention_rv_item_tv_attention)
            helper.addOnClickListener(R.id.act_userattention_rv_item_tv_unattention)
            helper.addOnClickListener(R.id.la_search_user)
        }
    }
}
