package cn.fenbenex.live2d.utils

import android.media.MediaPlayer
import com.selmerio.base.utils.log
import com.selmerio.yanxi.extenstions.app

/**
 * Plays the Live2D sound effects kept in the app's assets (e.g. "live2d/yanxi2/sources/effect_sea.mp3").
 * One effect at a time: a new one stops the one still playing.
 */
object SoundManager {

    private var player: MediaPlayer? = null

    fun play(assetPath: String) {
        release()
        try {
            app.application.assets.openFd(assetPath).use { fd ->
                player = MediaPlayer().apply {
                    player = this
                    setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                    setOnCompletionListener { release() }
                    prepare()
                    start()
                }
            }
        } catch (e: Exception) {
            // A missing or unreadable effect is skipped: the sound is only decoration.
            log("sound $assetPath: ${e.message}")
            release()
        }
    }

    fun release() {
        player?.release()
        player = null
    }
}
