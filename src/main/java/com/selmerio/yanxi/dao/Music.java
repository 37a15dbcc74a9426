/*
 * Holds one song's data as mutable fields with getters and setters, plus a readable toString. The
 * twelve-argument constructor fills the stored song fields. Duration and current progress are set
 * only through their setters and start at 0. The public isSong and fo fields sit outside the
 * accessor and toString scheme and start as true and "".
 */
package com.selmerio.yanxi.dao;

public class Music {

    /**
     * Boxed, so id is null after the no-argument constructor; pk is primitive and defaults to 0.
     */
    private Long id;
    private long pk;
    private String cover_name;
    private String cover_intro;
    private String cover_cover;
    private String create_time;
    private String mv_orisinger;
    /**
     * Boxed Integer, so it can be null, unlike pk, duration and currentProgress.
     */
    private Integer singerId;
    private String composer;
    private String cover_addr;
    private String cover_xmlpath;
    private String songlrc;
    /**
     * Neither constructor sets duration or currentProgress, so both stay 0 until their setters are
     * called.
     */
    private int duration;
    private int currentProgress;

    /**
     * Public fields with no accessors; they are not part of any constructor or of toString.
     */
    public boolean isSong = true;
    public String fo = "";

    /**
     * Leaves every reference field null and every primitive field 0, while isSong keeps true and
     * fo keeps "".
     */
    public Music() {
    }

    public Music(Long id) {
        this.id = id;
    }

    /**
     * Sets the twelve listed fields; duration and currentProgress stay 0, and isSong and fo keep
     * their initial values.
     */
    public Music(Long id, long pk, String cover_name, String cover_intro, String cover_cover, String create_time, String mv_orisinger, Integer singerId, String composer, String cover_addr, String cover_xmlpath, String songlrc) {
        this.id = id;
        this.pk = pk;
        this.cover_name = cover_name;
        this.cover_intro = cover_intro;
        this.cover_cover = cover_cover;
        this.create_time = create_time;
        this.mv_orisinger = mv_orisinger;
        this.singerId = singerId;
        this.composer = composer;
        this.cover_addr = cover_addr;
        this.cover_xmlpath = cover_xmlpath;
        this.songlrc = songlrc;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPk() {
        return this.pk;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public String getCover_name() {
        return this.cover_name;
    }

    public void setCover_name(String cover_name) {
        this.cover_name = cover_name;
    }

    public String getCover_intro() {
        return this.cover_intro;
    }

    public void setCover_intro(String cover_intro) {
        this.cover_intro = cover_intro;
    }

    public String getCover_cover() {
        return this.cover_cover;
    }

    public void setCover_cover(String cover_cover) {
        this.cover_cover = cover_cover;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMv_orisinger() {
        return this.mv_orisinger;
    }

    public void setMv_orisinger(String mv_orisinger) {
        this.mv_orisinger = mv_orisinger;
    }

    public Integer getSingerId() {
        return this.singerId;
    }

    public void setSingerId(Integer singerId) {
        this.singerId = singerId;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getCover_addr() {
        return this.cover_addr;
    }

    public void setCover_addr(String cover_addr) {
        this.cover_addr = cover_addr;
    }

    public String getCover_xmlpath() {
        return this.cover_xmlpath;
    }

    public void setCover_xmlpath(String cover_xmlpath) {
        this.cover_xmlpath = cover_xmlpath;
    }

    public String getSonglrc() {
        return this.songlrc;
    }

    public void setSonglrc(String songlrc) {
        this.songlrc = songlrc;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    /**
     * Prints all fourteen private fields, wrapping Strings in single quotes so a null String
     * appears as 'null'; isSong and fo are left out.
     */
    @Override
    public String toString() {
        return "Music{" +
                "id=" + id +
                ", pk=" + pk +
                ", cover_name='" + cover_name + '\'' +
                ", cover_intro='" + cover_intro + '\'' +
                ", cover_cover='" + cover_cover + '\'' +
                ", create_time='" + create_time + '\'' +
                ", mv_orisinger='" + mv_orisinger + '\'' +
                ", singerId=" + singerId +
                ", composer='" + composer + '\'' +
                ", cover_addr='" + cover_addr + '\'' +
                ", cover_xmlpath='" + cover_xmlpath + '\'' +
                ", songlrc='" + songlrc + '\'' +
                ", duration=" + duration +
                ", currentProgress=" + currentProgress +
                '}';
    }
}
