/*
 * Click handler that hands the song list's slid to Views.toSongSheet, ignoring the clicked view
 * itself.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO

class ToSongSheetClick(private val views: CommunityDetailActivity.Views, private val songlist: CommunityListVO.Data.Essay.Songlist) : (View)->Unit {
    override fun invoke(p1: View) {
        views.toSongSheet(songlist.slid)
    }
}
