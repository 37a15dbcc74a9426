/*
 * Times one component's phases (init, lifecycle resume-to-pause, touch, and frame) and turns each
 * finished phase into a CompInfo passed to the OnRecordListener. switchState maps each start code
 * to a method that stamps SystemClock.elapsedRealtime. Every phase except init also registers a
 * SampleItem with FPSSampler under its own key. The matching end code (the start code with bit
 * 0x40000000 set) reads and removes the sampler result, builds the report and sets the stamp back
 * to 0, so a zero stamp means the phase is not running. Instances come from obtain, which reuses
 * ones that dispose put on a shared static queue.
 */
package com.zaltatro.common.app.monitor.component;

import android.os.SystemClock;
import android.util.Pair;

import com.zaltatro.common.app.monitor.MonitorUtil;
import com.zaltatro.common.app.monitor.component.metrics.JankyEntity;
import com.zaltatro.common.app.monitor.component.metrics.MetricsEntity;
import com.zaltatro.common.app.monitor.component.metrics.MetricsHandler;
import com.zaltatro.common.app.monitor.sampler.FPSSampler;
import com.zaltatro.common.app.monitor.sampler.SampleItem;
import com.zaltatro.modulemonitor.FrameMetricsAggregator;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * 将一个组件的多种状态（启动、退出、点击、滑动）的 FPS 管理器封装为一个组件性能指标处理器
 */
class CompInfoProcessor {
    /**
     * The four phase keys share one fresh UUID prefix plus suffix 1 to 4, so reused instances
     * never clash with stale FPSSampler entries.
     */
    private String initKey;
    private String lifeKey;
    private String touchKey;
    private String frameKey;
    private String compKey;

    /**
     * Start times in elapsedRealtime milliseconds; end methods act only when the stamp is above 0.
     */
    private long initRecord = 0;
    private long lifeRecord = 0;
    private long touchRecord = 0;
    private long frameRecord = 0;
    private boolean isDisposed = false;
    private CompRecord.OnRecordListener listener;
    /**
     * Upper bound, in milliseconds, on the lifecycle interval that pause reports.
     */
    private static final int MAX_INTERVAL = 10000;
    /**
     * A pool shared by all instances with no locking; CompRecord calls obtain and dispose from
     * paths that assert the main thread.
     */
    private static final Queue<CompInfoProcessor> COMP_INFO_PROCESSOR_QUEUE = new ArrayDeque<>();


    private CompInfoProcessor(int state, String compKey, CompRecord.OnRecordListener listener) {
        this.initData(state, compKey, listener);
    }

    /**
     * Resets a new or recycled instance. isDisposed is cleared so initEnd reports again, and the
     * stamps are already 0 because dispose zeroed them.
     */
    private void initData(int state, String compKey, CompRecord.OnRecordListener listener) {
        this.listener = listener;
        this.compKey = compKey;
        this.isDisposed = false;
        String key = UUID.randomUUID().toString();
        this.initKey = key + "1";
        this.lifeKey = key + "2";
        this.touchKey = key + "3";
        this.frameKey = key + "4";
        // Only state 1 starts timing here; a processor created by any other state just logs, and
        // that first event is not dispatched to switchState.
        if (1 == state) {
            initStart();
        } else {
            MonitorUtil.d("zlx_monitor", "CompInfoProcessor#init the state was not equals INIT_START");
        }
    }

    /**
     * Takes a pooled instance if one is available, otherwise allocates a new one; either way
     * initData runs with the given arguments.
     */
    static CompInfoProcessor obtain(int state, String compKey, CompRecord.OnRecordListener listener) {
        CompInfoProcessor processor = COMP_INFO_PROCESSOR_QUEUE.poll();
        if (processor == null) {
            processor = new CompInfoProcessor(state, compKey, listener);
        } else {
            processor.initData(state, compKey, listener);
        }
        return processor;
    }

