/*
 * Carries one drafts-box entry: a cover URL string and an int count. Both are set together by the
 * constructor, can be changed by setters, and are never checked.
 */
package com.selmerio.yanxi.entity.info;

/**
 * “我的”页的草稿箱条目：封面与草稿数
 */
public class DraftBean {
    private String url;
    private int count;

    public DraftBean(String url, int count) {
        this.url = url;
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
