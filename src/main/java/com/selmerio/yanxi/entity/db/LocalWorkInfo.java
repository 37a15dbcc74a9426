/*
 * Holds one saved work as a flat mutable record: ids, display text, play, comment, like and share
 * counters, lyric variants, media locations, a status code and a local path. The 24-argument
 * constructor fills everything at once, while the empty constructor plus setters fills it piece by
 * piece. Every getter and setter just reads or writes one field, with no checks, conversions or
 * links between fields.
 */
package com.selmerio.yanxi.entity.db;

public class LocalWorkInfo {

    /**
     * Boxed, so null until assigned; pk and userId are plain ints and read 0 when never set.
     */
    private Long id;

    private int pk;
    private int userId;
    private String cover_name;//歌曲名字
    /**
     * Counters are only stored, never incremented here: to count a play a caller must read and
     * write back, e.g. playtimes 5 becomes 6 via setPlaytimes(getPlaytimes() + 1).
     */
    private int playtimes;//听的次数
    private int remarker_count;//评论次数
    private String cover_maker;//创作者

    private int lovecount;//喜欢次数
    private String cover_intro;//歌曲简介
    private String cover_orisinger;//原唱歌手
    /**
     * Kept as a double with no unit conversion; the getter and setter pass it through unchanged.
     */
    private double cover_stime;//上传时间
    private int cover_sharecount;//分享次数
    private int cover_howlong;//时间
    private String cover_cover;//封面地址
    private String lyric_temp;//歌词

    /**
     * Nothing limits the value to the listed codes; any int, including 0 or 1, is stored.
     */
    private int singer_id;//歌曲类型 4紫色 3黄色 2 蓝色
    /**
     * material_used_cnt and material_id are independent ints; setting one never changes the other.
     */
    private int material_used_cnt;//被使用次数
    private int material_id;

    /**
     * time_lyric and lyric_segment sit beside lyric_temp as three separate strings; no code here
     * derives one from another.
     */
    private String time_lyric;//时间轴歌词
    private String lyric_segment;//切割新歌词

    private String music_url;//纯音乐地址
    private String picturemovies;//预览视频地址
    /**
     * The setter accepts any int, so values outside 0 to 3 are kept rather than rejected.
     */
    private int status;//0,草稿;1,审核中；2审核通过；3，审核失败

    private String localPath;

    /**
     * Arguments map to fields in declaration order; several neighbours share a type, such as pk
     * and userId or playtimes and remarker_count, so swapped arguments still compile and silently
     * land in the wrong fields.
     */
    public LocalWorkInfo(Long id, int pk, int userId, String cover_name, int playtimes,
            int remarker_count, String cover_maker, int lovecount,
            String cover_intro, String cover_orisinger, double cover_stime,
            int cover_sharecount, int cover_howlong, String cover_cover,
            String lyric_temp, int singer_id, int material_used_cnt,
            int material_id, String time_lyric, String lyric_segment,
            String music_url, String picturemovies, int status, String localPath) {
        this.id = id;
        this.pk = pk;
        this.userId = userId;
        this.cover_name = cover_name;
        this.playtimes = playtimes;
        this.remarker_count = remarker_count;
        this.cover_maker = cover_maker;
        this.lovecount = lovecount;
        this.cover_intro = cover_intro;
        this.cover_orisinger = cover_orisinger;
        this.cover_stime = cover_stime;
        this.cover_sharecount = cover_sharecount;
        this.cover_howlong = cover_howlong;
        this.cover_cover = cover_cover;
        this.lyric_temp = lyric_temp;
        this.singer_id = singer_id;
        this.material_used_cnt = material_used_cnt;
        this.material_id = material_id;
        this.time_lyric = time_lyric;
        this.lyric_segment = lyric_segment;
        this.music_url = music_url;
        this.picturemovies = picturemovies;
        this.status = status;
        this.localPath = localPath;
    }

    /**
     * Leaves references null, ints 0 and cover_stime 0.0; status therefore starts at 0, the draft
     * code listed beside the field.
     */
    public LocalWorkInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPk() {
        return this.pk;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public String getCover_name() {
        return this.cover_name;
    }

    public void setCover_name(String cover_name) {
        this.cover_name = cover_name;
    }

    public int getPlaytimes() {
        return this.playtimes;
    }

    public void setPlaytimes(int playtimes) {
        this.playtimes = playtimes;
    }

    public int getRemarker_count() {
        return this.remarker_count;
    }

    public void setRemarker_count(int remarker_count) {
        this.remarker_count = remarker_count;
    }

    public String getCover_maker() {
        return this.cover_maker;
    }

    public void setCover_maker(String cover_maker) {
        this.cover_maker = cover_maker;
    }

    public int getLovecount() {
        return this.lovecount;
    }

    public void setLovecount(int lovecount) {
        this.lovecount = lovecount;
    }

    public String getCover_intro() {
        return this.cover_intro;
    }

    public void setCover_intro(String cover_intro) {
        this.cover_intro = cover_intro;
    }

    public String getCover_orisinger() {
        return this.cover_orisinger;
    }

    public void setCover_orisinger(String cover_orisinger) {
        this.cover_orisinger = cover_orisinger;
    }

    public double getCover_stime() {
        return this.cover_stime;
    }

    public void setCover_stime(double cover_stime) {
        this.cover_stime = cover_stime;
    }

    public int getCover_sharecount() {
        return this.cover_sharecount;
    }

    public void setCover_sharecount(int cover_sharecount) {
        this.cover_sharecount = cover_sharecount;
    }

    public int getCover_howlong() {
        return this.cover_howlong;
    }

    public void setCover_howlong(int cover_howlong) {
        this.cover_howlong = cover_howlong;
    }

    public String getCover_cover() {
        return this.cover_cover;
    }

    public void setCover_cover(String cover_cover) {
        this.cover_cover = cover_cover;
    }

    public String getLyric_temp() {
        return this.lyric_temp;
    }

    public void setLyric_temp(String lyric_temp) {
        this.lyric_temp = lyric_temp;
    }

    public int getSinger_id() {
        return this.singer_id;
    }

    public void setSinger_id(int singer_id) {
        this.singer_id = singer_id;
    }

    public int getMaterial_used_cnt() {
        return this.material_used_cnt;
    }

    public void setMaterial_used_cnt(int material_used_cnt) {
        this.material_used_cnt = material_used_cnt;
    }

    public int getMaterial_id() {
        return this.material_id;
    }

    public void setMaterial_id(int material_id) {
        this.material_id = material_id;
    }

    public String getTime_lyric() {
        return this.time_lyric;
    }

    public void setTime_lyric(String time_lyric) {
        this.time_lyric = time_lyric;
    }

    public String getLyric_segment() {
        return this.lyric_segment;
    }

    public void setLyric_segment(String lyric_segment) {
        this.lyric_segment = lyric_segment;
    }

    public String getMusic_url() {
        return this.music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public String getPicturemovies() {
        return this.picturemovies;
    }

    public void setPicturemovies(String picturemovies) {
        this.picturemovies = picturemovies;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the raw code; turning it into a label, such as 2 for approved per the field note, is
     * left to callers.
     */
    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    /**
     * Replaces the stored path as given; a null argument clears it.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }



}