    /**
     * The object's hashCode serves as the int key for CompRecord's SparseArray.
     */
    static int genCompKey(Object object) {
        return object.hashCode();
    }

    // 状态值的 0x40000000 位表示对应开始状态的结束状态
    void switchState(int state, boolean isOpenPage, Object object) {
        // Codes not listed are ignored. States 3 and 4 share lifeKey and lifeRecord, so only one
        // lifecycle timing runs at a time. Metrics are registered before resume so the end code
        // can unregister them under the same key.
        switch (state) {
            case 1:
                initStart();
                break;
            case 0x40000001:
                initEnd();
                break;
            case 3:
            case 4:
                CompRecord.getInstance().registerMetrics(state, compKey, object);
                resume();
                break;
            case 0x40000003:
            case 0x40000004:
                pause(state, this.compKey, object);
                break;
            case 16:
                touchDown();
                break;
            case 0x40000010:
                touchUpOrCancel();
                break;
            case 32:
                frameStart();
                break;
            case 0x40000020:
                frameEnd(isOpenPage);
                break;
        }
    }

    private void frameEnd(boolean isOpenPage) {
        if (frameRecord > 0) {
            // info[0] is the frame rate and info[1] the dropped-frame count for the sampled span.
            int[] info = FPSSampler.getInstance().getResultAndRemove(frameKey);
            CompInfo compInfo = new CompInfo();
            compInfo.setCompKey(this.compKey);
            compInfo.setCompState(4);
            compInfo.setFps(info[0]);
            compInfo.setDroppedFrame(info[1]);
            compInfo.setTime(System.currentTimeMillis());
            compInfo.setInterval(getInterval(frameRecord));
            compInfo.setDeviceInfo("test");
            compInfo.setOpenPage(isOpenPage ? 1 : 0);
            listener.onResult(compInfo);
            frameRecord = 0;
        }
    }

    private void frameStart() {
        // A repeated frameStart while one is running keeps the first stamp and sampler item.
        if (frameRecord == 0) {
            frameRecord = SystemClock.elapsedRealtime();
            FPSSampler.getInstance().addSampleItem(frameKey, SampleItem.obtain());
        }
    }

    private void touchUpOrCancel() {
        if (touchRecord > 0) {
            int[] info = FPSSampler.getInstance().getResultAndRemove(touchKey);
            // A zero frame rate produces no report, but the stamp is still cleared so a later
            // touchDown starts fresh.
            if (info[0] == 0) {
                touchRecord = 0;
                return;
            }

            CompInfo compInfo = new CompInfo();
            compInfo.setCompKey(this.compKey);
            compInfo.setCompState(3);
            compInfo.setFps(info[0]);
            compInfo.setTime(System.currentTimeMillis());
            compInfo.setDroppedFrame(info[1]);
            compInfo.setDeviceInfo("test");
            compInfo.setInterval(getInterval(touchRecord));
            compInfo.setOpenPage(0);
            listener.onResult(compInfo);
            touchRecord = 0;
        }
    }

    private void touchDown() {
        // A touchDown while a touch is already timed is reported through MonitorUtil.fail, then
        // timing restarts from now.
        if (touchRecord != 0) {
            MonitorUtil.fail("touchRecord has been init");
            touchRecord = 0;
        }
        touchRecord = SystemClock.elapsedRealtime();
        FPSSampler.getInstance().addSampleItem(touchKey, SampleItem.obtain());
    }

