/*
 * Section adapter for a song list: header rows use the line-item layout, and data rows use the
 * list2 layout with a cover and song name. addTryLayout and addItemData build the two kinds of
 * MainSection entry for the caller's list, and onBindViewHolder sets each row's top margin after
 * the base binding.
 */
package com.selmerio.yanxi.view.adapter

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingSectionQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.LayoutMainFragmentList2ItemBinding
import com.selmerio.yanxi.databinding.LayoutMainFragmentListLineItemBinding
import com.selmerio.yanxi.entity.net.HomeListVO

class HotAndNewSectionAdapter(data: MutableList<MainSection>?) : DataBindingSectionQuickAdapter<MainSection, DataBindingViewHolder>(R.layout.layout_main_fragment_list2_item, R.layout.layout_main_fragment_list_line_item, data) {

    override fun convertHead(helper: DataBindingViewHolder?, item: MainSection?) {
        val headBind = helper!!.binding as LayoutMainFragmentListLineItemBinding
        // Registers re_root_try as a child click target, so taps on the header go to the adapter's
        // child click listener.
        helper.addOnClickListener(R.id.re_root_try)
    }
    override fun convert(helper: DataBindingViewHolder?, item: MainSection?) {
        helper?.let {
            val dataBind = it.binding as LayoutMainFragmentList2ItemBinding
            // item must be non-null here. The cover is center-cropped first and then given 5 dp
            // rounded corners, so the corners follow the cropped image.
            Glide.with(mContext)
                    .load(item!!.t.cover.toString())
                    .apply(RequestOptions()
                            .transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(mContext, 5f))))
                    .into(dataBind.ivImg)
            dataBind.tvMusicTitle.text = item.t.songname.toString()
        }

    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val layoutParams = holder.itemView.getLayoutParams() as RecyclerView.LayoutParams
        // Positions 0 to 2 get a 15 dp top margin and position 3 onward 14 dp; the layout params
        // are changed in place on every bind.
        if (position >= 3) {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 14f), 0, 0)
        } else {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 15f), 0, 0)
        }

    }
    fun addTryLayout(): MainSection {
        return MainSection(true, "")
    }

    fun addItemData(dataVO: HomeListVO.Data.ListBean): MainSection {
        return MainSection(dataVO)
    }
}
