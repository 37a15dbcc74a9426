/*
 * Shows a fixed-size report dialog from the dialog_lrc_report layout. Its avatar image, report
 * text and confirm view are public, so callers fill them and attach handlers.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView

import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.DensityUtil

class LrcReportDialog(context: Context):Dialog(context) {

    var iv_lrc_report_avatar:ImageView
    var tv_report:TextView
    var dialog_confirm:TextView

    init {
        val view = layoutInflater.inflate(R.layout.dialog_lrc_report,null)
        setContentView(view)

        // Reading layoutParams only works after setContentView, which attaches the view with
        // params; an inflate with a null parent leaves them unset.
        val params = view.layoutParams
        // 285 by 360 dp are converted to pixels for this screen's density.
        params.width = DensityUtil.dip2px(context, 285f)
        params.height = DensityUtil.dip2px(context, 360f)
        view.setLayoutParams(params)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        iv_lrc_report_avatar = view.findViewById(R.id.iv_lrc_report_avatar)
        tv_report = view.findViewById(R.id.tv_report)
        dialog_confirm = view.findViewById(R.id.dialog_confirm)
    }
}
