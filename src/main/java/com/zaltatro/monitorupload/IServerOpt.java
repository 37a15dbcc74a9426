/*
 * Full set of monitoring operations: recording, page, leak, block, battery and request reports.
 * ServerHandler checks each report against its limits and forwards it to the IKGUpload given
 * through setUpload. EmptyServerHandler ignores every call, and ServerPushStrategy picks between
 * the two.
 */
package com.zaltatro.monitorupload;

import com.zaltatro.monitorupload.comp.LightCompRecord;

import java.util.List;

public interface IServerOpt extends IBasicOpt {
    /**
     * ServerHandler treats this shorter overload as the other one with byTouch set to false.
     */
    void record(Object ctx, float paramT, int armSetModel);

    void record(Object ctx, boolean byTouch, float paramT, int armSetModel);

    void setMonitorPageInfo(boolean enable);

    void setMonitorBattery(boolean enable);

    boolean isAllowPush();

    void pushLightMetricsEntity(boolean isActivity, String pageName, String activityName, LightCompRecord.LightJankyEntity e);

    void pushLeakClassName(boolean activeDetachTo0, String className);

    /**
     * ServerHandler uses only the first entry of watchTrace to identify a block.
     */
    void onBlock(List<String> watchTrace);

    void pushPageBasicInfo(boolean isActivity, boolean interpreter, String pageName);

    void pushPageBattery(boolean onResume, boolean byUser, String pageName, String activityName);

    void pushRequestInfo(String requestUrl, int interval, int errorCode, long contentLength);

    void setUpload(IKGUpload upload);
}
