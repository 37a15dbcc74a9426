/*
 * Samples this process's CPU share and memory every 500 ms on the timer thread from
 * HandlerThreadFactory. The task re-posts itself after each run, so one start() keeps it going
 * until stop() removes the pending post. The getters return the latest stored values.
 */
package com.zaltatro.common.app.monitor.sampler;

import android.content.Context;

import com.zaltatro.common.app.monitor.HandlerThreadFactory;
import com.zaltatro.common.app.monitor.MonitorHandler;
import com.zaltatro.common.app.monitor.util.CpuInfoUtil;
import com.zaltatro.common.app.monitor.util.MemoryInfoUtil;
import com.zaltatro.hook.HookSetting;

public class CPUAndMemorySampler {
    private static final int INTERVAL = 500;
    private boolean isLowMem = false;
    private float memThreshold = 0;
    private float cpuRate = 0.f;
    private float memoryUsed = 0.f;
    private float privateDirty = 0.f;

    private long jif = 0;
    private long prevTotalCPUTime = 0;
    private long prevPidCPUTime = 0;

    private Runnable task = new Runnable() {
        public void run() {
            // CPU is sampled only when HookSetting.isHookEnable(8) is false and the remote options
            // ask for CPU recording; memory is read every round.
            if (!HookSetting.isHookEnable(8)) {
                if (MonitorHandler.getInstance().getRemoteOpt().isRecordCPU()) {
                    setProcessCpuRate();
                }
            }
            setMemoryValue();
            pushDelayTask();
        }
    };

    private void pushDelayTask() {
        HandlerThreadFactory.getTimerThreadHandler().postDelayed(task, INTERVAL);
    }

    public boolean isLowMem() {
        return this.isLowMem;
    }

    public float getMemThreshold() {
        return this.memThreshold;
    }

    public long getJif() {
        return this.jif;
    }

    public float getCpuRate() {
        return this.cpuRate;
    }

    public float getMemoryUsed() {
        return this.memoryUsed;
    }

    public void setMemoryUsed(float memoryUsed) {
        this.memoryUsed = memoryUsed;
    }

    public void setPrivateDirty(float mPrivateDirty) {
        this.privateDirty = mPrivateDirty;
    }

    public float getPrivateDirty() {
        return this.privateDirty;
    }

    private void setCpuRate(float rate) {
        // Stores a ratio as a percentage, e.g. 0.05 becomes 5.0.
        this.cpuRate = (100 * rate);
    }

    public void start() {
        pushDelayTask();
    }

    public void stop() {
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(task);
    }

    private void setProcessCpuRate() {
        try {
            long curTotalCPUTime = CpuInfoUtil.getTotalCpuTime();
            long curPidCPUTime = CpuInfoUtil.getAppCpuTime(android.os.Process.myPid());

            // The first read only records a baseline, since a rate needs two samples.
            if (prevTotalCPUTime == 0 || prevPidCPUTime == 0) {
                prevPidCPUTime = curPidCPUTime;
                prevTotalCPUTime = curTotalCPUTime;
            } else {
                // jif holds the raw process CPU time of the latest read, not a difference.
                jif = curPidCPUTime;
                // A zero total delta would divide by zero and a falling process time would give a
                // negative rate, so both report 0.
                if (curTotalCPUTime == prevTotalCPUTime || prevPidCPUTime > curPidCPUTime) {
                    setCpuRate(0);
                } else {
                    // Example: process time 120 to 150 and total 10000 to 10600 give 30/600 =
                    // 0.05, stored as 5.0. A failed read leaves the baselines unchanged.
                    setCpuRate((curPidCPUTime - prevPidCPUTime) / (float) (curTotalCPUTime - prevTotalCPUTime));
                }
                prevPidCPUTime = curPidCPUTime;
                prevTotalCPUTime = curTotalCPUTime;
            }
        } catch (Exception e){
            setCpuRate(0);
        }

    }

    private void setMemoryValue() {
        Context context = MonitorHandler.getInstance().getContext();
        MemoryInfoUtil.MemoryDetail memoryDetail = MemoryInfoUtil.getMemory(context, android.os.Process.myPid());
        // Each value is shifted right by 10, i.e. divided by 1024, e.g. 204800 becomes 200.
        setMemoryUsed(memoryDetail.memoryInfo.getTotalPss() >> 10);
        setPrivateDirty(memoryDetail.memoryInfo.getTotalPrivateDirty() >> 10);
        isLowMem = memoryDetail.isLowMemory;
        memThreshold = memoryDetail.threshold >> 10;
    }
}
