/*
 * Measures frame jank and battery change for each activity or fragment visit and reports them
 * through IServerOpt. record takes CompState codes on the main thread. On resume it snapshots the
 * window's running frame counters from a FrameMetricsAggregator under a key for that object. On
 * pause it subtracts the snapshot from the current counters and pushes the difference.
 * allMetricsDetail and the aggregator are the shared state; dispose clears the map and stops the
 * aggregator. Page-info and battery pushes happen only after their setters turn them on.
 */
package com.zaltatro.monitorupload.comp;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaltatro.common.app.monitor.component.metrics.JankyEntity;
import com.zaltatro.modulemonitor.FrameMetricsAggregator;
import com.zaltatro.monitorupload.IServerOpt;

import java.util.HashMap;
import java.util.Map;

public class LightCompRecord {
    
    /**
     * Makes dispose run its cleanup at most once.
     */
    private boolean isDisposed = false;
    /**
     * Both flags start false, so no page-info or battery push happens until setEnablePageInfo or
     * setMonitorBattery turns them on.
     */
    private boolean enablePageInfo = false;
    private boolean enableBattery = false;

    private final IServerOpt serverOpt;

    private FrameMetricsAggregator frameMetricsHub;
    /**
     * Maps each window to its page keys (from genKey), each holding the counters snapshotted at
     * resume. unRegister drops a window once its last key is removed.
     */
    private Map<Window, Map<String, LightJankyEntity>> allMetricsDetail = new HashMap<>();

    public LightCompRecord(IServerOpt serverOpt) {
        frameMetricsHub =  new FrameMetricsAggregator(0);
        frameMetricsHub.setLightRecord(true);
        this.serverOpt = serverOpt;
    }

    public void record(Object obj, int status, float batteryT) {
        // Calls from other threads are dropped, so these plain HashMaps are only touched from the
        // main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        Window window = getWindow(obj);
        // Anything without a window, such as an object that is neither an Activity nor a Fragment,
        // or a fragment with no host activity, is ignored here.
        if (window == null) return;

        String className = obj.getClass().getName();
        String activityName = className;

        boolean isActivity = true;
        if (obj instanceof Fragment) {
            isActivity = false;
            FragmentActivity activity = ((Fragment) obj).getActivity();
            if (activity != null) {
                activityName = activity.getClass().getName();
            } else {
                activityName = "Null";
            }
        } else if (obj instanceof Activity) {
            // activityName and isActivity already describe the activity itself
        } else {
            isActivity = false;
            activityName = "Null";
        }
        switch (status) {
            // Attach and detach add or remove the whole window in the aggregator, whatever
            // snapshots are still stored for it.
            case CompState.ATTACHED_TO_WINDOW:
                frameMetricsHub.add(window);
                break;
            case CompState.DETACHED_TO_WINDOW:
                frameMetricsHub.remove(window);
                break;

            // Fragment attach and activity create report created=true; fragment detach and
            // activity destroy report detached=true.
            case CompState.FRAGMENT_ATTACHED:
                pushPageBasicInfo(false, true, className);
                break;
            
            // Pushes the resume battery event before taking the frame snapshot.
            case CompState.FRAGMENT_RESUME:
            case CompState.ACTIVITY_RESUME:
                pushPageBattery(isActivity, className, activityName, true);
                register(window, genKey(obj), batteryT);
                break;

        case CompState.FRAGMENT_PAUSE:
        case CompState.ACTIVITY_PAUSE:
            // The result is null when there was no earlier snapshot for this key, or below API 24;
            // the page-info and battery pushes still happen.
            LightJankyEntity jankyEntity = unRegister(window, genKey(obj), batteryT);
            if (jankyEntity != null) {
                serverOpt.pushLightMetricsEntity(isActivity, className, activityName, jankyEntity);
            }
            pushPageBasicInfo(false, false, className);
            pushPageBattery(isActivity, className, activityName, false);
            break;

        case CompState.FRAGMENT_DETACHED:
            pushPageBasicInfo(true, false, className);
            break;

        case CompState.ACTIVITY_CREATE:
            pushPageBasicInfo(false, true, className);
            break;

        case CompState.ACTIVITY_DESTROY:
            pushPageBasicInfo(true, false, className);
            break;
        default:
            break;
        }
    }

    private void pushPageBattery(boolean isActivity, String className, String activityName, boolean isResume) {
        if (enableBattery) {
            serverOpt.pushPageBattery(isActivity, isResume, className, activityName);
        }
    }

    private void pushPageBasicInfo(boolean isDetached, boolean isCreated, String className) {
        if (enablePageInfo) {
            serverOpt.pushPageBasicInfo(isDetached, isCreated, className);
        }
    }

    public void setEnablePageInfo(boolean enabled) {
        this.enablePageInfo = enabled;
    }
    public void setMonitorBattery(boolean monitor) {
        this.enableBattery = monitor;
    }

