/*
 * Feeds block detection with values read at each call from the MonitorHandler singleton,
 * MonitorProperties and the context given to BlockProperties.init, so those must be set up before
 * the detector queries them.
 */
package com.zaltatro.common.app.monitor.blockcanary;

import com.zaltatro.apmlib.common.NetworkUtils;
import com.zaltatro.common.app.monitor.IMonitorConfig;
import com.zaltatro.common.app.monitor.MonitorHandler;
import com.zaltatro.common.app.monitor.config.MonitorProperties;

import java.util.Collections;
import java.util.List;

/**
 * The app's block settings: threshold from MonitorProperties, user, version and paths from the
 * host's IMonitorConfig, the app's own package as the one of concern.
 */
public class KGBlockProperties extends BlockProperties {

    @Override
    public String provideQualifier() {
        return MonitorHandler.getInstance().getMonitorConfig().getVersion();
    }

    @Override
    public String provideUid() {
        return MonitorHandler.getInstance().getMonitorConfig().getProvideUID();
    }

    @Override
    public String provideNetworkType() {
        return NetworkUtils.getNetworkType(provideContext());
    }

    @Override
    public int provideBlockThreshold() {
        // The base provideDumpInterval returns this value, so it sets the sampling interval too.
        return MonitorProperties.getInstance().getBlockThreshold();
    }

    @Override
    public String providePath() {
        IMonitorConfig config = MonitorHandler.getInstance().getMonitorConfig();
        // Concatenated without adding a separator: a root of "/data/monitor/" yields
        // "/data/monitor/block/", so the root needs its trailing slash.
        return config.getRootPath() + "block/";
    }

    @Override
    public List<String> concernPackages() {
        return Collections.singletonList(provideContext().getPackageName());
    }
}
