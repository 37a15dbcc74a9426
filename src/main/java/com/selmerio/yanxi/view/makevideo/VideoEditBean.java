/*
 * Holds one video edit item: an image URL, a start and end time and a local path. Each setter
 * returns the same instance, so the values can be set in one chained expression. toString prints
 * all four fields.
 */
package com.selmerio.yanxi.view.makevideo;

public class VideoEditBean {

    private String imgUrl;
    private long startTime;
    private long endTime;

    private String localUrl;

    public String getLocalUrl() {
        return localUrl;
    }

    /**
     * Like the other setters, this returns this rather than void, so calls such as
     * setLocalUrl(a).setStartTime(b) can be chained.
     */
    public VideoEditBean setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
        return this;
    }

    @Override
    public String toString() {
        return "VideoEditBean{" +
                "imgUrl='" + imgUrl + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", localUrl='" + localUrl + '\'' +
                '}';
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public VideoEditBean setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public VideoEditBean setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public VideoEditBean setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }
}
