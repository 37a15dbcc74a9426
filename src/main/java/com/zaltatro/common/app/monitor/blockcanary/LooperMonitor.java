/*
 * Acts as the main looper's message-logging printer. A start line stamps the wall and thread
 * clocks and starts the samplers held by BlockHandler. An end line checks the elapsed wall time
 * against the threshold, posts any block to the listener on the timer thread, and stops the
 * samplers. The timing fields are plain and are read and written only inside println and the code
 * it calls.
 */
package com.zaltatro.common.app.monitor.blockcanary;

import android.os.Debug;
import android.os.SystemClock;
import android.util.Printer;

import com.zaltatro.common.app.monitor.HandlerThreadFactory;

/**
 * Times each message of the main looper through its logging printer (">>>>> Dispatching" before,
 * "<<<<< Finished" after) and reports those longer than the block threshold. The stack and CPU
 * samplers run only while a message is being dispatched.
 */
class LooperMonitor {

    interface BlockListener {
        void onBlockEvent(long realStartTime, long realTimeEnd, long threadTimeStart, long threadTimeEnd);
    }

    private final BlockListener mBlockListener;
    private final long mBlockThresholdMillis;
    private final boolean mStopWhenDebugging;
    private long mStartTimestamp = 0;
    private long mStartThreadTimestamp = 0;
    private boolean mPrintingStarted = false;

    final Printer looperPrinter = new Printer() {
        @Override
        public void println(String x) {
            // With stopWhenDebugging set, any line seen while a debugger is attached is ignored,
            // so nothing starts or ends timing.
            if (mStopWhenDebugging && Debug.isDebuggerConnected()) {
                return;
            }
            // The mPrintingStarted flag pairs each start with one end; another ">>>>>" line before
            // an end line is skipped.
            if (!mPrintingStarted && x != null && x.startsWith(">>>>>")) {
                mStartTimestamp = System.currentTimeMillis();
                mStartThreadTimestamp = SystemClock.currentThreadTimeMillis();
                mPrintingStarted = true;
                startDump();
            } else if (mPrintingStarted && x != null && x.startsWith("<<<<<")) {
                final long endTime = System.currentTimeMillis();
                mPrintingStarted = false;
                // Strictly greater: with a 1000 ms threshold, a 1000 ms message passes and a 1001
                // ms one is a block.
                if (endTime - mStartTimestamp > mBlockThresholdMillis) {
                    notifyBlockEvent(endTime);
                }
                stopDump();
            }
        }
    };

    LooperMonitor(BlockListener blockListener, long blockThresholdMillis, boolean stopWhenDebugging) {
        if (blockListener == null) {
            // Only the listener is checked; the threshold is taken as given.
            throw new IllegalArgumentException("blockListener should not be null.");
        }
        mBlockListener = blockListener;
        mBlockThresholdMillis = blockThresholdMillis;
        mStopWhenDebugging = stopWhenDebugging;
    }

    /**
     * Reported from the timer thread, after the samples of this message are in.
     */
    private void notifyBlockEvent(final long endTime) {
        // Copied into finals because the next message overwrites the fields before the posted
        // runnable runs.
        final long startTime = mStartTimestamp;
        final long startThreadTime = mStartThreadTimestamp;
        // Read here because currentThreadTimeMillis measures the calling thread, and the runnable
        // runs on the timer thread.
        final long endThreadTime = SystemClock.currentThreadTimeMillis();
        HandlerThreadFactory.getTimerThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                mBlockListener.onBlockEvent(startTime, endTime, startThreadTime, endThreadTime);
            }
        });
    }

    private void startDump() {
        BlockHandler handler = BlockHandler.getInstance();
        if (handler.stackSampler != null) {
            handler.stackSampler.start();
        }
        if (handler.cpuSampler != null) {
            handler.cpuSampler.start();
        }
    }

    private void stopDump() {
        BlockHandler handler = BlockHandler.getInstance();
        if (handler.stackSampler != null) {
            handler.stackSampler.stop();
        }
        if (handler.cpuSampler != null) {
            handler.cpuSampler.stop();
        }
    }
}
