/*
 * Builds a fixed-size dialog from dialog_permission_first_step and colours two phrases in its tips
 * text, all inside init. The four TextViews are public properties, so code holding the dialog can
 * change their text or listeners after it is built.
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

class StorePermissionFirstStepDialog(context: Context) : Dialog(context) {

    var dialog_title: TextView
    var dialog_confirm: TextView
    var tv_can_not_use: TextView
    var tv_permission_tips: TextView

    init {
        val v = layoutInflater.inflate(R.layout.dialog_permission_first_step, null)
        setContentView(v)
        // Layout params are read only after setContentView, because a view inflated with a null
        // parent has none until it is attached.
        val lp = v.layoutParams
        lp.width = DensityUtil.dip2px(context,285f)
        lp.height = DensityUtil.dip2px(context,350f)
        v.layoutParams = lp
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog_title = v.findViewById(R.id.dialog_title)
        dialog_confirm = v.findViewById(R.id.dialog_confirm)
        tv_can_not_use = v.findViewById(R.id.tv_can_not_use)
        tv_permission_tips = v.findViewById(R.id.tv_permission_tips)

        // Lets the tips text scroll inside the TextView's bounds when it does not fit.
        tv_permission_tips.movementMethod = ScrollingMovementMethod.getInstance()
        // indexOf finds only the first occurrence and returns -1 when the phrase is absent; the
        // checks below skip that case, so no span is set.
        val removedIndex = tv_permission_tips.text.indexOf("存储空间")
        val deviceIndex = tv_permission_tips.text.indexOf("设备信息")

        val builder = SpannableStringBuilder(tv_permission_tips.text)
        if (removedIndex >= 0) {
            // The end offset is exclusive and the phrase is four characters long, so a match at
            // index 10 colours characters 10 to 13.
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#FB5050")), removedIndex, removedIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (deviceIndex >= 0) {
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#FB5050")), deviceIndex, deviceIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv_permission_tips.text = builder
    }

}
