package com.selmerio.yanxi.litepal;

import org.litepal.crud.DataSupport;

/**
 * 播放列表里的一首（LitePal 表）：pk 作品 id，song_sheetId 所属歌单（-1 无），level 排序权重
 */
public class SongList extends DataSupport {
    private long id;
    private long pk;
    private long song_sheetId;
    private int level;
    private String songname;
    private String singer;
    private String cover_name;
    private String cover_intro;
    private String cover_cover;
    private String play_url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPk() {
        return pk;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public long getSong_sheetId() {
        return song_sheetId;
    }

    public void setSong_sheetId(long song_sheetId) {
        this.song_sheetId = song_sheetId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getCover_name() {
        return cover_name;
    }

    public void setCover_name(String cover_name) {
        this.cover_name = cover_name;
    }

    public String getCover_intro() {
        return cover_intro;
    }

    public void setCover_intro(String cover_intro) {
        this.cover_intro = cover_intro;
    }

    public String getCover_cover() {
        return cover_cover;
    }

    public void setCover_cover(String cover_cover) {
        this.cover_cover = cover_cover;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
}
