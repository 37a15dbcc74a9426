/*
 * Section adapter for the main song feed: header rows use the line-item layout with a tappable
 * re_root_try area, and data rows use the list1 layout with cover, title, author avatar and name,
 * plus either a play count or a lyric line. Callers build entries with addTryLayout for a header
 * and addItemData for a song, and onBindViewHolder adjusts each row's top margin after the base
 * binding.
 */
package com.selmerio.yanxi.view.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingSectionQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.LayoutMainFragmentList1ItemBinding
import com.selmerio.yanxi.databinding.LayoutMainFragmentListLineItemBinding
import com.selmerio.yanxi.entity.net.HomeListVO

class MainSectionAdapter(data: MutableList<MainSection>?) : DataBindingSectionQuickAdapter<MainSection, DataBindingViewHolder>(R.layout.layout_main_fragment_list1_item, R.layout.layout_main_fragment_list_line_item, data) {


    override fun convertHead(helper: DataBindingViewHolder?, item: MainSection?) {
        val headBind = helper!!.binding as LayoutMainFragmentListLineItemBinding
        helper.addOnClickListener(R.id.re_root_try)
    }
    override fun convert(helper: DataBindingViewHolder?, item: MainSection?) {
        helper?.let {
            val dataBind = it.binding as LayoutMainFragmentList1ItemBinding


            val context = mContext
            // item must be non-null. The cover is center-cropped before the 5 dp rounded corners
            // are applied.
            val cover = item!!.t.cover.toString()
            val cornerRadius = DensityUtils.dp2px(mContext, 5f)
            val imageView = dataBind.ivImg

            Glide.with(context)
                    .load(cover)
                    .apply(RequestOptions()
                            .transforms(CenterCrop(), RoundedCorners(cornerRadius)))
                    .into(imageView)

            val title = item.t.songname.toString()
            dataBind.tvMusicTitle.text = title
            it.setText(R.id.tv_uname ,item.t.nickname)
            it.setText(R.id.tv_playnums, item.t.playtimes.toString())
            it.setText(R.id.tv_songlrc, item.t.songlirc)
            val view : TextView = it.getView(R.id.tv_songlrc)
            val photo : ImageView = it.getView(R.id.iv_photo)
            // myuser_head must be non-null or binding throws. The avatar is circle-cropped, with
            // the default photo shown while it loads and when the load fails.
            val head = item.t.myuser_head!!
            Glide.with(mContext).load(head).apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.fra_home_photo_default).error(R.mipmap.fra_home_photo_default)).into(photo)
            // Top entries show lyrics instead of the play count
            val isLyric: Boolean = item.t.isTop
            // Both views' visibility is set on every bind, so a recycled row never keeps the
            // previous entry's choice.
            if (isLyric == true) {
                it.setVisible(R.id.tv_playnums, false)
                it.setVisible(R.id.tv_songlrc, true)
            } else {
                it.setVisible(R.id.tv_playnums, true)
                it.setVisible(R.id.tv_songlrc, false)
            }

            // Avatar and nickname taps are forwarded to the adapter's child click listener; no
            // other child click target is registered for data rows.
            it.addOnClickListener(R.id.iv_photo)
            it.addOnClickListener(R.id.tv_uname)


        }
    }

    fun addTryLayout(): MainSection {
        return MainSection(true, "")
    }

    fun addItemData(dataVO: HomeListVO.Data.ListBean): MainSection {
        return MainSection(dataVO)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val layoutParams = holder.itemView.getLayoutParams() as RecyclerView.LayoutParams
        // Positions 0 and 1 get a 15 dp top margin and position 2 onward 20 dp; for example, the
        // third row (position 2) sits 20 dp below the row above it.
        if (position >= 2) {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 20f), 0, 0)
        } else {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 15f), 0, 0)
        }

    }
}
