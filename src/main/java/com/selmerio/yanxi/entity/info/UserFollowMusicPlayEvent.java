/*
 * Event holding a single play flag, with no list type or index, unlike the search play events.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 用户主页开始/停止播放
 */
public class UserFollowMusicPlayEvent {
    private boolean isPlay;

    public UserFollowMusicPlayEvent(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
