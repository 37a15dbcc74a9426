/*
 * Per-key frame counter used by FPSSampler, drawn from a static pool: obtain() reuses a recycled
 * item or makes a new one, and recycle() resets it and puts it back.
 */
package com.zaltatro.common.app.monitor.sampler;

import java.util.ArrayDeque;
import java.util.Queue;

public class SampleItem {
    private static final Queue<SampleItem> SAMPLE_ITEM_QUEUE = new ArrayDeque<>();
    private int framesRendered = 0;
    private long startFrameRenderedTime = 0;
    private long lastFrameRenderedTime = 0;

    private SampleItem() {
    }

    public static SampleItem obtain() {
        SampleItem item = SAMPLE_ITEM_QUEUE.poll();
        if (item == null) {
            item = new SampleItem();
        }
        return item;
    }

    public void recycle() {
        framesRendered = 0;
        startFrameRenderedTime = lastFrameRenderedTime = 0;
        SAMPLE_ITEM_QUEUE.offer(this);
    }

    void setFrameRenderedTime(long renderedTime) {
        // Zero marks an unset start, so the first frame time fixes the start and every later one
        // moves the end.
        if (startFrameRenderedTime == 0) {
            startFrameRenderedTime = renderedTime;
        } else {
            lastFrameRenderedTime = renderedTime;
        }
    }

    int getFramesRendered() {
        return framesRendered;
    }

    void increaseFramesRendered() {
        framesRendered++;
    }

    public int getFps() {
        int fps = 60;
        // The check keeps the time span from being zero; otherwise 60 is returned.
        if (lastFrameRenderedTime != startFrameRenderedTime && framesRendered != 0) {
            fps = calculateFPS(framesRendered, lastFrameRenderedTime - startFrameRenderedTime);
        }
        return fps;
    }

    /**
     * Example: 45 frames over 1000 ms give 45; 130 frames over 2000 ms give 65, capped to 60.
     */
    static int calculateFPS(int frameRendered, long timeSpan) {
        int fps = (int) ((frameRendered * 1000) / timeSpan);
        if (fps > 60) {
            fps = 60;
        }
        return fps;
    }

    public int getDroppedFrameCount() {
        long interval = lastFrameRenderedTime - startFrameRenderedTime;
        // Example: a 500 ms span expects ceil(0.5*60) = 30 frames; 24 rendered gives 6 dropped,
        // and more rendered than expected gives 0.
        int realFrame = (int) Math.ceil((interval / 1000f) * 60);
        int lostFrame = realFrame - framesRendered;
        if (lostFrame < 0) {
            lostFrame = 0;
        }
        return lostFrame;
    }
}
