/*
 * Handles confirmation in the hot-status dialog. It finds the hot-tag image of the list row at
 * position, passes it with the essay to boardsSetHot, and then closes the dialog.
 */
package com.selmerio.yanxi.view.fragment

import android.view.View

import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.view.dialog.HintDialog

import kotlinx.coroutines.experimental.CoroutineScope

class SetPermissionConfirmHandler(private val fragment: SearchPagerTieziFragment, private val item: CommunityListVO.Data.Essay, private val position: Int, private val hintDialog: HintDialog) {

    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        val hotTagView = fragment.adapter.getViewByPosition(fragment.binding.lvDataList, position, R.id.fra_community_rv_item_iv_hottag)
        fragment.models.boardsSetHot(item, hotTagView)
        hintDialog.dismiss()
    }
}
