/*
 * Fieldless type with an empty constructor; instances carry no data at all.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 音乐播放控制事件
 */
public class MusicPlayPauseEvent {

    public MusicPlayPauseEvent() {
    }


}
