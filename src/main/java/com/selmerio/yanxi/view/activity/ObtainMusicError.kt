/*
 * Error-dialog handler that navigates back from the song player, then dismisses the hint dialog.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.view.activity.SongPlayerActivity.Views
import com.selmerio.yanxi.view.dialog.HintDialog

internal fun obtainMusicError(views: Views, alertDialog: HintDialog) {
  views.activity.onBackPressed()
  alertDialog.dismiss()
}
