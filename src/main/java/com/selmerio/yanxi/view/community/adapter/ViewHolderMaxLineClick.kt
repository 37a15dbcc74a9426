/*
 * Turns an ExpandTextView max-line click into an item click at the holder's data position, ignored
 * when the adapter has no itemOnClick callback.
 */
package com.selmerio.yanxi.view.community.adapter

import com.selmerio.yanxi.widget.expandtext.ExpandTextView

class ViewHolderMaxLineClick(private val holder: CommunityListAdapter.ViewHolder) : ExpandTextView.MaxLineOnClick {
    override fun maxLineOnClick() {
        holder.adapter.itemOnClick?.invoke(holder.dataPosition)
    }
}
