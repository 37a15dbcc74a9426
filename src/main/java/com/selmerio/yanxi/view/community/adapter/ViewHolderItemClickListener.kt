/*
 * Connects the quick-adapter library's item click interface to the community adapter's item
 * callback.
 */
package com.selmerio.yanxi.view.community.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class ViewHolderItemClickListener(private val holder: CommunityListAdapter.ViewHolder) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Uses the position the library supplies, not holder.dataPosition.
        holder.adapter.itemOnClick?.invoke(position)
    }

}
