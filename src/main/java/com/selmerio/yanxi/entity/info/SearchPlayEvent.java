/*
 * Event describing a list's play state: its type, whether it plays, and which item.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 搜索结果列表的播放状态：type 列表类型，isPlay 是否在播，index 在播的条目（默认 -1）
 */
public class SearchPlayEvent {
    private int type;
    private boolean isPlay;
    /**
     * -1 marks no item. For example, new SearchPlayEvent(2, false) leaves index at -1, while new
     * SearchPlayEvent(2, true, 5) sets it to 5.
     */
    private int index = -1;

    public SearchPlayEvent(int type, boolean isPlay) {
        this.type = type;
        this.isPlay = isPlay;
    }

    public SearchPlayEvent(int type, boolean isPlay, int index) {
        this.type = type;
        this.isPlay = isPlay;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
