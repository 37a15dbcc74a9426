/*
 * Event holding one long work id, set at construction; long keeps ids above the int range.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 播放器要播放另一首作品 pkId
 */
public class PlayerNewMusicEvent {
    private long pkId;

    public PlayerNewMusicEvent(long pkId) {
        this.pkId = pkId;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }
}
