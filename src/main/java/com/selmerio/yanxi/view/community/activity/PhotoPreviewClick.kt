/*
 * Click handler that previews one essay picture as a single-item list holding its purl, starting
 * at index 0.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO

class PhotoPreviewClick(private val views: CommunityDetailActivity.Views, private val onePict: CommunityListVO.Data.Essay.EssayPict) : (View)->Unit {
    override fun invoke(p1: View) {
        views.photoPreview(arrayListOf(onePict.purl),0)
    }
}
