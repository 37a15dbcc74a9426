/*
 * Binds each song sheet into a card with a cover area, a round avatar of the creator, the sheet
 * name, the creator's name, and its song, collect and play counts. Taps on the avatar and on the
 * user name are registered as child clicks. onBindViewHolder then adds a top margin that depends
 * on the row's position.
 */
package com.selmerio.yanxi.adapter

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.HomeSongSheet
import android.widget.ImageView

class SongsheetMoreRecyclerAdapter : BaseQuickAdapter<HomeSongSheet.Data.Pagedata, BaseViewHolder> {
    constructor(data: List<HomeSongSheet.Data.Pagedata>) : super(R.layout.act_songsheetmore_rv_item, data) {}
    override fun convert(helper: BaseViewHolder, item: HomeSongSheet.Data.Pagedata) {
        val iv_picture = helper.getView(R.id.act_songsheetmore_rv_item_iv_picture) as ImageView
        val pic = item.cover
        if (pic != null && pic.length == 0) {
        }
        //设置头像
        val iv_photo = helper.getView(R.id.act_songsheetmore_rv_item_iv_photo) as ImageView
        val photo = item.userhead
        val errorPicture = R.mipmap.fra_home_photo_default
        //设置头像
        var requestBuilder: RequestBuilder<Drawable> = Glide.with(mContext)
                .load(photo)
        val options = RequestOptions()
        // 设置占位符
        options.placeholder(R.mipmap.fra_home_photo_default)
        // 设置错误图片
        options.error(errorPicture)
        requestBuilder = requestBuilder.apply(options)
        requestBuilder = requestBuilder.apply(RequestOptions.circleCropTransform())
        requestBuilder.into(iv_photo)

        //设置歌单名
        helper.setText(R.id.act_songsheetmore_rv_item_tv_songname, item.name.toString())
        //设置用户名
        helper.setText(R.id.act_songsheetmore_rv_item_tv_uname, item.username)
        //设置歌曲数
        helper.setText(R.id.act_songsheetmore_rv_item_tv_musicnum, item.songnum.toString() + "首")
        //设置收藏
        helper.setText(R.id.act_songsheetmore_rv_item_tv_collectnum, item.collnum.toString())
        //设置播放
        helper.setText(R.id.act_songsheetmore_rv_item_tv_playernum, item.plays.toString())
        //用户头像 / 用户名 点击事件
        helper.addOnClickListener(R.id.act_songsheetmore_rv_item_iv_photo)
        helper.addOnClickListener(R.id.act_songsheetmore_rv_item_tv_uname)
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layoutParams: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // The first card gets 15dp above it and every later card gets 30dp. The params are set on
        // each bind because recycled holders keep their old margins.
        if (position >= 1) {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 30f), 0, 0)
        } else {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 15f), 0, 0)
        }
    }

}
