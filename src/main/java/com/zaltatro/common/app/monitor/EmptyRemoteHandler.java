/*
 * A do-nothing implementation of IRemoteOpt: every void method ignores its arguments, every
 * boolean query answers false and the one String query answers null. Callers can therefore invoke
 * the remote interface without a null check when no real remote handler is installed.
 */
package com.zaltatro.common.app.monitor;

import com.zaltatro.common.app.monitor.blockcanary.internal.BlockInfo;
import com.zaltatro.common.app.monitor.component.metrics.MetricsEntity;

public class EmptyRemoteHandler implements IRemoteOpt {
    @Override
    public void initService() {

    }

    @Override
    public boolean disposeService() {
        // Reports false even though there is nothing to release; MonitorHandler.disposeService
        // ignores this value and returns true regardless.
        return false;
    }

    @Override
    public boolean isServerConnect() {
        // Always false here, which keeps MonitorHandler.isRemoteConnect false while this handler
        // is installed.
        return false;
    }

    @Override
    public void record(Object obj, float batteryT, int state) {

    }

    @Override
    public void record(Object object, boolean isRelease, float batteryT, int state) {

    }

    @Override
    public void clear(Object obj) {

    }

    @Override
    public void monitorApm(boolean b, String info) {

    }

    @Override
    public void recordRequest(String url, int errorCode, long contentLength, long serviceTime) {

    }

    @Override
    public void recordTrace(String data) {


    }

    @Override
    public void pushCurrentInfo(int fps) {

    }

    @Override
    public void pushBlockInfo(BlockInfo info) {

    }

    @Override
    public void cleanOldBlockFile() {

    }

    @Override
    public void pushLeakClassName(boolean hasWaitTooLong, boolean isDialog, String simpleClassName) {

    }

    @Override
    public void pushAppInfo() {

    }

    @Override
    public boolean isRecordMemory() {
        // Every record-flag getter here answers false no matter what the matching setter received,
        // because the setters store nothing.
        return false;
    }

    @Override
    public void setRecordCPU(boolean isRecordCPU) {

    }

    @Override
    public void setRecordFPS(boolean isRecordFPS) {

    }

    @Override
    public void setRecordMemory(boolean isRecordMemory) {

    }

    @Override
    public void setRecordThread(boolean isRecordThread) {

    }

    @Override
    public String getDbFolderPath() {
        // Null rather than an empty path, so any caller building a file path from this value must
        // test for null first.
        return null;
    }

    @Override
    public boolean pushConfigJson() {
        return false;
    }

    @Override
    public boolean pushSharedPreferences() {
        return false;
    }

    @Override
    public void pushThreadCreate(String info) {

    }

    @Override
    public boolean isLoadHookDex() {
        // False for both hook queries, and isDexLoaded below answers false for any file name, so
        // no hook code is ever treated as loaded.
        return false;
    }

    @Override
    public boolean isDexLoaded(String fileName) {
        return false;
    }

    @Override
    public void tryLoadDex() {

    }

    @Override
    public void setHookConfig(boolean isLoadHookDex) {

    }

    @Override
    public boolean isRecordCPU() {
        return false;
    }

    @Override
    public boolean isMonitorMode() {
        return false;
    }

    @Override
    public boolean pushAllThreadInfo() {
        return false;
    }

    @Override
    public boolean pushAllWindowName() {
        return false;
    }

    @Override
    public void pushMetricsEntity(MetricsEntity entity) {

    }

    @Override
    public void requestSettingConfig() {

    }
}
