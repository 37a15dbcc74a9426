/*
 * Delete-button callback for the dialog built by ItemClickHandler. It reaches the fragment and
 * activity through the handler and acts on the dialog and post captured at construction, not on
 * the dialog passed to invoke.
 */
package com.selmerio.yanxi.view.community.fragment

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.view.community.activity.OperationCommunityActivity
import com.selmerio.yanxi.view.dialog.ReportDialog

class ReportDialogAction(
        val handler: ItemClickHandler,
        val dialog: ReportDialog,
        val item: CommunityListVO.Data.Essay) : (ReportDialog) -> Unit {
    override fun invoke(it: ReportDialog) {
        // type 3 opens the operation screen, anything else deletes the post
        if (dialog.type == 3) {
            handler.fragment.startActivity(OperationCommunityActivity.startAction(handler.activity, item, 1))
        } else {
            handler.fragment.models.delCommunity(item, "")
        }
    }
}
