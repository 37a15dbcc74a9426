package com.selmerio.yanxi.global

/**
 * Keys of App.tempCache (values handed between screens for one run of the app).
 */
object TempCache {
    /** The song being edited (SongEditVO.Data as JSON), passed along the song-make screens. */
    const val updateSong = "update_song"
}
