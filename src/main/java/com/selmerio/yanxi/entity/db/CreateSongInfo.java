/*
 * Keeps one song record being assembled: name, raw and parsed lyric text, clip and cover
 * locations, an intro, two Long keys and two int ids. Values go in either all at once through the
 * full constructor or one by one through setters after the empty constructor, and each getter
 * returns the stored value unchanged, with no validation or derived state.
 */
package com.selmerio.yanxi.entity.db;

public class CreateSongInfo {

    /**
     * Boxed Long, so it stays null until set, unlike singer_id and forum_id, which default to 0.
     */
    private Long id;

    private String cover_name;//歌曲名字

    private String lyric_temp;//歌词
    private String lyric_modify;//脚本（解析后）

    private String songpv;//歌曲片段
    private String cover_cover;//封面地址

    private String cover_intro;//歌曲简介
    /**
     * cm_pk and s_pk are also boxed Longs and may be null; unboxing either into a long would throw
     * NullPointerException.
     */
    private Long cm_pk;
    private Long s_pk;
    private int singer_id;
    private int forum_id;
    /**
     * Assigns each argument to the field of the same name, in declaration order; nothing is
     * checked, so null strings and null keys are stored as given.
     */
    public CreateSongInfo(Long id, String cover_name, String lyric_temp,
            String lyric_modify, String songpv, String cover_cover,
            String cover_intro, Long cm_pk, Long s_pk, int singer_id,
            int forum_id) {
        this.id = id;
        this.cover_name = cover_name;
        this.lyric_temp = lyric_temp;
        this.lyric_modify = lyric_modify;
        this.songpv = songpv;
        this.cover_cover = cover_cover;
        this.cover_intro = cover_intro;
        this.cm_pk = cm_pk;
        this.s_pk = s_pk;
        this.singer_id = singer_id;
        this.forum_id = forum_id;
    }
    /**
     * Leaves every reference field null and both int ids at 0 until setters run.
     */
    public CreateSongInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getCover_name() {
        return this.cover_name;
    }
    public void setCover_name(String cover_name) {
        this.cover_name = cover_name;
    }
    public String getLyric_temp() {
        return this.lyric_temp;
    }
    public void setLyric_temp(String lyric_temp) {
        this.lyric_temp = lyric_temp;
    }
    public String getLyric_modify() {
        return this.lyric_modify;
    }
    public void setLyric_modify(String lyric_modify) {
        this.lyric_modify = lyric_modify;
    }
    public String getSongpv() {
        return this.songpv;
    }
    public void setSongpv(String songpv) {
        this.songpv = songpv;
    }
    public String getCover_cover() {
        return this.cover_cover;
    }
    public void setCover_cover(String cover_cover) {
        this.cover_cover = cover_cover;
    }
    public String getCover_intro() {
        return this.cover_intro;
    }
    public void setCover_intro(String cover_intro) {
        this.cover_intro = cover_intro;
    }
    public Long getCm_pk() {
        return this.cm_pk;
    }
    public void setCm_pk(Long cm_pk) {
        this.cm_pk = cm_pk;
    }
    public Long getS_pk() {
        return this.s_pk;
    }
    public void setS_pk(Long s_pk) {
        this.s_pk = s_pk;
    }
    public int getSinger_id() {
        return this.singer_id;
    }
    public void setSinger_id(int singer_id) {
        this.singer_id = singer_id;
    }
    public int getForum_id() {
        return this.forum_id;
    }
    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }


}
