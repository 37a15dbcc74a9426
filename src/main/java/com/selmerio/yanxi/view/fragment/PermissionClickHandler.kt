/*
 * Handles a tap on the lock action for one post. It opens a confirmation dialog whose wording
 * depends on the post's is_hot flag, and it closes the report dialog it came from. Confirming
 * sends the post to the fragment's models to lock or unlock comments.
 */
package com.selmerio.yanxi.view.fragment

import android.view.View
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.dialog.ReportDialog
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * @package com.selmerio.yanxi.view.fragment
 */
internal class PermissionClickHandler(private val fragment: SearchPagerTieziFragment, private val item: CommunityListVO.Data.Essay, private val dialog: ReportDialog) {
    fun onClick(view: View?) {
        var title: String
        title = "确定要锁定评论吗？"
        val is_hot = item.is_hot
        // The flag only changes the wording. Confirm calls boardsLockComment for either state.
        if (is_hot.toBoolean()) {
            title = "确定要解除锁定吗？"
        }
        val hintDialog = HintDialog(fragment.activity!!)
        hintDialog.content.text = title
        hintDialog.cancel.onClick { hintDialog.dismiss() }
        hintDialog.confirm.onClick {
            fragment.models.boardsLockComment(item)
            hintDialog.dismiss()
        }
        hintDialog.show()
        // The report dialog closes at once, so only the confirmation stays on screen. The lock
        // request waits for confirm.
        dialog.dismiss()
    }
}
