package com.selmerio.yanxi.view.activity

import android.view.View
import com.selmerio.yanxi.service.MediaPlayerManager

/**
 * Flips the shared MediaPlayerManager singleton between paused and playing based on its current
 * isPlaying flag.
 */
fun SongPlayerActivity.togglePlayback(view: View) {
    when (MediaPlayerManager.getInstance().isPlaying) {
        true -> MediaPlayerManager.getInstance().pausePlayer()
        else -> MediaPlayerManager.getInstance().startPlayer()
    }
}
