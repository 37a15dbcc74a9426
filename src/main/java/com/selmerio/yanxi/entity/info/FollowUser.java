/*
 * Mirrors the recommended-follow reply in three levels: a top-level code and msg, a data object,
 * and inside it a list of users. Nothing is filled in by this class, so any object field the reply
 * lacks stays null. Callers must check data and then recuser before iterating.
 */
package com.selmerio.yanxi.entity.info;

import java.util.List;

/**
 * 推荐关注的用户列表（community/followUserNew）
 */
public class FollowUser {
    /**
     * Unset, this int is 0, so a missing code cannot be told apart from a code of 0.
     */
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
        /**
         * Null until setRecuser is called; an empty list and a null list are different cases for
         * callers.
         */
        private List<RecuserBean> recuser;

        public List<RecuserBean> getRecuser() {
            return recuser;
        }

        public void setRecuser(List<RecuserBean> recuser) {
            this.recuser = recuser;
        }

        /**
         * 推荐关注的用户
         */
        public static class RecuserBean {
            /**
             * Integer key of the user; int, so it reads 0 when absent.
             */
            private int pk;
            private String realname;
            private String headimg;
            private String intro;
            /**
             * Kept as an int, not a boolean, so whatever number the reply carries is stored
             * unchanged.
             */
            private int isFollow;
            /**
             * Like every int field here, it defaults to 0, which looks the same as a real count of
             * zero.
             */
            private int worksnumber;

            public int getPk() {
                return pk;
            }

            public void setPk(int pk) {
                this.pk = pk;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public int getWorksnumber() {
                return worksnumber;
            }

            public void setWorksnumber(int worksnumber) {
                this.worksnumber = worksnumber;
            }
        }
    }
}
