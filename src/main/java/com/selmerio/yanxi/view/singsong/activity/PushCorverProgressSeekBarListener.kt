/*
 * Once the user releases the thumb, both player engines seek to the seek bar's position, so the
 * two tracks stay together.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.widget.SeekBar

import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.renritec.audiolibrary.tools.player.VoicePlayerTwoEngine

class PushCorverProgressSeekBarListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Dragging triggers no seek, because the other two callbacks are empty; only the final
     * position counts.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        VoicePlayerTwoEngine.getInstance().seekTo(seekBar!!.progress)
        VoicePlayerEngine.getInstance().seekTo(seekBar!!.progress)
    }
}
