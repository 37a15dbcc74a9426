/*
 * Reports timing for loading one user avatar through the shared ApmMgrDelegate, always under the
 * same ApmDataEnum and the same -2L argument. Ending is deferred: waitForEnd arms it, and a later
 * finishLoadPic then records the picture source and ends the measurement, while end() ends it at
 * once. realEnd clears isCanEnd, so another finishLoadPic does not end again until waitForEnd is
 * called again.
 */
package com.zaltatro.apmlib.apm.support;

import com.zaltatro.apmlib.apm.ApmDataEnum;
import com.zaltatro.apmlib.apm.ApmMgrDelegate;

public class UserHeadApmSupporter {

    private final ApmDataEnum apmDataEnum;
    private final ApmMgrDelegate delegate;
    private boolean isCanEnd = false;
    private boolean isDefaultPic;

    public UserHeadApmSupporter(ApmDataEnum apmDataEnum) {
        this.apmDataEnum = apmDataEnum;
        delegate = ApmMgrDelegate.getInstance();
    }

    public void start() {
        delegate.start(apmDataEnum, -2L);
    }

    public void startRequest() {
        delegate.startRequest(apmDataEnum, -2L);
    }

    /**
     * The success flag is recorded before the request is closed.
     */
    public void endRequest(boolean isNoError) {
        delegate.successed(apmDataEnum, isNoError);
        delegate.endRequest(apmDataEnum, -2L);
    }

    /**
     * Without an earlier waitForEnd this only stores the flag, which end() uses later.
     */
    public synchronized void finishLoadPic(boolean isDefaultPic) {
        this.isDefaultPic = isDefaultPic;
        if (isCanEnd) {
            realEnd(isDefaultPic);
        }
    }

    private void realEnd(boolean isDefaultPic) {
        /* 头像图片来源 */
        setFS_ie_isDefaultPic(isDefaultPic);
        delegate.end(apmDataEnum, -2L);
        isCanEnd = false;
    }


    public void noNeedRequest() {
        delegate.updateNoNeedDelayTime(apmDataEnum);
    }

    private void setFS_ie_isDefaultPic(boolean isDefaultPic) {
        int fsValue;
        // fs is 10 when the default picture was shown and 9 otherwise.
        fsValue = isDefaultPic ? 10 : 9;
        delegate.addKeyValue(apmDataEnum, "fs", String.valueOf(fsValue));
    }


    /* 非网络文件时直接标记成功 */
    public void setState2_ie_isNetFile(boolean isNetFile) {
        int stateValue;
        // state_2 is 3 for a network file and 1 otherwise.
        stateValue = isNetFile ? 3 : 1;
        if (!isNetFile) {
            delegate.successed(apmDataEnum, true);
        }
        delegate.addKeyValue(apmDataEnum, "state_2", String.valueOf(stateValue));
    }

    public synchronized void end() {
        // Uses the flag from the last finishLoadPic, or false if none was called.
        realEnd(isDefaultPic);
    }

    public synchronized void waitForEnd() {
        isCanEnd = true;
    }
}
