/*
 * Pairs a SongDetial with an isFocus flag. The flag starts false, and only setFocus changes it,
 * because the constructor takes just the item.
 */
package com.selmerio.yanxi.entity.info;

import com.selmerio.yanxi.entity.net.SongDetial;

//更新音单作品对象
public class UpdateSongItem {
    private boolean isFocus = false;
    private SongDetial item;

    public UpdateSongItem(SongDetial item) {
        this.item = item;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public SongDetial getItem() {
        return item;
    }

    public void setItem(SongDetial item) {
        this.item = item;
    }
}
