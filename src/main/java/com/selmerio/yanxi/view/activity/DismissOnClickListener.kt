/*
 * Dialog button listener that dismisses the dialog for any button pressed.
 */
package com.selmerio.yanxi.view.activity

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
