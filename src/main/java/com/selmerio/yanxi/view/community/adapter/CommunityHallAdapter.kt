package com.selmerio.yanxi.view.community.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.DensityUtil
import com.selmerio.yanxi.view.community.bean.BoardHallItemBean
import com.selmerio.yanxi.widget.image.CircleImageView
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * The section-label logic below treats position 0 as the head row. Board rows start at position 1.
 */
class CommunityHallAdapter(data: MutableList<MultipleItem>)
    : BaseMultiItemQuickAdapter<CommunityHallAdapter.MultipleItem, BaseViewHolder>(data) {

    /**
     * The owner sets these. While they are null, taps do nothing.
     */
    var onHallBoradClick: ((boardId: Long, ivHead: com.selmerio.yanxi.widget.image.CircleImageView) -> Unit)? = null
    var onAttentionClick: ((boardId: Long, dataHallItemBean: BoardHallItemBean, currentPosition: Int, tvAttention: TextView) -> Unit)? = null

    init {
        addItemType(MultipleItem.Head, R.layout.fra_communityhall_head)
        addItemType(MultipleItem.NormalItem, R.layout.fra_communityhall_item)
    }

    override fun convert(helper: BaseViewHolder?, item: MultipleItem?) {
        when (item!!.itemType) {
            MultipleItem.Head -> {
                val recyclerView = helper!!.getView<RecyclerView>(R.id.recycler_view)
                val list = item.dataHallItemBean.getAllBoardList()
                val hallHeadRecyclerAdapter = HallHeadRecyclerAdapter(mContext, list)
                val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.layoutManager = linearLayoutManager
                recyclerView.adapter = hallHeadRecyclerAdapter
                // Taps in the horizontal strip are forwarded to this adapter's callback, so the
                // owner only needs one listener. A fresh strip adapter is built on every bind.
                hallHeadRecyclerAdapter.onHallBoradClick = { boardId: Long, ivHead: com.selmerio.yanxi.widget.image.CircleImageView ->
                    this@CommunityHallAdapter.onHallBoradClick?.invoke(boardId, ivHead)
                }
            }
            MultipleItem.NormalItem -> {
                // The position is read at bind time and passed unchanged to the attention
                // callback.
                val currentPosition = helper!!.adapterPosition
                val rlHallItem = helper.getView<RelativeLayout>(R.id.rl_hall_item)
                val ivHead = helper.getView<CircleImageView>(R.id.ci_head)
                val tvAttention = helper.getView<TextView>(R.id.tv_attention)
                val imgEllipsis = helper.getView<ImageView>(R.id.iv_ellipsis)
                val tvFlag = helper.getView<TextView>(R.id.tv_flag)
                tvFlag.text = item.dataHallItemBean.getTname()
                rlHallItem.onClick {
                    onHallBoradClick?.invoke(item.dataHallItemBean.getId(), ivHead)
                }
                // The attention tap is only wired when vule is 0.
                if (item.dataHallItemBean.getVule() == 0) {
                    tvAttention.onClick {
                        onAttentionClick?.invoke(item.dataHallItemBean.getId(), item.dataHallItemBean, currentPosition, tvAttention)
                    }
                }

                helper.setText(R.id.tv_board_name, item.dataHallItemBean.getBoradName())
                helper.setText(R.id.tv_activity_num, "活跃值:" + item.dataHallItemBean.getDynamicNum())

                helper.setText(R.id.tv_hall_type, item.dataHallItemBean.getTypeName())

                // Badge rules by vule. At 0 both the badge and the ellipsis are hidden. From 1 to
                // 9 (and any negative value) the badge is a fixed 20dp circle with no padding.
                // From 10 to 99 it is a wrap-content oval with 10/3dp padding. Above 99 the
                // ellipsis icon replaces the badge. Every branch resets padding, background and
                // size, because a recycled view may still carry another branch's styling.
                if (item.dataHallItemBean.isShowNum()) {  //界面显示未读更新数
                    if (item.dataHallItemBean.getVule() == 0) {
                        imgEllipsis.visibility = View.GONE
                        tvAttention.visibility = View.GONE
                    } else if (item.dataHallItemBean.getVule() <= 9) {
                        tvAttention.setPadding(0, 0, 0, 0)
                        tvAttention.text = item.dataHallItemBean.getVule().toString()
                        tvAttention.setBackgroundResource(R.drawable.shape_circle_yellow)
                        val layoutParams = tvAttention.layoutParams
                        layoutParams.width = DensityUtil.dip2px(mContext, 20f)
                        layoutParams.height = DensityUtil.dip2px(mContext, 20f)
                        tvAttention.requestLayout()
                        imgEllipsis.visibility = View.GONE
                        tvAttention.visibility = View.VISIBLE
                    } else if (item.dataHallItemBean.getVule() <= 99) {
                        tvAttention.setPadding(DensityUtil.dip2px(mContext, 10f),
                                DensityUtil.dip2px(mContext, 3f),
                                DensityUtil.dip2px(mContext, 10f),
                                DensityUtil.dip2px(mContext, 3f))
                        tvAttention.text = item.dataHallItemBean.getVule().toString()
                        tvAttention.setBackgroundResource(R.drawable.shape_oval_yellow)
                        val layoutParams = tvAttention.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        tvAttention.requestLayout()
                        imgEllipsis.visibility = View.GONE
                        tvAttention.visibility = View.VISIBLE
                    } else {
                        tvAttention.visibility = View.GONE
                        imgEllipsis.visibility = View.VISIBLE
                    }
                } else {    //界面显示关注
                    imgEllipsis.visibility = View.GONE
                    tvAttention.visibility = View.VISIBLE
                    if (item.dataHallItemBean.isAttention()) {
                        tvAttention.text = "已关注"
                        tvAttention.setPadding(DensityUtil.dip2px(mContext, 10f),
                                DensityUtil.dip2px(mContext, 3f),
                                DensityUtil.dip2px(mContext, 10f),
                                DensityUtil.dip2px(mContext, 3f))
                        tvAttention.setBackgroundResource(R.drawable.shape_selfcircle_gray)
                        val layoutParams = tvAttention.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        tvAttention.requestLayout()
                        imgEllipsis.visibility = View.GONE
                        tvAttention.visibility = View.VISIBLE
                    } else {
                        tvAttention.text = "关注"
                        tvAttention.setPadding(DensityUtil.dip2px(mContext, 10f),
                                DensityUtil.dip2px(mContext, 3f),
                                DensityUtil.dip2px(mContext, 10f),
                                DensityUtil.dip2px(mContext, 3f))
                        tvAttention.setBackgroundResource(R.drawable.selector_yellow_bg_selfcircle)
                        val layoutParams = tvAttention.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        tvAttention.requestLayout()
                        imgEllipsis.visibility = View.GONE
                        tvAttention.visibility = View.VISIBLE
                    }
                }

                //item头部分类
                if (currentPosition == 1) {
                    helper.setGone(R.id.tv_hall_type, true)
                } else if (currentPosition > 1) {
                    if (item.dataHallItemBean.getAdapterType() == data[currentPosition - 1].dataHallItemBean.getAdapterType()) {
                        helper.setGone(R.id.tv_hall_type, false)
                    } else {
                        helper.setGone(R.id.tv_hall_type, true)
                    }
                }

                // Only the last row gets a 30dp bottom margin. The other rows are reset to 0
                // because recycled holders keep old margins.
                val layoutParams1 = helper.itemView.layoutParams as RecyclerView.LayoutParams
                if (currentPosition == data.size - 1) {
                    layoutParams1.setMargins(0, 0, 0, DensityUtils.dp2px(mContext, 30f))
                } else {
                    layoutParams1.setMargins(0, 0, 0, 0)
                }
            }
            else -> {

            }
        }
    }


    /**
     * itemType selects the layout registered in init: Head is 1 and NormalItem is 2.
     */
    class MultipleItem(override val itemType: Int, var dataHallItemBean: BoardHallItemBean) : MultiItemEntity {
        companion object {
            val Head = 1
            val NormalItem = 2
        }
    }

}
