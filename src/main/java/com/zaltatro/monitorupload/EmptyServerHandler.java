/*
 * Implements every monitoring operation as a no-op, so when monitoring is switched off callers can
 * keep calling it without null checks. Its status methods all return false, which tells callers
 * there is no connection and no pushing.
 */
package com.zaltatro.monitorupload;

import com.zaltatro.monitorupload.comp.LightCompRecord;

import java.util.List;

public class EmptyServerHandler implements IServerOpt {

  @Override
  public void initService() {
  }

  @Override
  public boolean disposeService() {
    return false;
  }

  @Override
  public boolean isServerConnect() {
    // Callers that gate on this see no connection and skip their push work.
    return false;
  }

  @Override
  public void record(Object ctx, float paramT, int armSetModel) {
  }

  @Override
  public void record(Object ctx, boolean byTouch, float paramT, int armSetModel) {
  }

  @Override
  public void setMonitorPageInfo(boolean enable) {
  }

  @Override
  public void setMonitorBattery(boolean enable) {
  }

  @Override
  public void clear(Object ctx) {
  }

  @Override
  public boolean isAllowPush() {
    // Refuses every push, matching an exhausted push budget in the real handler.
    return false;
  }

  @Override
  public void pushLightMetricsEntity(boolean isActivity, String pageName,
      String activityName, LightCompRecord.LightJankyEntity lightJankyEntity) {
  }

  @Override
  public void pushLeakClassName(boolean activeDetachTo0, String className) {
  }

  @Override
  public void onBlock(List<String> stackList) {
  }

  @Override
  public void pushPageBasicInfo(boolean isActivity, boolean interpreter, String pageName) {
  }

  @Override
  public void pushPageBattery(boolean onResume, boolean byUser, String pageName, String activityName) {
  }

  @Override
  public void pushRequestInfo(String requestUrl, int interval, int errorCode, long contentLength) {
  }

  /**
   * The upload is dropped, so nothing here ever reaches a backend.
   */
  @Override
  public void setUpload(IKGUpload upload) {
  }
}
