/*
 * Handles a tap on a row's forum label. In search mode it forwards to the item callback. Otherwise
 * it opens the boards info screen for the essay's forum, using forum.pk.
 */
package com.selmerio.yanxi.view.community.adapter

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.view.community.activity.BoardsInfoActivity

import kotlinx.coroutines.experimental.CoroutineScope

internal class ViewHolderForumClick(private val holder: CommunityListAdapter.ViewHolder) {

    fun invoke(scope: CoroutineScope, it: View?) {
        if (holder.adapter.isSearch) {
            holder.adapter.itemOnClick?.invoke(holder.dataPosition)
        } else {
            val essay = holder.adapter.data[holder.dataPosition] as CommunityListVO.Data.Essay
            // An essay whose forum is null ignores the tap and opens no screen.
            essay.forum?.let {
                holder.itemView.context.startActivity(BoardsInfoActivity.startAction(holder.itemView.context, it.pk))
            }
        }
    }
}
