/*
 * Empty implementation of each OnMediaPlayerListener callback, so a listener can extend it and
 * override only the events it needs.
 */
package com.selmerio.yanxi.service;

import com.selmerio.yanxi.dao.Music;

/**
 * 功能： 空实现,按需实现
 */

public class SimpleMediaPlayerListener implements OnMediaPlayerListener {
    @Override
    public void onChangeMusic(Music music) {

    }

    @Override
    public void onStartMusic() {

    }

    @Override
    public void onPauseMusic() {

    }

    @Override
    public void onUpdateProgress(long id, int duration, int currentPosition) {

    }

    /**
     * The manager calls autoNext right after this, so an override need not start the next song.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onStopPlayer() {

    }
}
