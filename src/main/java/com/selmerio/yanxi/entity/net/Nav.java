/*
 * A plain holder for a response with an int code, a message, a logo string and a nested SmBean
 * that carries a gold count and a member_snap string. The accessors store values exactly as given,
 * so unset fields stay 0 or null.
 */
package com.selmerio.yanxi.entity.net;

/**
 * 导航栏信息：logo 与金币
 */
public class Nav {
    private int code;
    private String msg;
    private String logo;
    /**
     * Null until set, so getSm() needs a null check before getGold().
     */
    private SmBean sm;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public SmBean getSm() {
        return sm;
    }

    public void setSm(SmBean sm) {
        this.sm = sm;
    }

    public static class SmBean {
        private int gold;
        private String member_snap;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public String getMember_snap() {
            return member_snap;
        }

        public void setMember_snap(String member_snap) {
            this.member_snap = member_snap;
        }
    }
}
