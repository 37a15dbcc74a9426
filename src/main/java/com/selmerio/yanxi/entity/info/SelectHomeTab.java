/*
 * Wraps one SongCreateVO, set at construction and replaceable later; there is no empty
 * constructor, so a value, possibly null, must always be passed.
 */
package com.selmerio.yanxi.entity.info;

import com.selmerio.yanxi.entity.net.SongCreateVO;

/**
 * 底部导航选择第一个tab并且去主页面
 */

public class SelectHomeTab {

    private SongCreateVO songCreateVO;

    public SelectHomeTab(SongCreateVO songCreateVO) {
        this.songCreateVO = songCreateVO;
    }

    public SongCreateVO getSongCreateVO() {
        return songCreateVO;
    }

    public void setSongCreateVO(SongCreateVO songCreateVO) {
        this.songCreateVO = songCreateVO;
    }
}
