/*
 * Sets up main-thread stall monitoring once and routes each detected stall to reporting. initBlock
 * stores the properties in the static sContext and installs an interceptor. initSample then builds
 * the stack and CPU samplers and a LooperMonitor whose listener turns a stall's time window into
 * light stack lists or a full BlockInfo. startBlockMonitoring hooks that monitor into the main
 * looper. The interceptor forwards full reports to the remote side and light stacks to the server
 * side, and it can unhook the looper again.
 */
package com.zaltatro.common.app.monitor.blockcanary;

import android.content.Context;
import android.os.Looper;

import com.zaltatro.common.app.monitor.HandlerThreadFactory;
import com.zaltatro.common.app.monitor.MonitorHandler;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockConfig;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockInfo;
import com.zaltatro.common.app.monitor.blockcanary.internal.PerformanceUtils;
import com.zaltatro.common.app.monitor.blockcanary.internal.ProcessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Main Entry For BlockHandler
 */
public final class BlockHandler {

    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully built object to other threads.
     */
    private volatile static BlockHandler sInstance;
    /**
     * Shared by the static accessors and the listener. initBlock sets it before initSample reads
     * the dump interval and thresholds from it, so the order of those calls matters.
     */
    private static BlockProperties sContext;

    private BlockInterceptor blockInterceptor;

    private LooperMonitor monitor;

    /**
     * Package-visible; created in initSample and queried by the looper listener for samples inside
     * each stall's time window.
     */
    StackSampler stackSampler;
    CpuSampler cpuSampler;
    
    /**
     * Guards initBlock so that only the first call does any setup, even when several threads race.
     */
    private AtomicBoolean isInit = new AtomicBoolean(false);

    private BlockHandler() {
    }

    public static BlockHandler getInstance() {
        if (sInstance == null) {
            synchronized (BlockHandler.class) {
                if (sInstance == null) {
                    sInstance = new BlockHandler();
                }
            }
        }
        return sInstance;
    }

    public void initBlock() {
    	// compareAndSet flips false to true only once; later calls return at once, so the samplers
    	// and the timer task are not built twice.
    	if (!isInit.compareAndSet(false, true)) {
    		return;
    	}

        BlockProperties.init(MonitorHandler.getInstance().getContext(), new KGBlockProperties());
            setContext(KGBlockProperties.get());
            // Light stacks go to the server side. If it then reports that pushing is not allowed
            // and the remote side is not connected, monitoring is switched off by removing the
            // looper logger, and nothing here starts it again.
            setBlockInterceptor(new BlockInterceptor() {
                @Override
                public void onBlock(Context context, BlockInfo blockInfo) {
                    // upload
                    MonitorHandler.getInstance().getRemoteOpt().pushBlockInfo(blockInfo);
                }

                @Override
                public void onLightBlock(List<String> lightTreadStack) {
                    MonitorHandler.getInstance().getServerOpt().onBlock(lightTreadStack);
                    boolean allowPush = MonitorHandler.getInstance().getServerOpt().isAllowPush();
					boolean serverConnect = MonitorHandler.getInstance().getRemoteOpt().isServerConnect();
					if (!allowPush && !serverConnect) {
						stopBlockMonitoring();
					}
                }
            });

        // initSample must run before startBlockMonitoring, which reads the monitor that initSample
        // creates.
        initSample();
        startBlockMonitoring();
    }

