/*
 * Renders each BoardsApplyList entry as a row with a circular avatar, real name, reason and
 * creation time. Taps on the avatar, name, pass and refuse views are reported through
 * BaseQuickAdapter's child click mechanism, and the hosting screen decides by view id what each
 * does. isUpperLimit is read on every bind, so after changing it the owner must refresh the list
 * for visible rows to update.
 */
package com.selmerio.yanxi.view.message.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.BoardsApplyList
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView

class PermissionAuditRecyclerAdapter(data: MutableList<BoardsApplyList.Data.DataBean>) : BaseQuickAdapter<BoardsApplyList.Data.DataBean, BaseViewHolder>(R.layout.act_permissionaudit_rv_item, data) {

    // When true, the pass/refuse buttons are hidden
    var isUpperLimit :Boolean = false

    override fun convert(helper: BaseViewHolder, item: BoardsApplyList.Data.DataBean) {
        val photo = helper.getView<PhotoAddVipView>(R.id.act_permissionaudit_rv_item_iv_photo)
        val context = this.mContext
        val headimg = item.user.headimg

        // The same default image is shown while loading and when loading fails, and circleCrop
        // makes the avatar round.
        Glide.with(context)
                .load(headimg)
                .apply(RequestOptions().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default).circleCrop())
                .into(photo)
        helper.setText(R.id.act_permissionaudit_rv_item_tv_uname, item.user.realname.toString())
        helper.setText(R.id.act_permissionaudit_rv_item_tv_context, item.reason.toString())
        // create_time is shown exactly as its toString() gives it, with no date formatting.
        helper.setText(R.id.act_permissionaudit_rv_item_tv_time, item.create_time.toString())


        helper.addOnClickListener(R.id.act_permissionaudit_rv_item_iv_photo)
        helper.addOnClickListener(R.id.act_permissionaudit_rv_item_tv_uname)
        helper.addOnClickListener(R.id.act_permissionaudit_rv_item_tv_pass)
        helper.addOnClickListener(R.id.act_permissionaudit_rv_item_tv_refuse)

        // Visibility is set on every bind, in both directions, because recycled rows otherwise
        // keep the state a previous bind left.
        helper.setVisible(R.id.act_permissionaudit_rv_item_tv_pass,!isUpperLimit)
        helper.setVisible(R.id.act_permissionaudit_rv_item_tv_refuse,!isUpperLimit)
    }
}
