/*
 * Plain record of one picture in a work's video, with getters and setters and a five-argument
 * constructor: picture appears at longtime seconds, order_index places it among the others, and pk
 * names the work it belongs to.
 */
package com.selmerio.yanxi.dao;

/**
 * 作品视频里的一张图：在 longtime 秒出现的 picture，按 order_index 排列；pk 作品 id
 */
public class SongCover {
    private Long id;
    private long pk;
    /**
     * Held as a String, not a number, so compared as text "10" would sort before "9".
     */
    private String order_index;
    private String picture;
    private float longtime;

    /**
     * Sets all five fields at once. The no-arg constructor instead leaves id null, pk 0, longtime
     * 0f and both strings null.
     */
    public SongCover(Long id, long pk, String order_index, String picture, float longtime) {
        this.id = id;
        this.pk = pk;
        this.order_index = order_index;
        this.picture = picture;
        this.longtime = longtime;
    }

    public SongCover() {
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

    public String getOrder_index() {
        return order_index;
    }

    public void setOrder_index(String order_index) {
        this.order_index = order_index;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public float getLongtime() {
        return longtime;
    }

    public void setLongtime(float longtime) {
        this.longtime = longtime;
    }
}
