/*
 * Handles a tap on a row's author. In search mode it falls back to the adapter's item callback.
 * Otherwise it reads the essay at the holder's data position and opens that author's user home
 * screen, or the login screen when the stored user preferences report no login. It reads only the
 * holder's adapter flags, data and context.
 */
package com.selmerio.yanxi.view.community.adapter

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity

import kotlinx.coroutines.experimental.CoroutineScope

internal class ViewHolderAuthorClick(private val holder: CommunityListAdapter.ViewHolder) {

    fun invoke(scope: CoroutineScope, it: View?) {
        if (holder.adapter.isSearch) {
            holder.adapter.itemOnClick?.invoke(holder.dataPosition)
        } else {
            // The cast throws ClassCastException if the item at dataPosition is not an Essay.
            val essay = holder.adapter.data[holder.dataPosition] as CommunityListVO.Data.Essay
            if (holder.itemView.context.getUserPreferences().isLogin()) {
                holder.itemView.context.startActivity(UserHomeActivity.startAction(holder.itemView.context, essay.author.pk))
            } else {
                // Logged-out users never reach the author page; they are sent to log in instead.
                holder.itemView.context.startActivity(LoginActivity.startAction(holder.itemView.context))
            }
        }

    }
}
