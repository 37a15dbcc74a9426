/*
 * Routes a tap on the forward control to the adapter's forward callback by data position, or to
 * the item callback when the adapter is in search mode.
 */
package com.selmerio.yanxi.view.community.adapter

import android.view.View

import kotlinx.coroutines.experimental.CoroutineScope

internal class ViewHolderForwardClick(private val holder: CommunityListAdapter.ViewHolder) {

    fun invoke(scope: CoroutineScope, it: View?) {
        if (holder.adapter.isSearch) {
            holder.adapter.itemOnClick?.invoke(holder.dataPosition)
        } else {
            //转发
            holder.adapter.forwardOnClick?.invoke(holder.dataPosition)
        }
    }
}
