package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.service.MediaPlayerManager

/**
 * Does the same as SongPlayerNextClickAction: calls next() on the shared player.
 */
internal object SongPlayerNextAction : () -> Unit {
    override fun invoke() {
        MediaPlayerManager.getInstance().next()
    }
}
