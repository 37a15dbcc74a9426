/*
 * Called with an adapter position when a community list item is clicked. It builds a ReportDialog
 * for that post and wires its delete action and a copy-link button. It applies forum moderation
 * flags when the post has a forum, shows the dialog, then hands it to the fragment's
 * setPermission.
 */
package com.selmerio.yanxi.view.community.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.view.dialog.ReportDialog

import org.jetbrains.anko.sdk25.coroutines.onClick

class ItemClickHandler(val fragment: CommunityListFragment, val activity: FragmentActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {

        // The cast requires every adapter entry at this position to be an Essay, otherwise it
        // throws ClassCastException.
        val item = fragment.adapter.data[position] as CommunityListVO.Data.Essay
        // type is true when the current user wrote the post, and selects dialog mode 2 for the
        // author and 1 for anyone else.
        val type = item.author.pk == activity.getUserPreferences().uid

        val dialog = ReportDialog(activity,
                item.pk,
                ReportDialog.ReportObj.COMMUNITY,
                item.txt,
                if (type) 2 else 1)
        dialog.delOnClick = ReportDialogAction(this,dialog,item )
        dialog.binding.llCopylink.visibility = View.VISIBLE
        dialog.binding.llCopylink.onClick {
            var myClipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
            // For post 42 shared by user 7, the copied link is H5_COMMUNITY followed by
            // id=42&shareuserid=7&sharetime= and the current time in milliseconds.
            val shareURL = ClipData.newPlainText("shareURL", WebURL.H5_COMMUNITY+"id=${item.pk}&shareuserid=${activity.getUserPreferences().uid}&sharetime=${System.currentTimeMillis()}");
            myClipboard.setPrimaryClip(shareURL);
            fragment.toast("复制成功")
        }

        if (item.forum != null){
            // is_top, is_hot and is_lock are converted with toBoolean before the dialog receives
            // them.
            dialog.setPermission(item.forum!!.pk,item.is_top.toBoolean(), item.is_hot.toBoolean(), item.is_lock.toBoolean())
        }

        dialog.show()
        // setPermission runs after show, so it acts on a dialog already on screen.
        fragment.setPermission(item,position,dialog)
    }
}
