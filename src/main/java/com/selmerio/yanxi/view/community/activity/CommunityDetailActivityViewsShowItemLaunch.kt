/*
 * Click handler run in a coroutine scope that opens the board info screen for the essay's forum,
 * keyed by its pk; an essay with no forum does nothing.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO

import kotlinx.coroutines.experimental.CoroutineScope

class CommunityDetailActivityViewsShowItemLaunch(private val views: CommunityDetailActivity.Views, private val item: CommunityListVO.Data.Essay) : Function2<CoroutineScope, @ParameterName(name = "it") View?, Unit> {
    override fun invoke(scope: CoroutineScope, it: View?) {
        if (item.forum != null) {
            views.activity.startActivity(BoardsInfoActivity.startAction(views.activity.activity, item.forum!!.pk))
        }
    }

}
