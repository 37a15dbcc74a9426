/*
 * Song-player dialog button handler that advances the shared media player to the next track, then
 * navigates back.
 */
package com.selmerio.yanxi.view.activity

import android.content.DialogInterface

import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.SongPlayerActivity.Views

class NoInfoClickListener(private val views: Views) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    MediaPlayerManager.getInstance().next()
    views.activity.onBackPressed()
  }

}
