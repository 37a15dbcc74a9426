/*
 * Plain record of one song in the play history, with only getters and setters: pk is the work id,
 * songname and singer describe the song, and id is a boxed Long that stays null until set.
 */
package com.selmerio.yanxi.dao;

/**
 * 播放记录中的一首：pk 作品 id，songname 歌名，singer 演唱者
 */
public class PlayHistory {
    private Long id;
    /**
     * A primitive long, so it reads 0, not null, before setPk is called.
     */
    private long pk;
    private String songname;
    private String singer;

    public PlayHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPk() {
        return pk;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public String getSongname() {
        return songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }
}
