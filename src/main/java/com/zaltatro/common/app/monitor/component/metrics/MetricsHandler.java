/*
 * Tracks frame metrics per Window for measurement spans named by a type string. register resolves
 * an Activity, Fragment or Window to its Window, names it, adds it to the FrameMetricsAggregator,
 * and snapshots the current frame-list size and janky counts as a MetricsStep.
 * getMetricsListAndUnRegister later returns the frames and janky deltas since that snapshot. The
 * two maps and the aggregator all use the Window as key, and recordWindow drops a window from all
 * three on one event type.
 */
package com.zaltatro.common.app.monitor.component.metrics;

import android.app.Activity;
import android.util.Pair;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaltatro.common.app.monitor.MonitorUtil;
import com.zaltatro.modulemonitor.FrameMetricsAggregator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MetricsHandler {
    private Map<Window, String> windowNameMap = new HashMap<>();

    /**
     * Per window, one snapshot for each type that is registered and not yet collected.
     */
    private Map<Window,Map<String,MetricsStep>> allMetricsDetail = new HashMap<>();

    private FrameMetricsAggregator frameMetricsHub = new FrameMetricsAggregator(511);

    public void dispose() {
        allMetricsDetail.clear();
        windowNameMap.clear();
    }

    /**
     * Event type 2 names an Activity's window, and event type 1073741826 removes the Activity's
     * window from the aggregator and both maps. Both return true even for non-Activity objects;
     * any other type returns false and changes nothing.
     */
    public boolean recordWindow(Object object, int eventType) {

        boolean hasEvent = false;
        if (eventType == 2) {

            if (object instanceof Activity) {
                Activity activity = (Activity) object;
                String windowName = getWindowName(object);
                windowNameMap.put(activity.getWindow(), windowName);
            }

            hasEvent = true;
        } else if (eventType  == 1073741826) {

            if (object instanceof Activity) {

                Window window = ((Activity) object).getWindow();

                frameMetricsHub.remove(window);
                allMetricsDetail.remove(window);
                windowNameMap.remove(window);

            }

            hasEvent = true;
        }

        return hasEvent;
    }


    public List<String> getWindowNameList() {
        return new ArrayList<String>(windowNameMap.values());
    }

    /**
     * The match ignores case. When several windows share a name, the one HashMap iteration reaches
     * first is returned; null when none matches.
     */
    public Window getWindowByName(String name) {
        Set<Map.Entry<Window, String>> items = windowNameMap.entrySet();
        for (Map.Entry<Window, String> item : items) {
            if (item.getValue().equalsIgnoreCase(name)) {
                return item.getKey();
            }
        }

        return null;
    }

    public void exec(Runnable runnable) {
        frameMetricsHub.exec(runnable);
    }


    public void register(Object obj, String type) {
        MonitorUtil.assertMainThread();

        Window window = getWindow(obj);
        if (window == null) {
            return;
        }

        // Only the first name seen for a window is kept. A Fragment takes its host Activity's
        // simple class name, and any other object, a Window included, takes its own simple class
        // name.
        if (!windowNameMap.containsKey(window)) {
            String windowName = null;
            if (obj instanceof Fragment) {
                FragmentActivity activity = ((Fragment) obj).getActivity();
                if (activity != null) {
                    windowName = activity.getClass().getSimpleName();
                }
            }
            if (windowName == null) {
                windowName = obj.getClass().getSimpleName();
            }
            windowNameMap.put(window, windowName);
        }

        boolean isWindowAdded = frameMetricsHub.isWindowAdded(window);
        if (!isWindowAdded) {
            frameMetricsHub.add(window);
        }

        Map<String, MetricsStep> metricsStepMap = allMetricsDetail.get(window);
        if (metricsStepMap == null) {
            metricsStepMap = new HashMap<>();
            allMetricsDetail.put(window, metricsStepMap);
        }

        FrameMetricsAggregator.WMetric wMetric = frameMetricsHub.getMetrics(window);
        // Registering the same type twice keeps the first snapshot, so the span still starts at
        // the earlier point. No step is stored when the aggregator has no metrics for the window.
        if (!metricsStepMap.containsKey(type)) {
            if (wMetric != null) {
                MetricsStep metricsStep = new MetricsStep(wMetric.fMetricList.size(),
                        new JankyEntity(wMetric.jankyWarningFrames, wMetric.jankyErrorFrames));
                metricsStepMap.put(type, metricsStep);
            }
        }
    }

    @Nullable
    public Pair<JankyEntity, List<FrameMetricsAggregator.FMetric>> getMetricsListAndUnRegister(Object obj, String type) {
        MonitorUtil.assertMainThread();

        Pair<JankyEntity, List<FrameMetricsAggregator.FMetric>> result = null;
        Window window = getWindow(obj);
        if (window == null) {
            return null;
        }

        Map<String, MetricsStep> metricsStepMap = allMetricsDetail.get(window);
        if (metricsStepMap == null) {
            return null;
        }

        FrameMetricsAggregator.WMetric wMetric = frameMetricsHub.getMetrics(window);
        MetricsStep metricsStep = metricsStepMap.get(type);
        // Example: registered at list size 10 with jankyW 3 and collected at size 25 with jankyW
        // 7, this gives 4 warning frames and the 15 frames at indexes 10 to 24. The sublist is
        // copied, so later appends to the aggregator list do not reach the result. If the step or
        // the metrics are missing, null is returned and the step stays.
        if (metricsStep != null && wMetric != null) {
            int jankyWarningFrames = wMetric.jankyWarningFrames - metricsStep.jankyEntity.jankyW;
            int jankyErrorFrames = wMetric.jankyErrorFrames - metricsStep.jankyEntity.jankyE;
            metricsStepMap.remove(type);
            result = new Pair<>(new JankyEntity(jankyWarningFrames, jankyErrorFrames), new ArrayList<>(wMetric.fMetricList.subList(metricsStep.index, wMetric.fMetricList.size())));

            // Once the last type for a window is collected, the aggregator stops tracking it and
            // its snapshot map is dropped; its name stays in windowNameMap.
            if (metricsStepMap.size() == 0) {
                frameMetricsHub.remove(window);
                allMetricsDetail.remove(window);
            }
        }


        return result;
    }

    @Nullable
    private Window getWindow(Object obj) {
        Window window = null;
        if (obj instanceof  Activity) {
            window = ((Activity) obj).getWindow();
        } else if (obj instanceof Fragment) {
            FragmentActivity activity = ((Fragment) obj).getActivity();
            if (activity != null) {
                window = activity.getWindow();
            }
        } else if (obj instanceof  Window) {
            window = (Window) obj;
        }

        return window;
    }

    /**
     * Unlike register, this names a Window by its fully qualified class name. Other types, and a
     * Fragment with no Activity, fall back to UNKNOW.
     */
    private String getWindowName(Object obj) {
        String name = "UNKNOW";

        if (obj instanceof  Activity) {
            name = obj.getClass().getSimpleName();
        } else if (obj instanceof Fragment) {
            FragmentActivity activity = ((Fragment) obj).getActivity();
            if (activity != null) {
                name = activity.getClass().getSimpleName();
            }
        } else if (obj instanceof  Window) {

            name = obj.getClass().getName();
        }
        return name;
    }

    /**
     * index is the frame-list size at registration, so this type's frames start there.
     */
    public class MetricsStep {
        public final int index;
        public final JankyEntity jankyEntity;

         MetricsStep(int index, JankyEntity jankyEntity) {
            this.index = index;
            this.jankyEntity = jankyEntity;
        }
    }

    private class WindowProperties {
        String name;
        int earliestStartIndex;

        WindowProperties(String name, int earliestStartIndex) {
            this.name = name;
            this.earliestStartIndex = earliestStartIndex;
        }
    }

}
