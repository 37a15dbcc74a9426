/*
 * Event with two flags. The one-argument constructor leaves isRefresh false, so only the
 * two-argument form can ask receivers to refresh.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 登录状态变化：isLogIn 登录/登出；isRefresh 为 true 时收到的页面刷新数据（默认不刷新）
 */
public class LogInStateEvent {
    private boolean isLogIn;
    /**
     * Defaults to false unless set through the second constructor or setRefresh.
     */
    private boolean isRefresh;

    public LogInStateEvent(boolean isLogIn) {
        this.isLogIn = isLogIn;
    }

    public LogInStateEvent(boolean isLogIn, boolean isRefresh) {
        this.isLogIn = isLogIn;
        this.isRefresh = isRefresh;
    }

    public boolean isLogIn() {
        return isLogIn;
    }

    public void setLogIn(boolean isLogIn) {
        this.isLogIn = isLogIn;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
