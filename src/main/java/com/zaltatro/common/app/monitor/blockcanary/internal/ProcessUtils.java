package com.zaltatro.common.app.monitor.blockcanary.internal;

import com.zaltatro.common.app.monitor.MonitorHandler;
import com.zaltatro.common.app.monitor.MonitorUtil;

import java.io.BufferedReader;
import java.io.FileReader;

public final class ProcessUtils {
    private static volatile String sProcessName;

    private ProcessUtils() {
    }

    /**
     * The name MonitorHandler found for this process, else the command line from /proc/self.
     */
    public static String myProcessName() {
        if (sProcessName != null) {
            return sProcessName;
        }
        String name = MonitorHandler.getInstance().getCurProcessName();
        if (name == null) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader("/proc/self/cmdline"));
                String line = reader.readLine();
                name = line == null ? null : line.trim().split("\u0000")[0];
            } catch (Exception ignored) {
            } finally {
                MonitorUtil.closeQuietly(reader);
            }
        }
        sProcessName = name;
        return name;
    }
}
