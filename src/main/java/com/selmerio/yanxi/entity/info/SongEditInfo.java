/*
 * Pairs one SongEditVO.Data.Lyric with an int position, both set by the constructor and
 * replaceable through setters.
 */
package com.selmerio.yanxi.entity.info;

import com.selmerio.yanxi.entity.net.SongEditVO;

/**
 * 歌词编辑传递信息
 */

public class SongEditInfo {

    private SongEditVO.Data.Lyric lyric;
    // 当前是第几句歌词
    private int position;

    /**
     * Stores both values as given; position is not range-checked, so -1 or an index beyond the
     * lyrics is kept.
     */
    public SongEditInfo(SongEditVO.Data.Lyric lyric, int position) {
        this.lyric = lyric;
        this.position = position;
    }

    public SongEditVO.Data.Lyric getLyric() {
        return lyric;
    }

    public void setLyric(SongEditVO.Data.Lyric lyric) {
        this.lyric = lyric;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
