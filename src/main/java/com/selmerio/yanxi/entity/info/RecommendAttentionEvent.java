/*
 * Event carrying one int selector, fixed at construction and changeable with setType.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 关注页显示的列表：0 推荐关注，其它 关注动态
 */
public class RecommendAttentionEvent {
    private int type;

    public RecommendAttentionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
