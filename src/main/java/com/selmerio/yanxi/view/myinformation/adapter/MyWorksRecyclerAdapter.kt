package com.selmerio.yanxi.view.myinformation.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.UserWorkVO

/**
 * A user's works: cover, name, plays and comments. isOther is true on another user's page, where
 * the works can't be edited; on my own list an item in delete mode shows whether it is selected.
 */
class MyWorksRecyclerAdapter(layoutResId: Int, data: MutableList<UserWorkVO.ListBean>, private val isOther: Boolean) :
        BaseQuickAdapter<UserWorkVO.ListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: UserWorkVO.ListBean) {
        val cover = helper.getView<ImageView>(R.id.act_heinfo_rv_mywork_item_iv_picture)
        Glide.with(mContext).load(item.cover_cover)
                .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(mContext, 5f)))
                        .placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default))
                .into(cover)
        helper.setText(R.id.act_heinfo_rv_mywork_item_tv_songname, item.cover_name)
        helper.setText(R.id.act_heinfo_rv_mywork_item_tv_playnum, item.playtimes.toString())
        helper.setText(R.id.act_heinfo_rv_mywork_item_tv_commentnum, item.remarker_count.toString())
        helper.setVisible(R.id.act_heinfo_rv_mywork_item_iv_player, item.isPlay)
        helper.setVisible(R.id.act_heinfo_rv_mywork_item_iv_hottag, item.is_hot.toBoolean())
        // The selection mark shows only in delete mode of my own list.
        val selecting = !isOther && item.isEditor && item.isDelete
        helper.setGone(R.id.act_heinfo_rv_mywork_item_iv_select, selecting)
        if (selecting) {
            helper.setImageResource(R.id.act_heinfo_rv_mywork_item_iv_select,
                    if (item.isSelect) R.mipmap.act_playlistmanager_select else R.mipmap.act_playlistmanager_unselect)
        }
    }
}
