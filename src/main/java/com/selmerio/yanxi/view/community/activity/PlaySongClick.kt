/*
 * Click handler that asks Views to play one song, identified only by its pk field.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO

class PlaySongClick(private val views: CommunityDetailActivity.Views, private val oneSong: CommunityListVO.Data.Essay.Songs) : (View)->Unit {
    override fun invoke(p1: View) {
        views.playSong(oneSong.pk)
    }
}
