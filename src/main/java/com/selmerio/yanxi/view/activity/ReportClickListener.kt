/*
 * Opens an LrcReportDialog over SongEditActivity: its confirm button only dismisses it, while the
 * report text starts WebActivity on WebURL.WEB_REPORT with fixed parameters.
 */
package com.selmerio.yanxi.view.activity

import android.view.View
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.view.dialog.LrcReportDialog

/**
 * [举报] view clickListener
 * @param activity [SongEditActivity]
 */
class ReportClickListener(val activity: SongEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val lrcReportDialog = LrcReportDialog(activity)
        lrcReportDialog.dialog_confirm.setOnClickListener { lrcReportDialog.dismiss() }
        // tv_report is nullable, so no listener is set when it is absent, and the dialog stays
        // open after the page opens.
        lrcReportDialog.tv_report?.setOnClickListener {
            val map = hashMapOf("title" to "", "id" to "1", "type" to "5")
            activity.startActivity(WebActivity.startAction(activity, WebURL.WEB_REPORT, map, true))
        }
        lrcReportDialog.show()
    }

}
