/*
 * Holds a user-profile reply from the open platform: an int status and a data object with id,
 * nickname, sex and picture. Unset object fields stay null, and unset numbers stay 0.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 酷狗开放平台用户信息（status 1 为成功）
 */
public class KugouOpenInfo {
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
         * Declared long rather than int, so ids beyond the int range are kept whole.
         */
        private long userid;
        private String nickname;
        /**
         * A plain int; the shown code gives its values no meaning, and absent reads 0.
         */
        private int sex;
        /**
         * Stored as a raw string with no parsing or checks.
         */
        private String pic;

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
