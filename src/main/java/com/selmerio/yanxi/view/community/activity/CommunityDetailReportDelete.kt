package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.view.dialog.ReportDialog

/**
 * Delete row of the report dialog: a moderator (type 3) gives a reason on the operation screen,
 * the author deletes at once.
 */
class CommunityDetailReportDelete(
    private val activity: CommunityDetailActivity,
    private val dialog: ReportDialog,
    private val item: CommunityListVO.Data.Essay
) : (ReportDialog) -> Unit {
    override fun invoke(p1: ReportDialog) {
        if (dialog.type == 3) {
            activity.startActivity(OperationCommunityActivity.startAction(activity.activity, item, 1))
        } else {
            activity.models.delCommunity(item, "")
        }
    }
}
