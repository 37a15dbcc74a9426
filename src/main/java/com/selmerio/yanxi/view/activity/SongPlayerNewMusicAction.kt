/*
 * Switches the player to the song in a PlayerNewMusicEvent. It stores the event's pkId and sets
 * the flags, shows the loading dialog, then requests play info.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.info.PlayerNewMusicEvent

internal class SongPlayerNewMusicAction(private val events: SongPlayerActivity.Events, private val event: PlayerNewMusicEvent) :
        () -> Unit {
    override fun invoke() {
        events.activity.pkId = event.pkId
        events.activity.isNewSong = true
        events.activity.isClickIn = false
        events.activity.loadingDialog.show()
        events.activity.models.getPlayInfo()
    }
}
