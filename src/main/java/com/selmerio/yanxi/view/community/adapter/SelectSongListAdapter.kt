/*
 * Shows each song list as a row with its name, song count and a rounded image, built on
 * BaseQuickAdapter with adapter_nc_select_songlist. convert picks the image source from the bean's
 * state, and onBindViewHolder applies the same trailing-margin rule as the music list after the
 * base binding.
 */
package com.selmerio.yanxi.view.community.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.view.community.bean.SongListBean

/**
 * Description: 选择歌单的adapter
 */
class SelectSongListAdapter constructor(listData: ArrayList<SongListBean>) :
    BaseQuickAdapter<SongListBean, BaseViewHolder>(R.layout.adapter_nc_select_songlist, listData) {

    override fun convert(helper: BaseViewHolder?, item: SongListBean?) {
        val imageView = helper!!.getView<ImageView>(R.id.iv_songlist_head)
        helper.setText(R.id.tv_songlist_name, item!!.getMusciName())
        // A count of 8 is shown as "8首".
        helper.setText(R.id.tv_songlist_num, "${item.getSongNum()}首")

        // state为1时显示点赞图标，否则加载歌单封面
        if (item.getState() == 1) {
            val requestBuilder = Glide.with(mContext).load(R.mipmap.fra_main_mine_praise)
            requestBuilder.apply(RequestOptions()
                .transform(RoundedCorners(5)))
            requestBuilder.into(imageView)
        } else {
            // getMusicHead() must not be null, or the assertion throws. The cover is
            // center-cropped before its corners are rounded, and the default cover is used as the
            // placeholder and on load failure.
            val requestBuilder = Glide.with(mContext).load(item.getMusicHead()!!)
            val options = RequestOptions()
                .transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(mContext, 5f)))
            options.placeholder(R.mipmap.act_songinfo_defalut)
            options.error(R.mipmap.act_songinfo_defalut)
            requestBuilder.apply(options)
            requestBuilder.into(imageView)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Every other position gets zero margins, so a recycled row does not keep the 20dp gap;
        // requestLayout makes the changed margins take effect.
        if (position == data.size) {
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(mContext, 20f))
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
        }
        holder.itemView.requestLayout()
    }
}
