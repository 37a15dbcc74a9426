/*
 * Click handler run in a coroutine scope for an essay's link: it passes the link's url to the
 * views' toLink and does nothing when the essay has no link.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO

import kotlinx.coroutines.experimental.CoroutineScope

class CommunityDetailActivityViewsShowLinkLaunch(private val views: CommunityDetailActivity.Views, private val link: CommunityListVO.Data.Essay.LinkInfo?): Function2<CoroutineScope, @ParameterName(name = "it") View?, Unit>  {
    override fun invoke(scope: CoroutineScope, it: View?) {
        if (link != null) {
            views.toLink(link.url)
        }
    }
}
