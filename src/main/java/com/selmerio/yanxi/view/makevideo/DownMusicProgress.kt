/*
 * Starts making the video on the UI thread once the music download reports done.
 */
package com.selmerio.yanxi.view.makevideo

class DownMusicProgress(private val activity: MakeVideoActivity) : (Long, Long, Boolean) -> Unit {
    override fun invoke(bytesRead: Long, contentLength: Long, done: Boolean) {
        val roundedHundredths = 100 * bytesRead / contentLength
        activity.runOnUiThread {
        }
        if (done) {
            activity.runOnUiThread {
                activity.startMakeVideo()
            }
        }
    }
}
