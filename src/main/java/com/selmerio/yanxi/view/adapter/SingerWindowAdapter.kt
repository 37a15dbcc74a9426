/*
 * Binds singers in a pop-up chooser. Each row has a name and a circle-cropped avatar with a
 * default picture. Selection shows as a check mark and an accent-coloured name, and the first row
 * can also show a top marker.
 */
package com.selmerio.yanxi.view.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.SingerList

/**
 * 弹出式选择歌手
 */
class SingerWindowAdapter(data: List<SingerList.Data>) :
    BaseQuickAdapter<SingerList.Data, BaseViewHolder>(R.layout.act_songplayer_singerwindow_rv_item, data) {
    override fun convert(helper: BaseViewHolder, item: SingerList.Data) {
        helper.setText(R.id.act_songplayer_singer_item_tv_name, item.name)

        val iv = helper.getView<ImageView>(R.id.act_songplayer_singer_item_iv_photo)
        // The avatar is asserted non-null and then handed to Glide in its string form.
        val photo: Any = item.avatar!!
        val errorPicture = R.mipmap.fra_home_photo_default
        val requestBuilder = Glide.with(mContext).load(photo.toString())
        val options = RequestOptions()
        options.placeholder(R.mipmap.fra_home_photo_default)
        options.error(errorPicture) //错误加载的图片
        requestBuilder.apply(options)
        requestBuilder.apply(RequestOptions.circleCropTransform())
        requestBuilder.into(iv)

        // setGone with true makes the view visible, and with false makes it gone. So the check
        // mark appears only for the selected singer.
        helper.setGone(R.id.act_songplayer_singer_item_iv_choose, item.isSelect)

        // Both branches set the colour, so a recycled row drops the accent colour once its singer
        // is no longer selected.
        if (item.isSelect) {
            helper.setTextColor(
                R.id.act_songplayer_singer_item_tv_name,
                ContextCompat.getColor(mContext, R.color.colorAccent)
            )
        } else {
            helper.setTextColor(
                R.id.act_songplayer_singer_item_tv_name,
                ContextCompat.getColor(mContext, R.color.black_33)
            )
        }
        // The top marker shows only at adapter position 0 and only if that singer's id is not 1.
        // Position 0 with id 5 shows it, while position 0 with id 1, or any later position, hides
        // it.
        if (helper.adapterPosition == 0 && item.id != 1) {
            helper.setGone(R.id.act_songplayer_singer_item_iv_top, true)
        } else {
            helper.setGone(R.id.act_songplayer_singer_item_iv_top, false)
        }
    }

}
