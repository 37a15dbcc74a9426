/*
 * Stateless play/pause toggle that reads MediaPlayerManager's isPlaying at click time, then pauses
 * or starts the player to match.
 */
package com.selmerio.yanxi.view.activity

import android.view.View

import com.selmerio.yanxi.service.MediaPlayerManager

internal object PlayPauseClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (MediaPlayerManager.getInstance().isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
        } else {
            MediaPlayerManager.getInstance().startPlayer()
        }
    }
}
