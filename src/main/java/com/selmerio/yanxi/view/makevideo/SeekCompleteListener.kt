/*
 * When the media player finishes seeking, it stops the position icon's view animation, cancels the
 * activity's animator if it is running and logs the seek state.
 */
package com.selmerio.yanxi.view.makevideo

import android.media.MediaPlayer
import android.util.Log

class SeekCompleteListener(private val activity: MakeVideoActivity) : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer?) {
        activity.binding.positionIcon.clearAnimation()
        if (activity.animator != null) {
            if (activity.animator!!.isRunning) {
                activity.animator!!.cancel()
            }
        }
        Log.d(activity.TAG, "------ok----real---start-----")
        Log.d(activity.TAG, "------isSeeking-----" + activity.isSeeking)

        if (!activity.isSeeking) {
        }
    }
}
