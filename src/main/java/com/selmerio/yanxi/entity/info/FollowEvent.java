/*
 * Event holding one int list type, set at construction and replaceable through setType.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 关注/粉丝关系变化：type 为发生变化的列表类型
 */
public class FollowEvent {
    private int type;

    public FollowEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
