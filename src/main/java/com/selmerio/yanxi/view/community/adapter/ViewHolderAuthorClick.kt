package com.selmerio.yanxi.view.community.adapter

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity

import kotlinx.coroutines.experimental.CoroutineScope

internal class ViewHolderAuthorClick(private val holder: CommunityListAdapter.ViewHolder) {

    fun invoke(scope: CoroutineScope, it: View?) {
        // In search mode every tap here counts as an item tap.
        if (holder.adapter.isSearch) {
            holder.adapter.itemOnClick?.invoke(holder.dataPosition)
        } else {
            // Outside search, this cast throws if the row isn't an Essay.
            val essay = holder.adapter.data[holder.dataPosition] as CommunityListVO.Data.Essay
            // Logged-out users go to login, not the author's page.
            if (holder.adapter.mContext.getUserPreferences().isLogin()) {
                holder.adapter.mContext.startActivity(UserHomeActivity.startAction(holder.adapter.mContext, essay.author.pk))
            } else {
                holder.adapter.mContext.startActivity(LoginActivity.startAction(holder.adapter.mContext))
            }
        }

    }
}
