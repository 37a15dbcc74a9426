/*
 * A singleton that sends component events from the main thread to one CompInfoProcessor per
 * object, kept in a SparseArray keyed by the object's hashCode. record first offers each event to
 * the MetricsHandler. If that handler does not take it, an existing processor switches state, or a
 * new one is obtained unless the event is an end state. setOnRecordListener supplies the listener
 * given to new processors and creates the MetricsHandler; until then, metrics and window recording
 * are skipped. clear releases one object's processor, and dispose releases the handler and every
 * entry.
 */
package com.zaltatro.common.app.monitor.component;

import android.util.Pair;
import android.util.SparseArray;
import android.view.Window;

import androidx.annotation.NonNull;

import com.zaltatro.common.app.monitor.MonitorHandler;
import com.zaltatro.common.app.monitor.MonitorUtil;
import com.zaltatro.common.app.monitor.component.metrics.JankyEntity;
import com.zaltatro.common.app.monitor.component.metrics.MetricsEntity;
import com.zaltatro.common.app.monitor.component.metrics.MetricsHandler;
import com.zaltatro.modulemonitor.FrameMetricsAggregator;

import java.util.List;

/**
 * 组件 FPS 采集管理器
 */
public class CompRecord {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CompRecord instance = null;
    private SparseArray<CompInfoProcessor> sparseArray = new SparseArray<>();
    private OnRecordListener onRecordListener;
    private MetricsHandler metricsHandler;

    private CompRecord() {
    }

    public static CompRecord getInstance() {
        if (instance == null) {
            synchronized (CompRecord.class) {
                if (instance == null) {
                    instance = new CompRecord();
                }
            }
        }
        return instance;
    }

    /**
     * Two keys come from the object: its class name is the compKey reported in CompInfo, and its
     * hashCode picks the processor.
     */
    public void record(Object object, boolean isOpenPage, final int state) {
        MonitorUtil.assertMainThread();
        String compKey = genCompKey(object);
        int key = CompInfoProcessor.genCompKey(object);
        // When recordWindow returns true, the event is fully handled there and no processor sees
        // it.
        if (metricsHandler != null && metricsHandler.recordWindow(object, state)) {
            return;
        }
        CompInfoProcessor processor = sparseArray.get(key);
        if (processor == null) {
            // An end code with no processor, for example 0x40000001 before any init, is dropped.
            if (!isLastStatus(state)) {
                processor = CompInfoProcessor.obtain(state, compKey, onRecordListener);
                sparseArray.put(key, processor);
            }
        } else {
            processor.switchState(state, isOpenPage, object);
        }
    }

    public void startRecordForWindow(final String winName, final String tag) {
        if (this.metricsHandler != null) {
            // Window lookup and registration run inside the runnable given to the MetricsHandler's
            // exec, not on the calling thread.
            this.metricsHandler.exec(new Runnable() {
                @Override
                public void run() {
                    Window window = metricsHandler.getWindowByName(winName);
                    metricsHandler.register(window, tag);
                }
            });

        }
    }

    public void endRecordForWindow(final String winName, final String tag) {
        if (this.metricsHandler != null) {
            this.metricsHandler.exec(new Runnable() {
                @Override
                public void run() {
                    Window window = metricsHandler.getWindowByName(winName);
                    Pair<JankyEntity, List<FrameMetricsAggregator.FMetric>> pair = metricsHandler.getMetricsListAndUnRegister(window, tag);
                    if (pair != null) {
                        // Window metrics go to MonitorHandler's remote side rather than to the
                        // OnRecordListener.
                        MonitorHandler.getInstance().getRemoteOpt().pushMetricsEntity(MetricsEntity.convert(pair));
                    }
                }
            });
        }
    }

    MetricsHandler getMetricsHandler() {
        return metricsHandler;
    }

    // 0x40000000 位表示结束状态
    private boolean isLastStatus(int state) {
        // For example, 0x40000003 gives true and 3 gives false.
        return (0x40000000 & state) != 0;
    }

    private String genCompKey(Object object) {
        return object.getClass().getName();
    }

    public List<String> getWindowNameList() {
        return metricsHandler != null ? metricsHandler.getWindowNameList() : null;
    }

    void registerMetrics(int state, String compKey, Object obj) {
        if (this.metricsHandler != null) {
            this.metricsHandler.register(obj, genMetricsKey(state, compKey));
        }
    }

    @NonNull
    private String genMetricsKey(int state, String compKey) {
        // Clearing the end bit makes start and end map to one key; for compKey "a.B", both 3 and
        // 0x40000003 give "a.B#3".
        return compKey + "#" + (~0x40000000 & state);
    }

    Pair<JankyEntity, List<FrameMetricsAggregator.FMetric>> unRegisterMetrics(int state, String compKey, Object obj) {
        try {
            if (metricsHandler != null) {
                return metricsHandler.getMetricsListAndUnRegister(obj, genMetricsKey(state, compKey));
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void clear(Object object) {
        MonitorUtil.assertMainThread();
        int key = CompInfoProcessor.genCompKey(object);
        CompInfoProcessor processor = sparseArray.get(key);
        if (processor != null) {
            processor.dispose();
            sparseArray.remove(key);
        }
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
        // Every call also creates a new MetricsHandler, which is what enables the metrics and
        // window features.
        this.metricsHandler = new MetricsHandler();
    }


    public void dispose() {
        if (this.metricsHandler != null) {
            this.metricsHandler.dispose();
        }
        // Only the map is emptied; the processors are not returned to the pool here.
        sparseArray.clear();
    }

    public interface OnRecordListener {
        void onStart(String key);

        void onResult(CompInfo compInfo);
    }
}
