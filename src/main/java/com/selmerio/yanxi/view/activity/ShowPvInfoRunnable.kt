/*
 * Starts the download of the current song's cover_cover to IMAGE_SONG_COVER_DIR, along with its
 * pk; the !! throws if the downloader or data is null.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.view.activity.SongPlayerActivity.Views

class ShowPvInfoRunnable(private val views: Views) : Runnable {
  override fun run() {
    views.activity.downLoadImageUtil!!.onDownLoad(
      views.activity.models.data!!.cover_cover, Constants.IMAGE_SONG_COVER_DIR,
      views.activity.models.data!!.pk.toString()
    )
  }
}
