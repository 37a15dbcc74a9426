/*
 * Builds a two-level recommendation list: TITLE rows show a heading, and each USERINFO row holds a
 * nested three-column grid of users driven by AttentionPersonInfoAdapter, plus a one-click follow
 * button. Taps inside the nested grid reach one shared touch listener, which either opens the
 * tapped user's HeInfoActivity or forwards the tap to the itemChildClick callback. Taps on the
 * follow button go through the outer adapter's child-click mechanism instead.
 * MultipleItem.isAttention picks the button's text, colour and background on each bind.
 */
package com.selmerio.yanxi.view.home.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity

/**
 * 关注页面中的推荐列表适配器
 */
class AttentionListRecyclerAdapter(data: List<MultipleItem>) : BaseMultiItemQuickAdapter<AttentionListRecyclerAdapter.MultipleItem, BaseViewHolder>(data) {

    /**
     * Set by the owner. Its Boolean argument is true for the add view and false for the attention
     * view, and its position refers to the nested grid, not to this outer list.
     */
    var itemChildClick: ((BaseQuickAdapter<*, *>, self: Boolean, view: View, position: Int) -> Unit)? = null

    private val onItemChildClick = object : com.chad.library.adapter.base.listener.OnItemChildClickListener() {
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The adapter passed in is the nested grid's adapter, because this listener is
            // attached to the inner RecyclerView, so its items are Usre entries.
            val dataBean = adapter.getItem(position) as CommunityListVO.Data.Recuser.Usre
            when (view.id) {
                R.id.fra_recommend_attention_rv_item_iv_add -> {
                    itemChildClick?.invoke(adapter, true, view, position)
                }
                R.id.fra_recommend_attention_rv_item_iv_attetion -> {
                    itemChildClick?.invoke(adapter, false, view, position)
                }
                R.id.fra_recommend_attention_rv_item_iv_photo, R.id.fra_recommend_attention_rv_item_tv_uname -> {
                    // A tap on the photo or on the user name opens HeInfoActivity for that user's
                    // uid.
                    mContext.startActivity(HeInfoActivity.startAction(mContext, dataBean.uid.toLong()))
                }
            }
        }
    }

    /**
     * Only these two item types have layouts registered, so MultipleItem.itemType must be TITLE or
     * USERINFO.
     */
    init {
        addItemType(MultipleItem.TITLE, R.layout.fra_recommend_attention_rv_item_1)
        addItemType(MultipleItem.USERINFO, R.layout.fra_recommend_attention_rv_item_2)
    }

    override fun convert(helper: BaseViewHolder, item: MultipleItem) {
        val dataBean = item.dataBean
        when (item.itemType) {
            MultipleItem.TITLE -> {
                helper.setText(R.id.fra_recommend_attention_rv_item_tv_title, dataBean.title)
            }
            MultipleItem.USERINFO -> {
                val recyclerView = helper.getView<RecyclerView>(R.id.fra_recommend_attention_rv_item_rv)
                val recycerlViewAdapter = recyclerView.adapter
                // A recycled holder already has an adapter on its nested RecyclerView, so only the
                // first bind creates the grid, and later binds just swap in this row's users.
                if (recycerlViewAdapter == null) {
                    recyclerView.layoutManager = GridLayoutManager(mContext, 3)
                    recyclerView.adapter = AttentionPersonInfoAdapter(item.dataBean.users)
                    // Added only when the adapter is first created, so rebinding a recycled row
                    // never stacks a second listener that would fire the callback twice.
                    recyclerView.addOnItemTouchListener(onItemChildClick)
                } else {
                    (recyclerView.adapter as AttentionPersonInfoAdapter).setNewData(item.dataBean.users)
                }
                val tvOneClickAttention = helper.getView<TextView>(R.id.fra_recommend_attention_rv_item_tv_oneclickattention)
                // Example: isAttention true shows the grey "cancel follow" style; the default
                // false shows the yellow "one-click follow" style.
                if (item.isAttention) {
                    tvOneClickAttention.text = "取消关注"
                    tvOneClickAttention.setTextColor(ContextCompat.getColor(mContext, R.color.black_99))
                    tvOneClickAttention.setBackgroundResource(R.drawable.shape_radius_44dp_eeeeee_bg)
                } else {
                    tvOneClickAttention.text = "一键关注"
                    tvOneClickAttention.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    tvOneClickAttention.setBackgroundResource(R.drawable.shape_radius_44dp_ffcc00_bg)
                }
                // Reports clicks on the follow button through the outer adapter's item child click
                // listener, separately from the grid taps handled above.
                helper.addOnClickListener(R.id.fra_recommend_attention_rv_item_tv_oneclickattention)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    data class AttentionList(var title: String, var users: MutableList<CommunityListVO.Data.Recuser.Usre>)
    /**
     * isAttention defaults to false, so a newly built row shows the follow state until the owner
     * flips the flag and rebinds the row.
     */
    class MultipleItem(override val itemType: Int, var dataBean: AttentionList, var isAttention: Boolean = false) : MultiItemEntity {
        companion object {
            val TITLE = 1
            val USERINFO = 2
        }
    }
}
