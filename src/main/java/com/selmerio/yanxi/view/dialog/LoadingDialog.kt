/*
 * Shows a loading overlay that the user can't dismiss. The window is made title-less, translucent
 * and transparent, uses the iosalertdialog animation, and holds the dialog_loading layout. Its
 * tv_msg text is public as title, so callers set the message. onCreate then removes the dim behind
 * the dialog and sets resize mode for the soft keyboard.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.selmerio.base.utils.noTitle
import com.selmerio.base.utils.translucentWindows
import com.selmerio.base.utils.transparentBackground
import com.selmerio.yanxi.R

class LoadingDialog(context: Context):Dialog(context) {

    var title:TextView

    init {
        noTitle()
        translucentWindows()
        transparentBackground()
        window?.setWindowAnimations(R.style.iosalertdialog)
        val view = layoutInflater.inflate(R.layout.dialog_loading,null)
        setContentView(view)
        // It stays non-cancelable on show unless a caller sets it cancelable,
        // while outside taps stay ignored.
        setCancelable(false)/*即点击取消键无效*/
        setCanceledOnTouchOutside(false)
        title = view.findViewById(R.id.tv_msg)

        // The platform title divider is looked up by resource name at runtime, and the null check
        // skips recoloring when no such view is found.
        val  divierId  = context.resources.getIdentifier(  "android:id/titleDivider",  null,  null );
        val  divider:View?  = findViewById( divierId );
        if (divider!=null){
            divider.setBackgroundColor(Color.TRANSPARENT );
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the loading view undimmed.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
