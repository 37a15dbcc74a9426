/*
 * Copies a share link for one essay to the system clipboard as plain text, then shows a toast,
 * reaching the activity through owner.owner.
 */
package com.selmerio.yanxi.view.community.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL

class CopyShareLinkClick(private val owner: CommunityDetailMoreClick,private val item: CommunityListVO.Data.Essay) {
    operator fun invoke(view: View?) {
        val myClipboard: ClipboardManager =  owner.owner.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The link appends the essay pk, the sharer's uid and the current epoch milliseconds, so
        // each copy gets its own sharetime.
        val myClip: ClipData = ClipData.newPlainText("shareURL", WebURL.H5_COMMUNITY + "id=" + item.pk + "&shareuserid=" + owner.owner.activity.getUserPreferences().uid + "&sharetime=" + System.currentTimeMillis())
        myClipboard.setPrimaryClip(myClip)
        owner.owner.toast("复制成功")
    }
}
