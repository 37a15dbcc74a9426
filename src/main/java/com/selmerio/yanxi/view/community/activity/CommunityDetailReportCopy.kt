/*
 * Builds a share link from WebURL.H5_COMMUNITY with query fields for the post pk, the current
 * user's uid and the current time in milliseconds. It puts the link on the clipboard as plain text
 * labelled shareURL and then shows a toast.
 */
package com.selmerio.yanxi.view.community.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.WebURL
import kotlinx.coroutines.experimental.CoroutineScope

/**
 * Copies the post's H5 link (post id, sharer uid, time) to the clipboard.
 */
class CommunityDetailReportCopy(
    private val activity: CommunityDetailActivity,
    private val item: CommunityListVO.Data.Essay
) : Function2<CoroutineScope, @ParameterName(name = "v") View?, Unit> {
    override fun invoke(scope: CoroutineScope, v: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The time is read on each call, so two copies of the same post give different links.
        clipboard.setPrimaryClip(ClipData.newPlainText("shareURL", WebURL.H5_COMMUNITY + "id=" + item.pk + "&shareuserid=" + activity.getUserPreferences().uid + "&sharetime=" + System.currentTimeMillis()))
        activity.toast("复制成功")
    }
}
