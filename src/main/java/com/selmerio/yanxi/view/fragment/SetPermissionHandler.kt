/*
 * Opens a confirmation HintDialog for toggling an essay's hot status and closes the ReportDialog
 * it came from. The question text depends on item.is_hot. The cancel and confirm buttons hand off
 * to SetPermissionCancelHandler and SetPermissionConfirmHandler, which share this fragment, item,
 * position and dialog.
 */
package com.selmerio.yanxi.view.fragment

import android.view.View

import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.dialog.ReportDialog

import kotlinx.coroutines.experimental.CoroutineScope

import org.jetbrains.anko.sdk25.coroutines.onClick

class SetPermissionHandler(private val fragment: SearchPagerTieziFragment, private val item: CommunityListVO.Data.Essay, private val position: Int, private val dialog: ReportDialog) {

    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        var title = "确定要加入热门吗？"
        if (item.is_hot.toBoolean()) {
            title = "确定要移出热门吗？"
        }

        // fragment.activity!! throws if the fragment is detached when the click arrives.
        val hintDialog = HintDialog(fragment.activity!!)
        hintDialog.content.text = title
        hintDialog.cancel.onClick { SetPermissionCancelHandler(hintDialog)(this, it) }
        hintDialog.confirm.onClick { SetPermissionConfirmHandler(fragment, item, position, hintDialog)(this, it) }
        hintDialog.show()
        dialog.dismiss()
    }
}