    private void initSample() {
        stackSampler = new StackSampler(
                Looper.getMainLooper().getThread(),
                sContext.provideDumpInterval());
        cpuSampler = new CpuSampler(sContext.provideDumpInterval());

        // The monitor receives the block threshold and the stop-when-debugging flag from sContext,
        // read once at this point.
        setMonitor(new LooperMonitor(new LooperMonitor.BlockListener() {
            // Receives the wall-clock and thread-time bounds of a slow message. Only samples taken
            // strictly between realStartTime and realTimeEnd are used, and an empty result
            // triggers no callback.
            @Override
            public void onBlockEvent(long realStartTime, long realTimeEnd, long threadTimeStart, long threadTimeEnd) {
                // Get recent thread-stack entries and cpu usage
                if (BlockProperties.isIsLightModeOn()) {
                    List<String> lightStackEntries = stackSampler.getLightTreadStack(realStartTime, realTimeEnd);
                    if (!lightStackEntries.isEmpty()) {
                        blockInterceptor.onLightBlock(lightStackEntries);
                    }
                }

                if (BlockProperties.isIsRemoteModeOn()) {
                    ArrayList<String> threadStackEntries = stackSampler.getThreadStackEntries(realStartTime, realTimeEnd);
                    if (!threadStackEntries.isEmpty()) {
                        // Builds a report from device context, memory, the main-thread cost,
                        // whether the CPU was busy in the window and the recent CPU rate;
                        // flushString is called last, after all fields are set.
                        BlockInfo blockInfo = BlockInfo.newInstance(
                                BlockHandler.getContext().provideContext(),
                                BlockHandler.getContext().provideUid(),
                                ProcessUtils.myProcessName(),
                                BlockHandler.getContext().provideNetworkType(),
                                String.valueOf(PerformanceUtils.getFreeMemory()),
                                String.valueOf(PerformanceUtils.getTotalMemory()))
                            .setMainThreadTimeCost(realStartTime, realTimeEnd, threadTimeStart, threadTimeEnd)
                            .setCpuBusyFlag(cpuSampler.isCpuBusy(realStartTime, realTimeEnd))
                            .setRecentCpuRate(cpuSampler.getCpuRateInfo())
                            .setThreadStackEntries(threadStackEntries)
                            .flushString();

                        blockInterceptor.onBlock(BlockHandler.getContext().provideContext(), blockInfo);
                    }
                }
            }
        }, getContext().provideBlockThreshold(), getContext().stopWhenDebugging()));

        // Ten seconds (10 * 1000 ms) after setup, old block files are cleaned once on the timer
        // thread rather than the main thread.
        HandlerThreadFactory.getTimerThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MonitorHandler.getInstance().getRemoteOpt().cleanOldBlockFile();
            }
        }, 10 * 1000);
    }

    public static void setContext(BlockProperties ct) {
        sContext = ct;
    }

    public static BlockProperties getContext() {
        return sContext;
    }

    public void setBlockInterceptor(BlockInterceptor blockInterceptor) {
        this.blockInterceptor = blockInterceptor;
    }

    private void setMonitor(LooperMonitor looperPrinter) {
        monitor = looperPrinter;
    }

    public void startBlockMonitoring() {
        // Looper.setMessageLogging makes the main looper pass its before and after dispatch log
        // lines to the monitor's printer, which is how stalls are timed; stopBlockMonitoring
        // passes null to remove it. This method requires initBlock to have created the monitor
        // first.
        Looper.getMainLooper().setMessageLogging(monitor.looperPrinter);
    }

    public void stopBlockMonitoring() {
        Looper.getMainLooper().setMessageLogging(null);
    }

    long getSampleDelay() {
        // Returns 80% of the block threshold; for example, a 1000 ms threshold gives 800 ms.
        return (long) (BlockHandler.getContext().provideBlockThreshold() * 0.8f);
    }

  /*
   * 配置实例
   */
    public static BlockConfig buildConfig(BlockProperties context) {
        // Copies every property into a new BlockConfig. Both lists are copied into new ArrayLists
        // so later changes to the source lists don't reach the config, a null list stays null, and
        // zip is always false.
        BlockConfig config = new BlockConfig();
        config.provideQualifier = context.provideQualifier();
        config.uid = context.provideUid();
        config.netWorkType = context.provideNetworkType();
        config.monitorDuration = context.provideMonitorDuration();
        config.provideBlockThreshold = context.provideBlockThreshold();
        config.dumpInterval = context.provideDumpInterval();
        config.providePath = context.providePath();
        config.displayNotification = context.displayNotification();
        config.zip = false;
        config.concernPackages = context.concernPackages() == null ? null : new ArrayList<>(context.concernPackages());
        config.filterNonConcernStack = context.filterNonConcernStack();
        config.provideWhiteList = context.provideWhiteList() == null ? null : new ArrayList<>(context.provideWhiteList());
        config.deleteFilesInWhiteList = context.deleteFilesInWhiteList();
        config.stopWhenDebugging = context.stopWhenDebugging();
        return config;
    }
}
