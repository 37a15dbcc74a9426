/*
 * Reply wrapper whose msg is an object, not a string as in the other replies here. That object
 * holds the authorization header value.
 */
package com.selmerio.yanxi.entity.net;

/**
 * 图片上传授权（user/authorize）
 */
public class Authorization {
    private int code;
    /**
     * Null when the reply has no msg object, so callers check it before reading the header.
     */
    private MsgBean msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * 上传图片时用的 Authorization 头
     */
    public static class MsgBean {
        private String authorization;

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }
    }
}
