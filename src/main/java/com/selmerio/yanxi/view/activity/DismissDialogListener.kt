/*
 * Shared dialog button listener that dismisses whichever dialog was clicked.
 */
package com.selmerio.yanxi.view.activity

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
