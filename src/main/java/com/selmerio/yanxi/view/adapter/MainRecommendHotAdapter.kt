/*
 * Binds hot song entries into a data-bound row showing a cover with 8 dp rounded corners, the
 * title, the play count and the comment count.
 */
package com.selmerio.yanxi.view.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.LayoutMainFragmentListItemBinding
import com.selmerio.yanxi.entity.net.HomeListVO

class MainRecommendHotAdapter(layoutRes: Int) : DataBindingQuickAdapter<HomeListVO.Data.ListBean, DataBindingViewHolder>(layoutRes) {

    override fun convert(helper: DataBindingViewHolder?, item: HomeListVO.Data.ListBean?) {
        helper?.let {
            val bind = it.binding as LayoutMainFragmentListItemBinding

            val context = mContext
            // item is asserted non-null here, so the later safe calls on it never see null.
            val cover = item!!.cover.toString()
            val cornerRadius = DensityUtils.dp2px(mContext, 8f)
            val imageView = bind.ivImg

            val requestBuilder = Glide.with(context).load(cover)

            val options = RequestOptions()
                    .transform(RoundedCorners(cornerRadius))

            requestBuilder
                    .apply(options)
                    .into(imageView)

            val title = item?.songname.toString()
            bind.tvMusicTitle.text = title

            // String templates turn the counts into text whatever their numeric type.
            bind.tvPlayCount.text = "${item?.playtimes}"
            bind.tvMessageCount.text = "${item?.remark_count}"

            // Taps on the cd_item card go to the adapter's child click listener rather than being
            // handled here.
            it.addOnClickListener(R.id.cd_item)

        }
    }

    /**
     * Only delegates to the base binding.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
