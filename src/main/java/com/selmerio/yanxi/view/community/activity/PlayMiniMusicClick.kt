/*
 * Click handler that passes the whole essay to the activity's playMiniMusic, reached through the
 * held Views object.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO

class PlayMiniMusicClick(private val views: CommunityDetailActivity.Views, private val item: CommunityListVO.Data.Essay) : (View)->Unit{
    override fun invoke(p1: View) {
        views.activity.playMiniMusic(item)
    }
}
