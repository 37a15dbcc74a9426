/*
 * Reply wrapper for the hot-song list: an int code and msg at the top, and a data object holding
 * the list. The list items reuse the song detail type nested in NewSearchResult, so search results
 * and hot songs share one item type. A change to that type changes both.
 */
package com.selmerio.yanxi.entity.info;

import java.util.List;

/**
 * 热门歌曲（搜索推荐页）
 */
public class HotSongList {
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

    /**
     * hot_song_list 的条目是 NewSearchResult.DataBean.SongDetailsBean
     */
    public static class DataBean {
        /**
         * Null when never set, so callers check it before reading items.
         */
        private List<NewSearchResult.DataBean.SongDetailsBean> hot_song_list;

        public List<NewSearchResult.DataBean.SongDetailsBean> getHot_song_list() {
            return hot_song_list;
        }

        public void setHot_song_list(List<NewSearchResult.DataBean.SongDetailsBean> hot_song_list) {
            this.hot_song_list = hot_song_list;
        }
    }
}
