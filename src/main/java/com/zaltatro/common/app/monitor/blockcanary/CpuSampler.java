package com.zaltatro.common.app.monitor.blockcanary;

import com.zaltatro.common.app.monitor.MonitorUtil;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Samples the device's and this process's CPU use from /proc during a main-looper message. Each
 * sample covers the time since the previous one; the last MAX_ENTRY_COUNT are kept by time.
 */
class CpuSampler extends AbstractSampler {
    private static final int MAX_ENTRY_COUNT = 10;
    /**
     * A sample with the device's CPU this busy (percent) marks the block as CPU-bound.
     */
    private static final int BUSY_PERCENT = 80;

    private final LinkedHashMap<Long, int[]> mCpuInfoEntries = new LinkedHashMap<>();
    private long mPrevTotal = 0;
    private long mPrevIdle = 0;
    private long mPrevIoWait = 0;
    private long mPrevApp = 0;

    CpuSampler(long sampleInterval) {
        super(sampleInterval);
    }

    @Override
    void start() {
        super.start();
        mPrevTotal = 0;
    }

    /**
     * True when a sample taken during the message saw the device's CPU at BUSY_PERCENT or more.
     */
    boolean isCpuBusy(long start, long end) {
        synchronized (mCpuInfoEntries) {
            for (Map.Entry<Long, int[]> entry : mCpuInfoEntries.entrySet()) {
                long time = entry.getKey();
                if (start < time && time < end && entry.getValue()[0] >= BUSY_PERCENT) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One line a sample: "time cpu:x% app:y% iowait:z%".
     */
    String getCpuRateInfo() {
        StringBuilder sb = new StringBuilder();
        synchronized (mCpuInfoEntries) {
            for (Map.Entry<Long, int[]> entry : mCpuInfoEntries.entrySet()) {
                int[] rate = entry.getValue();
                sb.append(BlockInfo.TIME_FORMATTER.format(entry.getKey()))
                        .append(" cpu:").append(rate[0]).append('%')
                        .append(" app:").append(rate[1]).append('%')
                        .append(" iowait:").append(rate[2]).append("%\r\n");
            }
        }
        return sb.toString();
    }

    @Override
    protected void doSample() {
        String cpu = readFirstLine("/proc/stat");
        if (cpu == null || !cpu.startsWith("cpu")) {
            return;
        }
        // cpu user nice system idle iowait irq softirq ...
        String[] f = cpu.trim().split("\\s+");
        if (f.length < 8) {
            return;
        }
        long idle = parse(f[4]);
        long ioWait = parse(f[5]);
        long total = 0;
        for (int i = 1; i < f.length; i++) {
            total += parse(f[i]);
        }
        long app = appTime();
        if (mPrevTotal != 0 && total > mPrevTotal) {
            long delta = total - mPrevTotal;
            int[] rate = new int[]{
                    (int) ((delta - (idle - mPrevIdle)) * 100 / delta),
                    (int) (Math.max(0, app - mPrevApp) * 100 / delta),
                    (int) ((ioWait - mPrevIoWait) * 100 / delta)};
            synchronized (mCpuInfoEntries) {
                if (mCpuInfoEntries.size() >= MAX_ENTRY_COUNT) {
                    mCpuInfoEntries.remove(mCpuInfoEntries.keySet().iterator().next());
                }
                mCpuInfoEntries.put(System.currentTimeMillis(), rate);
            }
        }
        mPrevTotal = total;
        mPrevIdle = idle;
        mPrevIoWait = ioWait;
        mPrevApp = app;
    }

    private static long appTime() {
        String stat = readFirstLine("/proc/" + android.os.Process.myPid() + "/stat");
        if (stat == null) {
            return 0;
        }
        String[] f = stat.substring(stat.lastIndexOf(')') + 2).trim().split("\\s+");
        // utime and stime are fields 14 and 15; f[0] is field 3.
        return f.length > 12 ? parse(f[11]) + parse(f[12]) : 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path), 1024);
            return reader.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            MonitorUtil.closeQuietly(reader);
        }
    }
}
