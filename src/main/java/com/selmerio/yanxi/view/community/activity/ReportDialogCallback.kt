/*
 * Callback that reads type from the dialog held since construction, not the argument: type 3 opens
 * OperationCommunityActivity for the essay, otherwise deletes it with an empty string.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.view.dialog.ReportDialog

class ReportDialogCallback(private val owner: CommunityDetailMoreClick, private val dialog: ReportDialog, private val item: CommunityListVO.Data.Essay) : (ReportDialog)->Unit {
    override fun invoke(p1: ReportDialog) {
        if (dialog.type==3){
            owner.owner.startActivity(OperationCommunityActivity.startAction(owner.owner.activity,item,1))
        }else{
            owner.owner.models.delCommunity(item,"")
        }
    }
}
