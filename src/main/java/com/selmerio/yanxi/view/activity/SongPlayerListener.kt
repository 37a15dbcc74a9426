/*
 * Mirrors the SoundPlayer's state into the activity's adapter: start sets isPlaying only once the
 * player is prepared, while pause, stop and completion clear it, each followed by a full
 * notifyDataSetChanged so every row redraws its play state.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.util.SoundPlayer

class SongPlayerListener(private val models: SongMakeEditActivity.Models) : SoundPlayer.Listener {

    override fun onPrepared(player: SoundPlayer) {

    }

    override fun onCompletion(player: SoundPlayer) {
        models.activity.adapter.isPlaying = false
        models.activity.adapter.notifyDataSetChanged()
    }

    override fun onError(player: SoundPlayer, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onStart(player: SoundPlayer) {
        // A start before preparation leaves the play state unchanged.
        if (player.isPrepared) {
            models.activity.adapter.isPlaying = true
            models.activity.adapter.notifyDataSetChanged()
        }
    }

    override fun onPause(player: SoundPlayer) {
        models.activity.adapter.isPlaying = false
        models.activity.adapter.notifyDataSetChanged()
    }

    override fun onStop(player: SoundPlayer) {
        models.activity.adapter.isPlaying = false
        models.activity.adapter.notifyDataSetChanged()
    }
}
