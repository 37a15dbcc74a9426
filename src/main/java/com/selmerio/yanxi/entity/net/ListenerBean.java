/*
 * A plain holder for a server response: an int code, a message string and a nested DataBean with
 * an account id, a name and an avatar string. The getters and setters only read and write these
 * fields; nothing is checked or converted, so a field that is never set stays 0 or null.
 */
package com.selmerio.yanxi.entity.net;

/**
 * 默认联系人（嫣汐）的账号
 */
public class ListenerBean {
    private int code;
    private String msg;
    /**
     * Null until set, so check it before reading the account's id, name or avatar.
     */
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
        private String jiduojiduo_id;
        private String name;
        private String avatar;

        public String getJiduojiduo_id() {
            return jiduojiduo_id;
        }

        public void setJiduojiduo_id(String jiduojiduo_id) {
            this.jiduojiduo_id = jiduojiduo_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
