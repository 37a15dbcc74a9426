/*
 * Plain record of the creator of a work, with only getters and setters: songMakerId is the user
 * id, hendimg the avatar, realname the nickname, and pk the work this creator is tied to.
 */
package com.selmerio.yanxi.dao;

/**
 * 作品的创作者：songMakerId 用户 id，hendimg 头像，realname 昵称；pk 作品 id
 */
public class SongMaker {
    private Long id;
    private long pk;
    /**
     * Both this and pk are primitive longs that read 0 until set, while id is a Long and stays
     * null.
     */
    private long songMakerId;
    private String hendimg;
    private String realname;

    public SongMaker() {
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

    public long getSongMakerId() {
        return songMakerId;
    }

    public void setSongMakerId(long songMakerId) {
        this.songMakerId = songMakerId;
    }

    public String getHendimg() {
        return hendimg;
    }

    public void setHendimg(String hendimg) {
        this.hendimg = hendimg;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
