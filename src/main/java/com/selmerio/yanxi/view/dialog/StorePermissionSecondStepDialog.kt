/*
 * Second-step version of the permission dialog, following the same init-only flow with the
 * dialog_permission_second_step layout. It is taller, using 435 instead of 350 for the height, and
 * it colours a longer six-character second phrase.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.DensityUtil

class StorePermissionSecondStepDialog(context: Context) : Dialog(context) {
    var dialog_title: TextView
    var dialog_confirm: TextView
    var tv_can_not_use: TextView
    var tv_permission_tips: TextView

    init {
        val v = layoutInflater.inflate(R.layout.dialog_permission_second_step, null)
        setContentView(v)
        // This must come after setContentView, because the inflated view has no layout params
        // before it is attached.
        val lp = v.layoutParams
        lp.width = DensityUtil.dip2px(context,285f)
        lp.height = DensityUtil.dip2px(context,435f)
        v.layoutParams = lp
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog_title = v.findViewById(R.id.dialog_title)
        dialog_confirm = v.findViewById(R.id.dialog_confirm)
        tv_can_not_use = v.findViewById(R.id.tv_can_not_use)
        tv_permission_tips = v.findViewById(R.id.tv_permission_tips)

        val removedIndex = tv_permission_tips.text.indexOf("存储空间")
        // This phrase is six characters long, so its span below ends at +6 rather than +4.
        val deviceIndex = tv_permission_tips.text.indexOf("设备信息权限")

        val builder = SpannableStringBuilder(tv_permission_tips.text)
        if (removedIndex >= 0) {
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#FB5050")), removedIndex, removedIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (deviceIndex >= 0) {
            // A match at index 20 colours characters 20 to 25, with 26 as the exclusive end, which
            // covers the whole phrase.
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#FB5050")), deviceIndex, deviceIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv_permission_tips.text = builder
        // Scrolling is enabled after the spanned text is set, so long tips can scroll inside the
        // dialog's fixed height.
        tv_permission_tips.movementMethod = ScrollingMovementMethod.getInstance()
    }
}
