/*
 * Carries no data; its class alone tells receivers what happened.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 播放列表已清空
 */
public class PlayerClearListEvent {

    public PlayerClearListEvent() {
    }

}
