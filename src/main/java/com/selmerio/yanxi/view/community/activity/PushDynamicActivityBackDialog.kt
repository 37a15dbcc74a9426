/*
 * Closes the given HintDialog and does nothing else.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View
import com.selmerio.yanxi.view.dialog.HintDialog

internal inline fun dismissBackDialog(alertDialog: HintDialog, view: View?) { alertDialog.dismiss() }
