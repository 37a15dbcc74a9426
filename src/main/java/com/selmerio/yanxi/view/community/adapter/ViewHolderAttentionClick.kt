/*
 * Handles a tap on a community row's attention control: in search mode it acts as a plain item
 * click, otherwise it calls the adapter's attention callback.
 */
package com.selmerio.yanxi.view.community.adapter

import android.view.View

import kotlinx.coroutines.experimental.CoroutineScope

internal class ViewHolderAttentionClick(private val holder: CommunityListAdapter.ViewHolder) {

    fun invoke(scope: CoroutineScope, it: View?) {
        if (holder.adapter.isSearch) {
            holder.adapter.itemOnClick?.invoke(holder.dataPosition)
        } else {
            //关注
            holder.adapter.attentionOnClick?.invoke(holder.dataPosition, holder.binding.fraCommunityRvItemTvAttention)
        }
    }
}
