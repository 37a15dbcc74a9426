/*
 * Builds and shows the report dialog for the current community post. It wires the delete and
 * copy-link actions and applies forum moderation flags when the post belongs to a forum. It then
 * hands the shown dialog to the activity for permission setup.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.dialog.ReportDialog
import org.jetbrains.anko.sdk25.coroutines.onClick

class CommunityDetailReportClick(private val activity: CommunityDetailActivity){
    suspend operator fun invoke(view: View?) {
        // Throws if the activity has no loaded post.
        val data = activity.data!!
        // subName is 2 when the current user wrote the post and 1 otherwise.
        val subName = if (data.author.pk == activity.activity.getUserPreferences().uid) 2 else 1
        val mReportDialog = ReportDialog(activity.activity, data.pk, ReportDialog.ReportObj.COMMUNITY, data.txt, subName)
        mReportDialog.delOnClick = CommunityDetailReportDelete(activity, mReportDialog, data)
        mReportDialog.binding.llCopylink.visibility = View.VISIBLE
        mReportDialog.binding.llCopylink.onClick(CommunityDetailReportCopy(activity, data))
        if (data.forum != null) {
            val forum = data.forum
            val forumName = forum!!
            mReportDialog.setPermission(forumName.pk, data.is_top.toBoolean(), data.is_hot.toBoolean(), data.is_lock.toBoolean())
        }
        mReportDialog.show()
        // Runs after show(), so the activity adjusts a dialog that is already visible.
        activity.setPermission(data,mReportDialog)
    }
}
