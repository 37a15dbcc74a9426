/*
 * Carries the isFromMine and isFans flags and a count, all supplied together by the only
 * constructor; the setters can change each one afterward.
 */
package com.selmerio.yanxi.entity.info;

//更新或者取消关注别人事件
public class UpdateFansOrFollowEvent {
    /**
     * These initial values are always replaced, because the sole constructor assigns all three
     * fields.
     */
    private boolean isFromMine = false;
    private boolean isFans = false;
    private int count = 0;

    public UpdateFansOrFollowEvent(boolean isFromMine, boolean isFans, int count) {
        this.isFromMine = isFromMine;
        this.isFans = isFans;
        this.count = count;
    }

    public boolean isFromMine() {
        return isFromMine;
    }

    public void setFromMine(boolean fromMine) {
        isFromMine = fromMine;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
