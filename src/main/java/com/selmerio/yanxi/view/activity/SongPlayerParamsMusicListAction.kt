/*
 * Calls paramsMusicList() on the MediaPlayerManager singleton when invoked as a function.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.service.MediaPlayerManager

internal object SongPlayerParamsMusicListAction : () -> Unit {
    override fun invoke() {
        MediaPlayerManager.getInstance().paramsMusicList()
    }
}
