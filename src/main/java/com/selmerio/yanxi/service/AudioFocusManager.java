/*
 * Requests and releases audio focus for music playback. When focus changes, it pauses the shared
 * MediaPlayerManager, halves its volume when ducking, or restores full volume when focus comes
 * back. The last reported focus state is kept, so requestAudioFocus skips the system call while
 * focus is already held. abandonAudioFocus resets that state to loss, so the next request goes to
 * the system again.
 */
package com.selmerio.yanxi.service;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;

    /**
     * This starts at 0, which differs from AUDIOFOCUS_GAIN, so the first request always reaches
     * the system.
     */
    private int lastState;//上一次焦点状态

    private boolean isPausedByFocusLossTransient;//是否因失去焦点而暂停

    public AudioFocusManager(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus(){
        boolean request=true;
        //上一次状态不是获得焦点时才去请求焦点
        if(this.lastState != AudioManager.AUDIOFOCUS_GAIN) {
            int result = this.audioManager.requestAudioFocus(this,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);

            // Any result other than granted makes this return false.
            request = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return request;
    }

    /**
     * 放弃焦点
     */
    public void abandonAudioFocus() {
        this.audioManager.abandonAudioFocus(this);
        this.lastState = AudioManager.AUDIOFOCUS_LOSS;
    }


    @Override
    public void onAudioFocusChange(int focusChange) {

        // Every change, including ones the switch ignores, is recorded here, and requestAudioFocus
        // checks this value.
        lastState = focusChange;
        System.out.println("focusChange-" + focusChange);
        switch (focusChange) {
            //长时间失去焦点，当其他应用申请焦点之后失去焦点会回调此方法，需要暂停音乐等操作
            case AudioManager.AUDIOFOCUS_LOSS:
                System.out.println("AudioManager.AUDIOFOCUS_GAIN");
                // Permanent and transient loss pause the player the same way; playback does not
                // resume by itself when focus is regained.
                MediaPlayerManager.getInstance().pausePlayer(false);
                isPausedByFocusLossTransient = true;
                break;

            //短暂失去焦点，当其他应用申请的焦点为AUDIOFOCUS_GAIN_TRANSIENT类型时会触发此回调事件，例如播放短视频，拨打电话等。通常需要暂停音乐播放，若有缩混可以降低音量，优先保证短音频（比如来电铃声）的播放
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                System.out.println("AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                MediaPlayerManager.getInstance().pausePlayer(false);
                isPausedByFocusLossTransient = true;
                break;

            //短暂失去焦点并作降音处理
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                System.out.println("AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");

                // Setting 0.5 on both channels halves the output, and it stays that way until a
                // GAIN change sets it back to 1.
                MediaPlayerManager.getInstance().getMediaPlayer().setVolume(0.5f, 0.5f);
                // Lower the volume
                break;

            //获得焦点
            case AudioManager.AUDIOFOCUS_GAIN:
                System.out.println("AudioManager.AUDIOFOCUS_GAIN");
                // Return the volume to normal.
                MediaPlayerManager.getInstance().getMediaPlayer().setVolume(1f, 1f);
                isPausedByFocusLossTransient = false;
                break;
            default:
                break;
        }
    }
}
