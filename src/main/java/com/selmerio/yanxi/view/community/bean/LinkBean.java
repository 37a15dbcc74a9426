/*
 * Holds a link's URL, picture URL, title and integer type. Each setter returns the same instance,
 * so a link can be built in one chained expression such as new
 * LinkBean().setUrl(u).setTitle(t).setType(1).
 */
package com.selmerio.yanxi.view.community.bean;

public class LinkBean {
    private String url;
    private String picurl;
    private String title;
    private int type;

    public String getUrl() {
        return url;
    }

    public LinkBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getPicurl() {
        return picurl;
    }

    public LinkBean setPicurl(String picurl) {
        this.picurl = picurl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LinkBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getType() {
        return type;
    }

    public LinkBean setType(int type) {
        this.type = type;
        return this;
    }
}
