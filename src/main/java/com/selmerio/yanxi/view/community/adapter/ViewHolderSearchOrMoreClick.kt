/*
 * When the adapter's isSearch flag is set, the click goes to itemOnClick, otherwise to
 * moreOnClick, always with the holder's data position; a null callback ignores it.
 */
package com.selmerio.yanxi.view.community.adapter

import android.view.View
import kotlinx.coroutines.experimental.CoroutineScope

fun ViewHolderSearchOrMoreClick(holder: CommunityListAdapter.ViewHolder, scope: CoroutineScope, view: View?) {
    if (holder.adapter.isSearch) holder.adapter.itemOnClick?.invoke(holder.dataPosition)
    else holder.adapter.moreOnClick?.invoke(holder.dataPosition)

}
