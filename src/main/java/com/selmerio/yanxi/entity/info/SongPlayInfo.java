/*
 * Wraps a single home-list entry so it can be passed as one object; the constructor and the setter
 * both just replace the held reference.
 */
package com.selmerio.yanxi.entity.info;

import com.selmerio.yanxi.entity.net.HomeListVO;

public class SongPlayInfo {

    private HomeListVO.Data.ListBean item;

    public SongPlayInfo(HomeListVO.Data.ListBean item) {
        this.item = item;
    }

    public HomeListVO.Data.ListBean getItem() {
        return item;
    }

    public void setItem(HomeListVO.Data.ListBean item) {
        this.item = item;
    }
}
