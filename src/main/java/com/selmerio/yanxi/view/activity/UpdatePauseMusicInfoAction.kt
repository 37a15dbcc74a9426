/*
 * Refreshes the song player's seek bar, time labels, cover image and both lyric views from the
 * shared player's current position and track duration.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.view.activity.SongPlayerActivity.Views

class UpdatePauseMusicInfoAction(private val views: Views) : () -> Unit {
  override fun invoke() {
    val currentProgress = MediaPlayerManager.getInstance().getAudioPosition()
    val maxPregress = MediaPlayerManager.getInstance().getPlayMusic().duration
    // Max is set before progress because the seek bar clamps progress to the current max.
    views.activity.binding.seekBar.max = maxPregress
    views.activity.binding.seekBar.progress = currentProgress.toInt()
    views.activity.binding.tvDuration.text =
      DataUtil.getConvertResult(maxPregress.toLong(), DataUtil.MS)
    views.activity.binding.tvCurrentTime.text =
      DataUtil.getConvertResult(currentProgress, DataUtil.MS)
    // Every view gets the same position reading, keeping them in step.
    views.activity.views.updatePVImage(currentProgress)
    views.activity.binding.lrcView.updateTime(currentProgress)
    views.activity.binding.lrcviewBottom.updateTime(currentProgress)
  }
}
