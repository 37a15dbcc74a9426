/*
 * Click handler for an essay's author. Logged-in users are sent to the author's home page, keyed
 * by the author's pk; everyone else is sent to the login screen.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity

class CommunityDetailActivityViewsShowAuthorClick(
    private val views: CommunityDetailActivity.Views,
    private val author: CommunityListVO.Data.Essay.Author
): Function1<View?, Unit> {
    override fun invoke(it: View?) {
        // Both branches yield an Intent, and whichever is chosen is launched by the activity
        // below.
        val intent = if (views.activity.getUserPreferences().isLogin) {
            UserHomeActivity.startAction(views.activity.activity, author.pk)
        } else {
            LoginActivity.startAction(views.activity.activity)
        }
        views.activity.startActivity(intent)
    }

}
