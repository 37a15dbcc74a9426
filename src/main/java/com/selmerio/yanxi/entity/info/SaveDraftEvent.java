/*
 * Stateless type; its empty constructor creates instances holding no data.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 保存草稿事件
 */
public class SaveDraftEvent {

    public SaveDraftEvent() {
    }

}
