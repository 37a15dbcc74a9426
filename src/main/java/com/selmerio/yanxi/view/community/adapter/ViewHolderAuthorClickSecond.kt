/*
 * Opens an essay author's page from a second tap target on the row, using the same rules as the
 * first author handler. Search-mode rows forward to the item callback. Otherwise the essay at the
 * data position supplies author.pk for the user home screen, unless the user preferences show no
 * login, in which case the login screen opens.
 */
package com.selmerio.yanxi.view.community.adapter

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity

import kotlinx.coroutines.experimental.CoroutineScope

internal class ViewHolderAuthorClickSecond(private val holder: CommunityListAdapter.ViewHolder) {

    fun invoke(scope: CoroutineScope, it: View?) {
        if (holder.adapter.isSearch) {
            holder.adapter.itemOnClick?.invoke(holder.dataPosition)
        } else {
            // Non-Essay items at this position make the cast throw instead of being skipped.
            val essay = holder.adapter.data[holder.dataPosition] as CommunityListVO.Data.Essay
            if (holder.itemView.context.getUserPreferences().isLogin()) {
                holder.itemView.context.startActivity(UserHomeActivity.startAction(holder.itemView.context, essay.author.pk))
            } else {
                holder.itemView.context.startActivity(LoginActivity.startAction(holder.itemView.context))
            }
        }
    }
}
