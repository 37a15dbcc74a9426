package com.selmerio.yanxi.view.makevideo

import android.media.MediaPlayer

/**
 * Seek-complete listener set on the prepared player: it does what SeekCompleteListener does for the
 * listener's activity.
 */
internal class PlayPreparedSeekCompleteListener(private val listener: PlayPreparedListener) : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer?) {
        SeekCompleteListener(listener.activity).onSeekComplete(mp)
    }
}
