/*
 * Shows a fixed-size dialog from the dialog_permission_setting layout. Its title, confirm and
 * cancel views are public, and no click handlers are set here, so callers supply the text and
 * actions.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView

import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.DensityUtil

class PermissionSettingDialog(context: Context):Dialog(context) {

    var dialog_title:TextView
    var dialog_hint_confirm:TextView
    var dialog_hint_cancel:TextView

    init {
        val view = layoutInflater.inflate(R.layout.dialog_permission_setting,null)
        setContentView(view)
        // These params exist only because setContentView has attached the view. The 285 by 281.5
        // dp size is converted to pixels.
        val params = view.layoutParams
        params.width = DensityUtil.dip2px(context, 285f)
        params.height = DensityUtil.dip2px(context, 281.5f)
        view.setLayoutParams(params)

        // The transparent background hides the default dialog frame behind the sized layout.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog_title = view.findViewById(R.id.dialog_title)
        dialog_hint_confirm = view.findViewById(R.id.dialog_hint_confirm)
        dialog_hint_cancel = view.findViewById(R.id.dialog_hint_cancel)
    }
}
