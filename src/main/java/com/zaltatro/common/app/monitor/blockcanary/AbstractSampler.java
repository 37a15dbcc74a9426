/*
 * Drives periodic sampling for subclasses: one Runnable calls doSample on the shared timer thread
 * and reposts itself while an AtomicBoolean stays set, which start and stop flip.
 */
package com.zaltatro.common.app.monitor.blockcanary;

import com.zaltatro.common.app.monitor.HandlerThreadFactory;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Samples on the timer thread while a main-looper message runs: the first sample comes at 80% of
 * the block threshold, then one every interval until stop().
 */
abstract class AbstractSampler {
    private static final int DEFAULT_SAMPLE_INTERVAL = 300;

    protected final AtomicBoolean mShouldSample = new AtomicBoolean(false);
    protected final long mSampleInterval;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doSample();
            // Rechecked after sampling because stop cannot cancel a run already under way.
            if (mShouldSample.get()) {
                HandlerThreadFactory.getTimerThreadHandler().postDelayed(mRunnable, mSampleInterval);
            }
        }
    };

    AbstractSampler(long sampleInterval) {
        // A zero or negative interval falls back to 300 ms.
        mSampleInterval = sampleInterval > 0 ? sampleInterval : DEFAULT_SAMPLE_INTERVAL;
    }

    void start() {
        // compareAndSet makes a second start without an intervening stop do nothing;
        // removeCallbacks clears a pending post before the delayed first sample.
        if (mShouldSample.compareAndSet(false, true)) {
            HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(mRunnable);
            HandlerThreadFactory.getTimerThreadHandler().postDelayed(mRunnable,
                    BlockHandler.getInstance().getSampleDelay());
        }
    }

    void stop() {
        if (mShouldSample.compareAndSet(true, false)) {
            HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(mRunnable);
        }
    }

    protected abstract void doSample();
}
