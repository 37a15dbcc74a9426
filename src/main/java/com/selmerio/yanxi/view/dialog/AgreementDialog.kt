/*
 * Shows a fixed-size dialog with a title, a confirm text, a tv_can_not_use text and a scrollable
 * agreement body. All four TextViews are public lateinit fields assigned in init, so callers can
 * set their text and click handlers right after construction.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.DensityUtil

class AgreementDialog(context: Context) : Dialog(context) {
    lateinit var dialog_title:TextView
    lateinit var dialog_confirm  : TextView
    lateinit var tv_can_not_use : TextView
    lateinit var dialog_agreement:TextView
    init {
        val view = layoutInflater.inflate(R.layout.dialog_agreement,null)
        setContentView(view)
        // Runs after setContentView, which gives the view its layout params, and resizes it to 285
        // by 415 dp converted to pixels.
        view.layoutParams.let {
            it.width = DensityUtil.dip2px(context,285f)
            it.height = DensityUtil.dip2px(context,415f)
            view.layoutParams = it
        }
         window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
         dialog_title = view.findViewById<TextView>(R.id.dialog_title)
         dialog_confirm = view.findViewById<TextView>(R.id.dialog_confirm)
         tv_can_not_use = view.findViewById<TextView>(R.id.tv_can_not_use)
         dialog_agreement = view.findViewById<TextView>(R.id.dialog_agreement)
        // Lets long agreement text scroll inside the TextView itself.
        dialog_agreement.movementMethod = ScrollingMovementMethod.getInstance()
    }
}
