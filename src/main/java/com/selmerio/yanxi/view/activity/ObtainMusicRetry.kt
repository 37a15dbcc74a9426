/*
 * Zeroes obtainCount before calling obtainMusic again, then dismisses the hint dialog.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.view.activity.SongPlayerActivity.Models
import com.selmerio.yanxi.view.dialog.HintDialog

fun obtainMusicRetry(models: Models, alertDialog: HintDialog) {
  models.obtainCount = 0
  models.obtainMusic()
  alertDialog.dismiss()
}
