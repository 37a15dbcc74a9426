/*
 * A plain holder for a response code, a message and a DataBean whose single field is a play count.
 * The count is a long, so it can go past the int range that code has.
 */
package com.selmerio.yanxi.entity.net;

/**
 * 作品播放次数
 */
public class SongPlayTimes {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long playtimes;

        public long getPlaytimes() {
            return playtimes;
        }

        public void setPlaytimes(long playtimes) {
            this.playtimes = playtimes;
        }
    }
}
