/*
 * Reply with only an int code and a string msg, and no data. Unset, code is 0 and msg is null.
 */
package com.selmerio.yanxi.entity.net;

/**
 * 每日首次登录领金币的结果
 */
public class FirstLogin {
    private int code;
    private String msg;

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
}
