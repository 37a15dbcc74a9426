/*
 * Holds one piece of lyric text with its type code, a first-romaji flag and the lyric line it
 * belongs to. The three constructors differ only in how many of these they set. When omitted,
 * isFirstLrc stays false and partIndex stays -1.
 */
package com.selmerio.yanxi.entity.net;

public class EditLyric {
    private int lyric_type;//行(1中文 2日文)、组、词(4中文 3日文)
    private String lyric;//html5中的内容
    private boolean isFirstLrc = false;//是否是第一个罗马音
    /**
     * -1 lies outside the 1-based line numbers, so it marks an entry whose line was never given;
     * the first two constructors always leave it at -1.
     */
    private int partIndex = -1;//属于第几行歌词,h5中歌词坐标是从1开始的

    public EditLyric(int lyric_type, String lyric) {
        this.lyric_type = lyric_type;
        this.lyric = lyric;
    }

    public EditLyric(int lyric_type, String lyric, boolean isFirstLrc) {
        this.lyric_type = lyric_type;
        this.lyric = lyric;
        this.isFirstLrc = isFirstLrc;
    }

    public EditLyric(int lyric_type, String lyric, boolean isFirstLrc, int partIndex) {
        this.lyric_type = lyric_type;
        this.lyric = lyric;
        this.isFirstLrc = isFirstLrc;
        this.partIndex = partIndex;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    public boolean isFirstLrc() {
        return isFirstLrc;
    }

    public void setFirstLrc(boolean firstLrc) {
        isFirstLrc = firstLrc;
    }

    public int getLyric_type() {
        return lyric_type;
    }

    public void setLyric_type(int lyric_type) {
        this.lyric_type = lyric_type;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }
}
