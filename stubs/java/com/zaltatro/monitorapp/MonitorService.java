// Stands in for the separate monitor app's service that com.zaltatro.common.app.monitor.RemoteHandler
// binds (by the action and package the host's IMonitorConfig names). It hands each process an
// IMonitor that keeps what the app pushes, in memory, and logs it; no analysis, no files.
package com.zaltatro.monitorapp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zaltatro.common.app.monitor.IMonitor;
import com.zaltatro.common.app.monitor.IMonitorPool;
import com.zaltatro.common.app.monitor.base.AppInfo;
import com.zaltatro.common.app.monitor.base.MonitorCallback;
import com.zaltatro.common.app.monitor.base.RealInfo;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockConfig;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockInfo;
import com.zaltatro.common.app.monitor.component.CompInfo;
import com.zaltatro.common.app.monitor.component.metrics.MetricsEntity;
import com.zaltatro.common.app.monitor.component.metrics.MetricsWindowNames;
import com.zaltatro.hook.HookPoint;
import com.zaltatro.hook.bitmap.BmpPoint;
import com.zaltatro.hook.io.IOPoint;
import com.zaltatro.hook.provider.ProviderPoint;
import com.zaltatro.hook.view.ViewPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Manifest: {@code <service android:name="com.zaltatro.monitorapp.MonitorService"
 * android:exported="false">} with an intent filter for {@link #ACTION}; the host's
 * IMonitorConfig answers ACTION for getMonitorServiceName and its own package for getMonitorPkgName.
 */
public class MonitorService extends Service {
    public static final String ACTION = "com.zaltatro.monitorapp.MONITOR";
    private static final String TAG = "MonitorService";
    private static final int MAX_RECORDS = 1000;
    private static final List<String> sRecords = Collections.synchronizedList(new ArrayList<String>());

    /**
     * What the monitored processes pushed, oldest first, as "call: values".
     */
    public static List<String> records() {
        synchronized (sRecords) {
            return new ArrayList<>(sRecords);
        }
    }

    private static void keep(String record) {
        Log.d(TAG, record);
        synchronized (sRecords) {
            if (sRecords.size() >= MAX_RECORDS) {
                sRecords.remove(0);
            }
            sRecords.add(record);
        }
    }

    private final IMonitorPool.Stub pool = new IMonitorPool.Stub() {
        @Override
        public IMonitor queryMonitor(String processName, int pid) {
            keep("queryMonitor: " + processName + " " + pid);
            return new Monitor(processName);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        keep("bind: " + intent.getStringExtra("processName") + " " + intent.getStringExtra("packageName"));
        return pool;
    }

    private static final class Monitor extends IMonitor.Stub {
        private final String process;
        private final List<MonitorCallback> listeners = new ArrayList<>();

        Monitor(String process) {
            this.process = process;
        }

        private void k(String call, Object... values) {
            StringBuilder sb = new StringBuilder(call).append(':');
            for (Object v : values) {
                sb.append(' ').append(v);
            }
            keep(sb.append(" [").append(process).append(']').toString());
        }

        @Override public void pushInfo() { k("pushInfo"); }
        @Override public void pushCrashMsg(String stackTrace) { k("pushCrashMsg", stackTrace); }
        @Override public void cleanOldBlockFile() { k("cleanOldBlockFile"); }
        @Override public void setBlockConfig(BlockConfig c) { k("setBlockConfig", c == null ? null : c.provideBlockThreshold); }
        @Override public void pushBlockInfo(BlockInfo blockInfo) { k("pushBlockInfo", blockInfo); }
        @Override public void pushCurrentInfo(RealInfo realInfo) { k("pushCurrentInfo", realInfo); }
        @Override public void pushCompInfo(CompInfo compInfo) { k("pushCompInfo", compInfo); }
        @Override public void pushAppInfo(AppInfo appInfo) { k("pushAppInfo", appInfo); }
        @Override public void pushApmInfo(boolean isPicked, String result) { k("pushApmInfo", isPicked, result); }
        @Override public void pushTraceInfo(String info) { k("pushTraceInfo", info); }
        @Override public void pushConfigJson(String configJson) { k("pushConfigJson", configJson); }
        @Override public void pushSpPath(String spFolderPath) { k("pushSpPath", spFolderPath); }
        @Override public void pushRequestUrl2(String url, int netErrCode, long readContentBytes, long interval) { k("pushRequestUrl2", url, netErrCode, readContentBytes, interval); }
        @Override public void pushRequestUrl(String url, long interval) { k("pushRequestUrl", url, interval); }
        @Override public void pushLeakObj(boolean isDelete, boolean isDialog, String info) { k("pushLeakObj", isDelete, isDialog, info); }
        @Override public void pushThreadCreate(String stack) { k("pushThreadCreate", stack); }
        @Override public void pushAllThreadInfo(String path) { k("pushAllThreadInfo", path); }
        @Override public void pushAllWindowName(MetricsWindowNames names) { k("pushAllWindowName", names); }
        @Override public void pushMetricsEntity(MetricsEntity entity) { k("pushMetricsEntity", entity); }
        @Override public void requestSettingConfig() { k("requestSettingConfig"); }
        @Override public void registerListener(MonitorCallback callBack) { k("registerListener"); listeners.add(callBack); }
        @Override public void unRegisterListener(MonitorCallback callBack) { k("unRegisterListener"); listeners.remove(callBack); }
        @Override public void pushCompStart(String key) { k("pushCompStart", key); }
        @Override public void pushHookPoint(HookPoint point) { k("pushHookPoint", point); }
        @Override public void pushBmpPoint(BmpPoint point) { k("pushBmpPoint", point); }
        @Override public void pushIOPoint(IOPoint point) { k("pushIOPoint", point); }
        @Override public void pushViewPoint(ViewPoint point) { k("pushViewPoint", point); }
        @Override public void pushProviderPoint(ProviderPoint point) { k("pushProviderPoint", point); }
    }
}
