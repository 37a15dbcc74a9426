/*
 * Click handler that dismisses the HintDialog given at construction, whatever view was clicked.
 */
package com.selmerio.yanxi.view.activity

import android.view.View

import com.selmerio.yanxi.view.dialog.HintDialog

internal class DismissDialogClickListener(private val alertDialog: HintDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        alertDialog.dismiss()
    }
}
