/*
 * Event holding one success flag from a sign-in made outside the app's own login; the flag is set
 * at construction.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 第三方登录（微信、酷狗等）的结果
 */
public class ThirdLoginEvent {
    private boolean isSuccess;

    public ThirdLoginEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
