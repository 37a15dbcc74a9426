package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.service.MediaPlayerManager

/**
 * Does the same as the Event2 callback: calls next() on the shared player.
 */
internal object SongPlayerActivityEventsOnEvent4 : () -> Unit {
    override fun invoke() {
        MediaPlayerManager.getInstance().next()
    }
}
