/*
 * Builds and shows the ReportDialog for one post: it picks the dialog type, hooks the delete
 * callback and the copy-link row, and passes the forum's top, hot and lock flags when the post has
 * a forum. owner.setPermission runs only after show.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.view.dialog.ReportDialog
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * The post's "more" button: report, or delete for the author (2) and a moderator (3), copy the
 * link, and the moderator's top/lock/hot rows.
 */
class CommunityDetailMoreClick(val owner: CommunityDetailActivity) {
    operator fun invoke(item: CommunityListVO.Data.Essay) {
        // The type comes from comparing the post's author pk with the stored uid: an equal value
        // gives 2, and any other gives 1.
        val type = if (item.author.pk == owner.activity.getUserPreferences().uid) 2 else 1
        val dialog = ReportDialog(owner.activity, item.pk, ReportDialog.ReportObj.COMMUNITY, item.txt, type)
        dialog.delOnClick = ReportDialogCallback(this, dialog, item)
        dialog.binding.llCopylink.visibility = View.VISIBLE
        dialog.binding.llCopylink.onClick { CopyShareLinkClick(this@CommunityDetailMoreClick, item)(it) }
        if (item.forum != null) {
            dialog.setPermission(item.forum!!.pk, item.is_top.toBoolean(), item.is_hot.toBoolean(), item.is_lock.toBoolean())
        }
        dialog.show()
        owner.setPermission(item, dialog)
    }
}
