/*
 * Maps media button key events from a remote media session broadcast onto the shared
 * MediaPlayerManager as pause, play, toggle, next and previous.
 */
package com.selmerio.yanxi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.selmerio.yanxi.service.MediaPlayerManager;

public class RemoteMediaSessionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only key release is handled, so a press that delivers both a down event and an up event
        // triggers one action; an intent without a key event is ignored.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP){
            switch (event.getKeyCode()){
                // Play and pause act only when the player is not already in that state (a song
                // still loading counts as playing); play-pause and headset hook toggle.
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (MediaPlayerManager.getInstance().isPlaying() || MediaPlayerManager.getInstance().isPreparing()) {
                        MediaPlayerManager.getInstance().playPause();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    if (!MediaPlayerManager.getInstance().isPlaying() && !MediaPlayerManager.getInstance().isPreparing()) {
                        MediaPlayerManager.getInstance().playPause();
                    }
                    break;
                // The headset hook, the single button on wired headsets, is handled the same as
                // play-pause.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    MediaPlayerManager.getInstance().playPause();
                    break;
                // Next and previous act whatever state the player is in.
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    MediaPlayerManager.getInstance().next();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    MediaPlayerManager.getInstance().prev();
                    break;
                // Any other key, such as stop, is ignored.
                default:
                    break;
            }
        }
    }
}