    /**
     * state and key are final so the deferred runnable can rebuild the metrics key used at
     * registration.
     */
    private void pause(final int state, final String key, Object obj) {
        if (lifeRecord > 0) {
            int[] info = FPSSampler.getInstance().getResultAndRemove(lifeKey);
            int interval = getInterval(lifeRecord);
            int fps = info[0];
            int jank = info[1];
            // Long sessions are capped at MAX_INTERVAL and jank is rescaled as jank / interval *
            // MAX_INTERVAL. For example, 4000 drops over 20000 ms gives 2000.
            if (interval > MAX_INTERVAL) {
                // The float division keeps the ratio from truncating to 0 before it is scaled.
                jank = (int) (jank / (float) interval * MAX_INTERVAL);
                interval = MAX_INTERVAL;
            }

            final CompInfo compInfo = new CompInfo();
            compInfo.setCompKey(this.compKey);
            compInfo.setCompState(2);
            compInfo.setFps(fps);
            compInfo.setDroppedFrame(jank);
            compInfo.setDeviceInfo("test");
            compInfo.setTime(System.currentTimeMillis());
            compInfo.setInterval(interval);
            compInfo.setOpenPage(0);

            // With a MetricsHandler, the report is sent from the runnable passed to its exec,
            // after frame metrics are unregistered and attached. Without one, the report goes out
            // immediately and has no metrics.
            MetricsHandler metricsHandler = CompRecord.getInstance().getMetricsHandler();
            if (metricsHandler != null) {
                // The weak reference keeps the queued task from holding the component alive; if it
                // has been collected, no report is sent.
                final WeakReference objRef = new WeakReference(obj);
                metricsHandler.exec(new Runnable() {
                    @Override
                    public void run() {
                        if (objRef.get() == null) return;
                        Pair<JankyEntity, List<FrameMetricsAggregator.FMetric>> pair =
                                CompRecord.getInstance().unRegisterMetrics(state, key, objRef.get());
                        if (pair != null) {
                            compInfo.setMetricsEntity(MetricsEntity.convert(pair));
                        }
                        // The listener is checked again because dispose may null it before the
                        // task runs.
                        if (listener != null) listener.onResult(compInfo);
                    }
                });
            } else {
                listener.onResult(compInfo);
            }
            // Cleared right away, before the deferred task runs, so a new resume can start timing
            // at once.
            lifeRecord = 0;
        }
    }

    private void resume() {
        if (lifeRecord == 0) {
            lifeRecord = SystemClock.elapsedRealtime();
            FPSSampler.getInstance().addSampleItem(lifeKey, SampleItem.obtain());
        }
    }

    private void initEnd() {
        // Once disposed, a late init-end event is ignored.
        if (isDisposed) return;
        if (initRecord > 0) {
            CompInfo compInfo = new CompInfo();
            compInfo.setCompKey(this.compKey);
            compInfo.setCompState(1);
            // Init is not frame-sampled, so it reports a fixed 60 fps and zero drops; only the
            // interval is measured.
            compInfo.setFps(60);
            compInfo.setTime(System.currentTimeMillis());
            compInfo.setDroppedFrame(0);
            compInfo.setDeviceInfo("test");
            compInfo.setInterval(getInterval(initRecord));
            compInfo.setOpenPage(0);
            listener.onResult(compInfo);
            initRecord = 0;
        }
    }

    private void initStart() {
        // A second initStart is reported through MonitorUtil.fail and restarts the init timing.
        if (initRecord != 0) {
            initRecord = 0;
            MonitorUtil.fail("initRecord has been init");
        }
        initRecord = SystemClock.elapsedRealtime();
        listener.onStart(this.compKey);
    }

    private int getInterval(long startTime) {
        // Milliseconds since startTime, cast to int.
        return (int) (SystemClock.elapsedRealtime() - startTime);
    }


    /**
     * Returns this object to the pool; the caller must drop its reference, because obtain may hand
     * the same instance to another component.
     */
    public void dispose() {
        this.listener = null;
        this.isDisposed = true;
        this.initRecord = 0;
        this.lifeRecord = 0;
        this.touchRecord = 0;
        this.frameRecord = 0;
        this.initKey = null;
        this.lifeKey = null;
        this.touchKey = null;
        this.frameKey = null;
        this.compKey = null;
        COMP_INFO_PROCESSOR_QUEUE.offer(this);
    }
}
