/*
 * Open base dialog that sets up a full-width window pinned to the screen bottom, with no padding
 * and a transparent background. It sets no content view, so subclasses supply their own layout.
 */
package com.selmerio.yanxi.view.dialog

import android.app.ActionBar
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View

open class PlayListDialog(context: Context) : Dialog(context) {

    init {
        val window =  getWindow()
        window.decorView.setPadding(0, 0, 0, 0)
        window.decorView.background = ColorDrawable(Color.TRANSPARENT)
        // The attributes object is edited in place here and is not reassigned to the window.
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ActionBar.LayoutParams.MATCH_PARENT
        layoutParams.height= ActionBar.LayoutParams.WRAP_CONTENT
        // If the platform title divider is present, it is made invisible by coloring it
        // transparent.
        val divierId = context.resources.getIdentifier("android:id/titleDivider", null, null)
        val divider:View? = findViewById(divierId)
        if (divider!=null){
            divider.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Only calls super, so subclasses can override show.
     */
    override fun show() {
        super.show()

    }
}