    /**
     * Adds the hash code so two instances of one class on the same window get separate snapshots.
     * Two instances with equal hash codes would share one key.
     */
    private String genKey(Object obj) {
        return obj.getClass().getName() + "@" + obj.hashCode();
    }

    private void register(Window window, String key, float startBatteryT) {
        if (window == null) return;
        // Per-window frame metrics need API 24 (N), so older devices record nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        if (!frameMetricsHub.isWindowAdded(window)) {
            frameMetricsHub.add(window);
        }

        Map<String, LightJankyEntity> windowMetricsDetail = allMetricsDetail.get(window);
        if (windowMetricsDetail == null) {
            windowMetricsDetail = new HashMap<>();
            allMetricsDetail.put(window, windowMetricsDetail);
        }
        FrameMetricsAggregator.WMetric wMetric = frameMetricsHub.getMetrics(window);
        // A second resume without a pause keeps the first snapshot. A null metric means no
        // snapshot, so the matching pause returns null.
        if (!windowMetricsDetail.containsKey(key) && wMetric != null) {
            windowMetricsDetail.put(key, new LightJankyEntity(
                    wMetric.jankyWarningFrames, wMetric.jankyErrorFrames,
                    wMetric.twoPJanky, wMetric.frozenJanky, wMetric.totalFrames, startBatteryT
            ));
        }
    }

    @Nullable
    private LightJankyEntity unRegister(Window window, String key, float endBatteryT) {
        LightJankyEntity entity = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return entity;
        Map<String, LightJankyEntity> windowMetricsDetail = allMetricsDetail.get(window);
        if (windowMetricsDetail == null)  return entity;
        FrameMetricsAggregator.WMetric wMetric = frameMetricsHub.getMetrics(window);

        LightJankyEntity jankyEntity = windowMetricsDetail.get(key);
        if (jankyEntity != null && wMetric != null) {
            int jankyW =  wMetric.jankyWarningFrames - jankyEntity.jankyW;
            int jankyE = wMetric.jankyErrorFrames - jankyEntity.jankyE;
            int twoPJanky = wMetric.twoPJanky - jankyEntity.twoPJanky;
            int frozenJanky =  wMetric.frozenJanky - jankyEntity.frozenJanky;
            int totalFrame = wMetric.totalFrames - jankyEntity.totalFrame;
            windowMetricsDetail.remove(key);

            // Removing the last key also stops the aggregator from tracking the window and drops
            // its map entry.
            if (windowMetricsDetail.size() == 0) {
                frameMetricsHub.remove(window);
                allMetricsDetail.remove(window);
            }
            entity = new LightJankyEntity(jankyW, jankyE, twoPJanky, frozenJanky, totalFrame,
                    getBatteryTDiff(endBatteryT, jankyEntity.batteryT));
        }
        return entity;
    }

    // -1 marks an unknown battery value
    private float getBatteryTDiff(float endBatteryT, float startBatteryT) {
        // Gives a positive difference only when both values are known and the end is larger. For
        // example, start 30.5 and end 31.0 give 0.5, while end 30.0, or an end equal to the start,
        // gives -1.
        if (endBatteryT > startBatteryT
            && startBatteryT != -1.0F
            && endBatteryT != -1.0F) {
            return endBatteryT - startBatteryT;
        }
        return -1.0F;
    }

    @Nullable
    private Window getWindow(Object obj) {
        Window window = null;
        if (obj instanceof Activity) {
            window = ((Activity) obj).getWindow();
        } else if (obj instanceof Fragment) {
            Fragment f = (Fragment) obj;
            Activity activity = f.getActivity();
            if (activity != null) {
                window = activity.getWindow();
            }
        }
        return window;
    }

    /**
     * Clears every snapshot and stops the aggregator; the flag keeps stop from being called twice.
     */
    public void dispose() {
        if (!isDisposed) {
            allMetricsDetail.clear();
            frameMetricsHub.stop();
            isDisposed = true;
        }
    }

    /**
     * Used in two ways: as the snapshot taken at resume, holding running totals and the start
     * battery value, and as the pushed result, holding differences and the battery change. jankyW
     * and jankyE live in JankyEntity. The constructor is package-private.
     */
    public static class LightJankyEntity extends JankyEntity {
        public final int totalFrame;
        public final int twoPJanky;
        public final int frozenJanky;
        public final float batteryT;

        LightJankyEntity(int jankyW, int jankyE, int twoPJanky, int frozenJanky, int totalFrame, float batteryT) {
            super(jankyW, jankyE);
            this.totalFrame = totalFrame;
            this.twoPJanky = twoPJanky;
            this.frozenJanky = frozenJanky;
            this.batteryT = batteryT;
        }

        @Override
        public String toString() {
            // Leaves out the jankyW and jankyE values held by the parent class.
            return "LightJankyEntity{" +
                    "totalFrame=" + totalFrame +
                    ", twoPJanky=" + twoPJanky +
                    ", frozenJanky=" + frozenJanky +
                    ", batteryT=" + batteryT +
                    "}";
        }
    }
}
