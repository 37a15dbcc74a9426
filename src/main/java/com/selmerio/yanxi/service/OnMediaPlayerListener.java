/*
 * Events MediaPlayerManager sends to each registered listener as playback changes.
 */
package com.selmerio.yanxi.service;

import com.selmerio.yanxi.dao.Music;

/**
 * 功能： 播放器事件回调接口
 */

public interface OnMediaPlayerListener {
    void onChangeMusic(Music music);

    void onStartMusic();

    void onPauseMusic();

    /**
     * Times are in milliseconds; id is the current song's getPk().
     */
    void onUpdateProgress(long id, int duration, int currentPosition);

    void onCompleted();

    void onBufferingUpdate(int percent);

    void onStopPlayer();
}
