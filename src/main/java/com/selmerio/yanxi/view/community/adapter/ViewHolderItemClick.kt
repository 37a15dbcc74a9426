/*
 * Sends every tap on the row to the adapter's item callback with the holder's data position,
 * whether or not search mode is on.
 */
package com.selmerio.yanxi.view.community.adapter

import android.view.View

import kotlinx.coroutines.experimental.CoroutineScope

internal class ViewHolderItemClick(private val holder: CommunityListAdapter.ViewHolder) {

    fun invoke(scope: CoroutineScope, it: View?) {
        holder.adapter.itemOnClick?.invoke(holder.dataPosition)
    }
}
