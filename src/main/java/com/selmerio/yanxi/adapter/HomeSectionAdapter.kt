/*
 * Builds a sectioned home list of headers with a tappable area and of items whose left and right
 * margins alternate between 8dp/4dp and 4dp/8dp. The two bind methods share the isShowMore flag:
 * convertHead sets it, addLayout clears it, and convert reads it to choose the margins for each
 * position parity. addLayout and addData only build HomeSection entries, and the caller adds them
 * to the data.
 */
package com.selmerio.yanxi.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.entity.SectionEntity
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingSectionQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListHomeItemBinding
import com.selmerio.yanxi.databinding.ListHomeLineItemBinding
import com.selmerio.yanxi.entity.net.HomeListVO
import org.jetbrains.anko.dip

class HomeSectionAdapter(data: MutableList<HomeSection>?) : DataBindingSectionQuickAdapter<HomeSectionAdapter.HomeSection, DataBindingViewHolder>(R.layout.list_home_item, R.layout.list_home_line_item, data) {

    private var isShowMore = false

    override fun convertHead(helper: DataBindingViewHolder?, item: HomeSection?) {
        val binding = helper!!.binding as ListHomeLineItemBinding
        // Set on every header bind, so the margin pattern of the items below stays the same no
        // matter how many times the header has been bound.
        isShowMore = true
        binding.apply {
            tvListName.text = item!!.header
        }
        helper.addOnClickListener(R.id.la_cuocuo)
    }

    override fun convert(helper: DataBindingViewHolder?, item: HomeSection?) {
        if (helper != null) {
            val binding = helper.binding as ListHomeItemBinding
            val layoutCount = helper.layoutPosition
            if (isShowMore) {
                val shiftedCount = layoutCount + 1
            }
            binding.apply {
                // Position parity picks the margins, and isShowMore flips the pattern to absorb
                // the header's slot. With a header at position 0 and the flag set, the item at
                // position 1 gets 4dp left and 8dp right. That matches a first item at position 0
                // with no header and the flag clear.
                when (layoutCount % 2) {
                    0 -> {
                        val lp: ViewGroup.MarginLayoutParams = laHomeItem.layoutParams as ViewGroup.MarginLayoutParams
                        if (isShowMore) {
                            lp.leftMargin = mContext.dip(8f)
                            lp.rightMargin = mContext.dip(4f)
                        } else {
                            lp.leftMargin = mContext.dip(4f)
                            lp.rightMargin = mContext.dip(8f)
                        }
                        laHomeItem.layoutParams = lp
                    }
                    1 -> {
                        val lp: ViewGroup.MarginLayoutParams = laHomeItem.layoutParams as ViewGroup.MarginLayoutParams
                        if (isShowMore) {
                            lp.leftMargin = mContext.dip(4f)
                            lp.rightMargin = mContext.dip(8f)
                        } else {
                            lp.leftMargin = mContext.dip(8f)
                            lp.rightMargin = mContext.dip(4f)
                        }
                        laHomeItem.layoutParams = lp
                    }
                }
            }
            helper.addOnClickListener(R.id.la_home_item)
        }
    }

    /**
     * Clears the flag so that items bound before the new header is bound use the no-header margin
     * pattern. It returns a header entry that the caller must add itself.
     */
    fun addLayout(): HomeSection {
        isShowMore = false
        return HomeSection(true, "戳我，换一批试试", false)
    }

    fun addData(dataVO: HomeListVO.Data.ListBean): HomeSection {
        return HomeSection(dataVO)
    }


    /**
     * An entry is either a header built with a title and isMore, or an item that wraps one list
     * bean.
     */
    class HomeSection : SectionEntity<HomeListVO.Data.ListBean> {
        var isMore = false

        constructor(isHeader: Boolean, header: String, isMroe: Boolean) : super(isHeader, header) {
            this.isMore = isMroe
        }

        constructor(t: HomeListVO.Data.ListBean) : super(t)

    }

}
