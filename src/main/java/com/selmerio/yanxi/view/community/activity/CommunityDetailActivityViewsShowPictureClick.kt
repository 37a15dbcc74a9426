/*
 * Item click listener for an essay's picture grid that opens the photo preview at the tapped
 * position.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.entity.net.CommunityListVO

import kotlin.jvm.internal.Ref

class CommunityDetailActivityViewsShowPictureClick(
    private val views: CommunityDetailActivity.Views,
    private val essayPict: Ref.ObjectRef<List<CommunityListVO.Data.Essay.EssayPict>>
): BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // The list is read from the Ref at click time, so a later reassignment of its element is
        // seen; the urls keep the pictures' order, so position indexes both lists.
        val pictureList = essayPict.element.mapTo(ArrayList<String>(), {
            it.purl
        })
        views.photoPreview(pictureList, position)
    }
}
