/*
 * Backend that ServerHandler forwards filtered monitoring data to.
 */
package com.zaltatro.monitorupload;

public interface IKGUpload {

    /**
     * A true result is what makes ServerHandler count a metrics push against its budget.
     */
    boolean pushMetrics(boolean onResume, String pageName, String activityName, float twoPrateJanky, float frozenRate, float batteryDiffSum, int pageScore);

    void pushLeakClassName(String className);

    /**
     * ServerHandler passes the absolute hash of the first trace line, with that line as stackInfo.
     */
    void pushBlock(int hashCode, String stackInfo);

    boolean pushSuccessTraffic(String requestUrl, int interval, long contentLength);

    boolean pushErrTraffic(String requestUrl, int interval, int errorCode);

    void pushPageInfo(boolean isActivity, boolean interpreter, String pageName);

    void pushPageBattery(boolean onResume, boolean byUser, String pageName, String activityName);
}
