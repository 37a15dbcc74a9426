/*
 * Has the same status-plus-data shape as the token reply, but data carries only the openid string.
 * Data is null when the reply has none.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 酷狗开放平台 openid（status 1 为成功）
 */
public class KugouOpenIdInfo {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String openid;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }
    }
}
