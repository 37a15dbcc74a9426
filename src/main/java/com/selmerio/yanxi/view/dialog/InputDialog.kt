/*
 * Shows a text-input dialog from the dialog_input layout that stays open when tapped outside. The
 * edit field and the cancel and confirm views are public, and no click handlers are set here, so
 * callers read the input and decide what each button does.
 */
package com.selmerio.yanxi.view.dialog

import android.app.ActionBar
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView

import com.selmerio.yanxi.R

class InputDialog(context: Context) : Dialog(context) {

    var etInput:EditText
    var cancel:TextView
    var confirm:TextView

    init {
        val view = layoutInflater.inflate(R.layout.dialog_input,null)
        setContentView(view)
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        etInput = view.findViewById(R.id.et_input)
        cancel = view.findViewById(R.id.dialog_hint_cancel)
        confirm = view.findViewById(R.id.dialog_hint_confirm)

    }

    override fun show() {
        super.show()
        // 设置宽度为屏宽、位置靠近屏幕底部
        val wl = window!!.attributes
        wl.gravity = Gravity.BOTTOM // 底部
        wl.width = ActionBar.LayoutParams.MATCH_PARENT
        wl.height = ActionBar.LayoutParams.MATCH_PARENT
        // Zero decor padding lets the content reach the window edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = wl

    }
}
