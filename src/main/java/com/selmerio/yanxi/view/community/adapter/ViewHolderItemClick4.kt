/*
 * Passes the holder's data position to the adapter's itemOnClick callback; nothing happens when no
 * callback is set.
 */
package com.selmerio.yanxi.view.community.adapter

import android.view.View
import kotlinx.coroutines.experimental.CoroutineScope

fun ViewHolderItemClick4(holder: CommunityListAdapter.ViewHolder, scope: CoroutineScope, view: View?) {
    holder.adapter.itemOnClick?.invoke(holder.dataPosition)
}
