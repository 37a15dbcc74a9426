/*
 * Shows a progress dialog from the dialog_progressbar layout on a transparent window. Its progress
 * bar and message text are public, so callers update them while it shows.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import android.widget.TextView

import com.selmerio.yanxi.R

class ProgressBarDialog(context: Context) : Dialog(context){

    var tvMsg:TextView
    var progressBar:ProgressBar

    init {
        val view = layoutInflater.inflate(R.layout.dialog_progressbar,null)
        setContentView(view)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps don't close it, but back still can, because cancelable keeps its default.
        setCanceledOnTouchOutside(false)
        progressBar = view.findViewById(R.id.progress_bar)
        tvMsg = view.findViewById(R.id.tv_msg)
    }
}
