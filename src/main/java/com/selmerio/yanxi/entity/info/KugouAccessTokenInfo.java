/*
 * Holds a token reply from the open platform: an int status and a data object whose only field is
 * the token string.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 酷狗开放平台 access_token（status 1 为成功）
 */
public class KugouAccessTokenInfo {
    /**
     * The result is read from status here rather than from a code field; unset, it stays 0.
     */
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
        /**
         * Null whenever data is null or the key is absent.
         */
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
