/*
 * Measures frame rate with Choreographer callbacks. doFrame re-registers itself on every frame,
 * counts frames and, once more time than the configured sample interval has passed, hands the rate
 * to the listener and restarts the window. Every registered SampleItem also counts each frame and
 * its time, so callers can add one under a key and later read its fps and dropped frames with
 * getResultAndRemove.
 */
package com.zaltatro.common.app.monitor.sampler;

import android.annotation.TargetApi;
import android.view.Choreographer;

import com.zaltatro.common.app.monitor.MonitorUtil;
import com.zaltatro.common.app.monitor.config.MonitorProperties;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@TargetApi(16)
public class FPSSampler implements Choreographer.FrameCallback, ISampleOpt {

    private Choreographer choreographer;
    private FPSListener fpsListener;
    private long frameStartTime = 0;
    private int frameRendered = 0;

    private Map<String, SampleItem> itemMap;

    /**
     * Choreographer.getInstance() belongs to the calling looper thread, so the first getInstance()
     * must come from the main thread; the holder class creates the instance on that call.
     */
    FPSSampler() {
        MonitorUtil.assertMainThread();
        choreographer = Choreographer.getInstance();
        itemMap = new HashMap<>();
    }

    public static FPSSampler getInstance() {
        return FPSSamplerHolder.INSTANCE;
    }

    @Override
    public void start() {
        choreographer.postFrameCallback(this);
    }

    @Override
    public void stop() {
        choreographer.removeFrameCallback(this);
    }

    @Override
    public void setFPSListener(FPSListener fpsListener) {
        this.fpsListener = fpsListener;
    }

    @Override
    public void addSampleItem(String key, SampleItem sampleItem) {
        if (key == null || sampleItem == null) {
            throw new NullPointerException("key or sampleItem cannot be null object");
        }
        itemMap.put(key, sampleItem);
    }

    /**
     * An unknown key yields {60, 0}; a found item is read and then recycled to the pool, so it
     * must not be used afterwards.
     */
    @Override
    public int[] getResultAndRemove(String key) {
        SampleItem sampleItem = itemMap.remove(key);
        int fps;
        int droppedFrame;
        int[] result;
        if (sampleItem == null) {
            fps = 60;
            result = new int[]{fps, 0};
        } else {
            fps = sampleItem.getFps();
            droppedFrame = sampleItem.getDroppedFrameCount();
            sampleItem.recycle();
            result = new int[]{fps, droppedFrame};
        }
        return result;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        long currentTimeMillis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
        // The first callback only fixes the window start; later frames are counted from there.
        if (frameStartTime > 0) {
            long timeSpan = currentTimeMillis - frameStartTime;
            frameRendered++;
            // Example: interval 1000 ms and frames 17 ms apart; the window closes after 59 counted
            // frames (1003 ms) and reports 59*1000/1003 = 58.
            if (timeSpan > MonitorProperties.getInstance().getFpsSampleInterval()) {
                if (fpsListener != null) {
                    fpsListener.callback(SampleItem.calculateFPS(frameRendered, timeSpan), frameRendered);
                }
                frameStartTime = currentTimeMillis;
                frameRendered = 0;
            }
        } else {
            frameStartTime = currentTimeMillis;
        }

        // Runs even before the window starts, so items count the first frame too.
        Collection<SampleItem> metronomeList = itemMap.values();
        for (SampleItem item : metronomeList) {
            item.increaseFramesRendered();
            item.setFrameRenderedTime(currentTimeMillis);
        }
        choreographer.postFrameCallback(this);
    }

    public interface FPSListener {
        void callback(int fps, int frameRendered);
    }

    private static class FPSSamplerHolder {
        static final FPSSampler INSTANCE = new FPSSampler();
    }
}
