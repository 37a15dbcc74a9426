/*
 * Process-wide singleton that fans monitoring calls out to two handlers, a remote one and an
 * upload one. init must run first, on the main thread, to store the config; initService then
 * resolves the current process name and replaces the default handlers with whatever the strategies
 * choose, remote before upload. Later record and clear calls go to both handlers, tagged with the
 * last battery value set.
 */
package com.zaltatro.common.app.monitor;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zaltatro.common.app.monitor.blockcanary.BlockHandler;
import com.zaltatro.common.app.monitor.leakcheck.RefWatcher;
import com.zaltatro.monitorupload.EmptyServerHandler;
import com.zaltatro.monitorupload.IBasicOpt;
import com.zaltatro.monitorupload.IServerOpt;
import com.zaltatro.monitorupload.ServerHandler;
import com.zaltatro.monitorupload.ServerPushStrategy;

public final class MonitorHandler implements IBasicOpt {

    private IMonitorConfig monitorConfig;
    private Context context;
    private String[] processNameArr;
    private String curProcessName;
    private IServerOpt serverOpt = new EmptyServerHandler();
    private IRemoteOpt remoteOpt = new EmptyRemoteHandler();
    /**
     * -1 until setBatteryT is called; every record call forwards the current value to both
     * handlers.
     */
    private float batteryT = -1;

    public static MonitorHandler getInstance() {
        return MonitorHandlerHolder.INSTANCE;
    }

    public void init(IMonitorConfig config) {
        // Runs before isDebug is copied from the config, so it uses the previous value, which is
        // true by default.
        MonitorUtil.assertMainThread();
        monitorConfig = config;
        context = config.getApplicationContext();
        MonitorUtil.isDebug = config.isDebugMode();
        processNameArr = config.getAllProcessName();
    }

    public Context getContext() {
        return context;
    }

    public IMonitorConfig getMonitorConfig() {
        return monitorConfig;
    }

    /**
     * 初始化服务
     */
    @Override
    public void initService() {
        // Without a prior init call this does nothing and the default handlers stay in place.
        if (monitorConfig != null) {
            int myPid = android.os.Process.myPid();
            // May be null when the pid is not among the running app processes.
            curProcessName = MonitorUtil.getCurProcessName(context, myPid);
            initRemoteService();
            initUploadService();
        }
    }

    @NonNull
    public IServerOpt getServerOpt() {
        return serverOpt;
    }

    @NonNull
    public IRemoteOpt getRemoteOpt() {
        return remoteOpt;
    }

    @Deprecated
    public void monitorApm(boolean monitor, String data) {
        remoteOpt.monitorApm(monitor, data);
    }

    @Deprecated
    public void bindService() {
        initService();
    }

    public void setBatteryT(float batteryT) {
        this.batteryT = batteryT;
    }

    private void initUploadService() {
        serverOpt = new ServerPushStrategy().getOpt(monitorConfig.canUseUploadService());
        // Only a ServerHandler is started and configured, and only then is block detection
        // started; any other choice receives just the upload implementation below.
        if (serverOpt instanceof ServerHandler) {
            serverOpt.initService();
            serverOpt.setMonitorPageInfo(monitorConfig.monitorPageInfo());
            serverOpt.setMonitorBattery(monitorConfig.monitorBattery());
            BlockHandler.getInstance().initBlock();
        }
        serverOpt.setUpload(monitorConfig.getUploadImpl());
    }

    private void initRemoteService() {
        remoteOpt = new RemotePushStrategy().getOpt(monitorConfig.canUseMonitor());
        remoteOpt.initService();
    }

    @Override
    public boolean disposeService() {
        if (remoteOpt != null) remoteOpt.disposeService();
        if (serverOpt != null) serverOpt.disposeService();
        // True whatever either handler reports.
        return true;
    }

    @Deprecated
    public boolean unBindService() {
        return disposeService();
    }

    @Deprecated
    public void recordRequest(String url) {
        // Fills errorCode and contentLength with 0 and serviceTime with -1.
        getRemoteOpt().recordRequest(url, 0, 0, -1);
    }

    @Deprecated
    public void recordTrace(String data) {
        getRemoteOpt().recordTrace(data);
    }

    @Override
    public boolean isServerConnect() {
        return isRemoteConnect() || isUploadServerConnect();
    }

    public boolean isRemoteConnect() {
        return remoteOpt != null && remoteOpt.isServerConnect();
    }

    public boolean isUploadServerConnect() {
        return serverOpt != null && serverOpt.isServerConnect();
    }

    public void record(Object object, int type) {
        remoteOpt.record(object, batteryT, type);
        serverOpt.record(object, batteryT, type);
    }

    public void record(Object object, boolean isRelease, int type) {
        remoteOpt.record(object, isRelease, batteryT, type);
        serverOpt.record(object, isRelease, batteryT, type);
    }

    @Override
    public void clear(Object object) {
        remoteOpt.clear(object);
        serverOpt.clear(object);
    }

    public void leakWatch(boolean isWatchForWindowWaitTooLong, Object object) {
        // Delegates to the RefWatcher singleton; this class keeps no record of watched objects.
        RefWatcher.getInstance().watch(isWatchForWindowWaitTooLong, object);
    }

    public String[] getProcessNameArr() {
        return processNameArr;
    }

    public String getCurProcessName() {
        return curProcessName;
    }

    private static class MonitorHandlerHolder {
        /**
         * The holder class loads on the first getInstance call, so the instance is created lazily,
         * and class initialization ensures it is built only once even under concurrent calls.
         */
        @SuppressLint("StaticFieldLeak")
        static final MonitorHandler INSTANCE = new MonitorHandler();
    }
}
