/*
 * Event with a play flag and an int type. The one-argument constructor leaves type at 0, so such
 * events read as type 0 to any receiver that checks it.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 搜索页的播放状态：isPlay 开始/停止播放，type 发出事件的列表类型（默认 0）
 */
public class MusicPlayEvent {
    private boolean isPlay;
    private int type;

    public MusicPlayEvent(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public MusicPlayEvent(boolean isPlay, int type) {
        this.isPlay = isPlay;
        this.type = type;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
