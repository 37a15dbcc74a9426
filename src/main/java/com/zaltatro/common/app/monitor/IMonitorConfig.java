/*
 * Contract through which the host app gives the monitor its application context, process names,
 * storage root, version strings, feature switches, thresholds and upload implementation, and
 * through which config keys and SQL statements are passed back to it, each answered with a
 * boolean.
 */
package com.zaltatro.common.app.monitor;

import android.content.Context;

import com.zaltatro.monitorupload.IKGUpload;

public interface IMonitorConfig {
    Context getApplicationContext();

    String getProvideUID();

    String getMonitorPkgName();

    String getMonitorServiceName();

    boolean monitorPageInfo();

    boolean monitorNetwork();

    boolean monitorBattery();

    String getMainProcessName();

    String[] getAllProcessName();

    String getRootPath();

    boolean canUseMonitor();

    boolean canUseUploadService();

    int getBatteryUsageThreshold();

    int getBatteryMonitorInterval();

    String getVersion();

    String getGitVersion();

    String getAllConfig();

    boolean onUpdateConfig(String key, String value);

    boolean onUpdateDbBySql(String dbName, String sql);

    boolean isDebugMode();

    IKGUpload getUploadImpl();
}
