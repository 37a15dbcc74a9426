/*
 * Mutable, Java-serializable bean holding one audio track's data together with the publishing
 * user's profile and the viewer's relation to that user. Every field is read and written only
 * through a plain getter and setter, with no validation and no derived values. Flags are kept as
 * int codes, not booleans. Because the class uses default serialization, renaming, retyping or
 * removing a field changes the stored form of instances.
 */
package com.selmerio.yanxi.entity.info;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, and instances
 * written before a field change will not read back after it.
 */
public class SongInfo implements Serializable {

    private int song_id;//音频单打id
    private int v_type;//音频单打原创类型
    private String music_url;//音频单打音频链接
    private String songname;//音频单打音频名称
    /**
     * song_love and islove are separate fields; setting one leaves the other unchanged, so code
     * that updates a like state must set the one its readers check.
     */
    private int song_love;//音频单打是否点赞：0未点赞1点过赞
    private int playtimes;//音频单打播放次数
    private String cover;//音频单打封面
    private int is_coin;//音频单打是否是收费歌曲
    private String songlrc;//音频单打歌词地址
    private int islove;//是否点赞
    private int collectcount;//收藏数
    private int myuser_id;//用户id
    private int remark_count;//评论数
    private String intro;//音频单打介绍
    private String myuser_head;//发表音频单打用户头像
    private String nickname;//发表音频单打用户名称
    /**
     * Unlike the 0/1 flags, this field takes three values, so a check that compares it to 1 treats
     * the mutual case 2 as not following.
     */
    private int isfocus;//是否关注了用户：0未关注  1已关注  2互相关注
    private String v_type_name;//原创类型名称
    private int is_hot;//是否是热门歌曲(热爱标识)：0否(不显示)   1是(显示)
    private String v_type_icon;//原创类型图标

    /**
     * Every accessor below passes the value straight through. Ints start at 0 and Strings at null
     * until set, so an unset flag reads as its 0 state.
     */
    public String getV_type_icon() {
        return v_type_icon;
    }

    public void setV_type_icon(String v_type_icon) {
        this.v_type_icon = v_type_icon;
    }

    public int getSong_id() {
        return song_id;
    }

    public void setSong_id(int song_id) {
        this.song_id = song_id;
    }

    public int getV_type() {
        return v_type;
    }

    public void setV_type(int v_type) {
        this.v_type = v_type;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public int getSong_love() {
        return song_love;
    }

    public void setSong_love(int song_love) {
        this.song_love = song_love;
    }

    public int getPlaytimes() {
        return playtimes;
    }

    public void setPlaytimes(int playtimes) {
        this.playtimes = playtimes;
    }

    public int getIs_coin() {
        return is_coin;
    }

    public void setIs_coin(int is_coin) {
        this.is_coin = is_coin;
    }

    public String getSonglrc() {
        return songlrc;
    }

    public void setSonglrc(String songlrc) {
        this.songlrc = songlrc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIslove() {
        return islove;
    }

    public void setIslove(int islove) {
        this.islove = islove;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public int getMyuser_id() {
        return myuser_id;
    }

    public void setMyuser_id(int myuser_id) {
        this.myuser_id = myuser_id;
    }

    public int getRemark_count() {
        return remark_count;
    }

    public void setRemark_count(int remark_count) {
        this.remark_count = remark_count;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(int isfocus) {
        this.isfocus = isfocus;
    }

    public String getV_type_name() {
        return v_type_name;
    }

    public void setV_type_name(String v_type_name) {
        this.v_type_name = v_type_name;
    }

    public String getMyuser_head() {
        return myuser_head;
    }

    public void setMyuser_head(String myuser_head) {
        this.myuser_head = myuser_head;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public String getSongname() {
        return songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }
}
