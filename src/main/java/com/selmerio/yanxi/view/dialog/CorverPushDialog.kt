/*
 * A message dialog with a transparent window background. Callers fill tvMsg and handle clicks on
 * tvConfirm, and both are assigned in init.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.selmerio.yanxi.R

class CorverPushDialog(context: Context):Dialog(context){
    lateinit var tvMsg:TextView
   lateinit var tvConfirm:TextView
    init {
         val view = layoutInflater.inflate(R.layout.dialog_corver_push,null)
         setContentView(view)
         window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
         // A touch outside the dialog no longer dismisses it.
         setCanceledOnTouchOutside(false)
        tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        tvConfirm = view.findViewById<TextView>(com.zaltatro.djy.R.id.tv_confirm)
    }
}
