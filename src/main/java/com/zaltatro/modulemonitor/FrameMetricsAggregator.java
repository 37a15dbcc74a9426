package com.zaltatro.modulemonitor;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.FrameMetrics;
import android.view.Window;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * FrameMetrics 数据的整合器
 */
public class FrameMetricsAggregator {

    /**
     * These are flag values, so callers may OR several together, e.g. TOTAL_DURATION |
     * DRAW_DURATION = 0b1001 = 9.
     */
    @IntDef(flag = true, value = {
            FrameMetricsAggregator.TOTAL_DURATION,
            FrameMetricsAggregator.INPUT_DURATION,
            FrameMetricsAggregator.LAYOUT_MEASURE_DURATION,
            FrameMetricsAggregator.DRAW_DURATION,
            FrameMetricsAggregator.SYNC_DURATION,
            FrameMetricsAggregator.COMMAND_DURATION,
            FrameMetricsAggregator.SWAP_DURATION,
            FrameMetricsAggregator.DELAY_DURATION,
            FrameMetricsAggregator.ANIMATION_DURATION,
            FrameMetricsAggregator.EVERY_DURATION
    })
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface MetricType{}

    private static final String TAG = "FrameMetrics";
    private static final boolean DBG = false;
    private static final float DEFAULT_WARNING_LEVEL_MS = 17f;//UI线程的工作时间超过一帧所允许的最大时长17ms，则会视为jank，因为流畅的Animation需要60fps，也就是每个frame不超过16.7ms的时长。
    private static final float DEFAULT_ERROR_LEVEL_MS = 34f; //当超过2帧所允许的最大时长（34ms）,统计为卡顿， 因为流畅的Animation需要60fps，也就是每个frame不超过16.7ms的时长,当超过2帧所允许的最大时长（34ms）
    private static final float DEFAULT_FROZEN_JANKY_MS = 700f;

    public static final int TOTAL_INDEX = 0;
    public static final int INPUT_INDEX = 1;
    public static final int LAYOUT_MEASURE_INDEX = 2;
    public static final int DRAW_INDEX = 3;
    public static final int SYNC_INDEX = 4;
    public static final int COMMAND_INDEX = 5;
    public static final int SWAP_INDEX = 6;
    public static final int DELAY_INDEX = 7;
    public static final int ANIMATION_INDEX = 8;

    /**
     * mTimingData is sized LAST_INDEX + 1, and EVERY_DURATION is the mask 0x1FF covering bits 0 to
     * 8, so adding an index means raising both.
     */
    private static final int LAST_INDEX = ANIMATION_INDEX; //new data should add behind this and update this.

    /**
     * Identifies the total time spent between the time UI thread starts
     * handling a motion event, and when the frame is presented, or when the
     * frame is dropped.
     */
    public static final int TOTAL_DURATION = 1 << TOTAL_INDEX;
    /**
     * Identifies the time spent by the UI thread handling input events.
     */
    public static final int INPUT_DURATION = 1 << INPUT_INDEX;
    /**
     * Identifies the time spent in performing layout and measuring for the frame.
     */
    public static final int LAYOUT_MEASURE_DURATION = 1 << LAYOUT_MEASURE_INDEX;
    /**
     * Identifies the time spent in view's draw() method - creating or updating
     * display lists on the UI thread.
     */
    public static final int DRAW_DURATION = 1 << DRAW_INDEX;
    /**
     * Identifies the time spent synchronizing the UI and RenderThread.
     */
    public static final int SYNC_DURATION = 1 << SYNC_INDEX;
    /**
     * Identifies the time spent for copying work from the View to the
     * HardwareCanvas (e.g. DisplayLists) and issuing draw commands to the
     * GPU on the RenderThread.
     */
    public static final int COMMAND_DURATION = 1 << COMMAND_INDEX;
    /**
     * Identifies the time spent to swap the front and back buffer.
     */
    public static final int SWAP_DURATION = 1 << SWAP_INDEX;
    /**
     * Identifies the time spent to in a delayed state that cannot be further
     * broken down further into a known stage. The dominating amount of this
     * time is typically spent waiting for vsync or work to come in on the
     * UI thread.
     */
    public static final int DELAY_DURATION = 1 << DELAY_INDEX;
    /**
     * Identifies the total amount of time adding up the total value of
     * processing the animation for a given frame. This could be reproduced by
     * summing up the following sequence of operations:
     *
     * <pre> uint64_t startTime = getSystemNanoTime();
     * uint64_t endTime;
     * for (int i = 0; i < nActiveAnimations; i++) {
     *     Animator nextAnimation = getActiveAnimation(i);
     *     nextAnimation.processFrame();
     *     if (nextAnimation.hasFinished())
     *         removeActiveAnimation(i--);
     * }
     * endTime = getSystemNanoTime();
     * totalDuration = endTime - startTime;  </pre>
     */
    public static final int ANIMATION_DURATION = 1 << ANIMATION_INDEX;
    /**
     * Identifies all possible dimensions.
     */
    public static final int EVERY_DURATION = 0x1FF;

    private FrameMetricsBaseImpl mInstance;

    private float warningLevelMs = DEFAULT_WARNING_LEVEL_MS;
    private float errorLevelMs = DEFAULT_ERROR_LEVEL_MS;

    /**
     * Below API 24 the base implementation records nothing: add is a no-op, and remove and
     * getMetrics return null.
     */
    public FrameMetricsAggregator(@MetricType int metricType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mInstance = new FrameMetricsApi24Impl(metricType);
        } else {
            mInstance = new FrameMetricsBaseImpl();
        }
        // Push the current thresholds into the implementation, because the frame callback reads
        // them from there.
        mInstance.setWarningLevelMs(warningLevelMs);
        mInstance.setErrorLevelMs(errorLevelMs);
    }

    public FrameMetricsAggregator() {
        this(TOTAL_DURATION);
    }

    /**
     * Set warning level
     * @param warningLevelMs 单位ms
     */
    public void setWarningLevelMs(float warningLevelMs) {
        this.warningLevelMs = warningLevelMs;
        mInstance.setWarningLevelMs(warningLevelMs);
    }

    /**
     * Set error level
     * @param errorLevelMs 单位ms
     */
    public void setErrorLevelMs(float errorLevelMs) {
        this.errorLevelMs = errorLevelMs;
        mInstance.setErrorLevelMs(errorLevelMs);
    }

    public void add(@NonNull Window window) {
        mInstance.add(window);
    }

    public void setLightRecord(boolean lightRecord) {
        mInstance.setLightRecord(lightRecord);
    }

    @Nullable
    public WMetric remove(@NonNull Window window) {
        return mInstance.remove(window);
    }

    /**
     * reset data and reset the FrameMetrics listener
     */
    @Nullable
    public void stop() {
        mInstance.stop();
    }

    /**
     * 在Handler的HandlerThread中执行
     *
     * @param runnable
     */
    public void exec(Runnable runnable) {
        mInstance.exec(runnable);
    }

    public boolean isWindowAdded(Window window) {
        return mInstance.isWindowAdded(window);
    }


    /**
     * This resets all the FrameMetrics accumulated inside of this
     * <code>FrameMetricsAggregator</code> instace into an empty state.
     */
    @Nullable
    public void reset() {
        mInstance.reset();
    }


    @Nullable
    public WMetric getMetrics(Window window) {
        return mInstance.getMetrics(window);
    }


    public static class WMetric {
        public int jankyWarningFrames = 0;  //超过一帧所允许的最大时长17ms，则会视为jank，因为流畅的Animation需要60fps，也就是每个frame不超过16.7ms的时长。
        public int jankyErrorFrames = 0; //allFrames中超过34ms的数，因为流畅的Animation需要60fps，也就是每个frame不超过16.7ms的时长,当超过2帧所允许的最大时长（34ms）
        public int twoPJanky = 0; //统计最长时间连续2P卡次数，即一个卡完紧跟着又卡了一个即为2P卡
        public int frozenJanky = 0; //统计冻结卡次数，一帧的时长700ms以上即为冻结卡
        public int totalFrames = 0; //总帧数
        /**
         * Holds null for frames under the warning level that report no drops.
         */
        public List<FMetric> fMetricList = new ArrayList<>(); //每个卡顿点的具体信息
    }

    public static class FMetric {
        /**
         * Durations in ms, indexed by the *_INDEX constants.
         */
        public long[] mTimingData = new long[LAST_INDEX + 1]; //每一帧的时间
        public int dropCount;// 掉帧
    }


    /**
     * A RuntimeException that escapes the looper is caught here, so it ends this thread without
     * reaching the uncaught-exception handler.
     */
    private static final class InnerHandlerThread extends HandlerThread {

        InnerHandlerThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            try {
                // 判断线程中是否有looper，没有才需要去创建
                if (Looper.myLooper() == null) {
                    super.run();
                }
            } catch (RuntimeException runtimeException) {
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static class FrameMetricsApi24Impl extends FrameMetricsBaseImpl implements Window.OnFrameMetricsAvailableListener {
        private static final int NANOS_PER_MS = 1000000;
        private static final int NANOS_ROUNDING_VALUE = 500000;

        /**
         * Shared by all instances. The first API 24 instance starts the thread and it is never
         * quit, so callbacks for every window arrive on this one thread.
         */
        private static HandlerThread sHandlerThread = null;
        private static Handler sHandler = null;
        private int mTrackingFlags;

        private boolean isUseLightRecord = false;

        // Metrics whose last frame was an error frame; only touched on the metrics thread.
        private final Set<WMetric> mPrevJankyMetrics =
                Collections.newSetFromMap(new WeakHashMap<WMetric, Boolean>());
        /**
         * 存储列表，不释放
         */
        private Map<WeakReference<Window>, WMetric> fMetricListMap = new HashMap<>();

        //持有当前正在监听FrameMetrics的Window,主要用来移除录制状态
        private List<WeakReference<Window>> mWindows = new LinkedList<>();
        private final Object mWindowListLock = new Object();

        FrameMetricsApi24Impl(int metricType) {
            super();
            mTrackingFlags = metricType;
            if (sHandlerThread == null) {
                sHandlerThread = new InnerHandlerThread("FrameMetricsAggregator");
                sHandlerThread.start();
                sHandler = new Handler(sHandlerThread.getLooper());
            }
        }

        //该方法在WorkThread中回调
        @Override
        public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics,
                                            int dropCountSinceLastInvocation) {

            // Windows not registered through add, or dropped by remove, reset or stop, are ignored
            // here.
            final WeakReference<Window> windowRef = getWindowRef(window);
            if (windowRef == null) {
                return;
            }
            long totalDuration = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
            // Converts nanoseconds to milliseconds, e.g. 17,500,000 ns gives 17.5 ms, which
            // exceeds the default 17 ms warning level. Comparisons are strict, so exactly 17 ms is
            // not a warning frame.
            float totalDuration2 = (float) (totalDuration * 1e-6);

            WMetric wMetric;
            synchronized (mWindowListLock) {
                wMetric = fMetricListMap.get(windowRef);
            }
            if (wMetric == null) {
                return;
            }
            // A frame that reports dropped frames counts as a warning frame even when its own
            // duration is under the threshold.
            if (totalDuration2 > getWarningLevelMs()
                    || dropCountSinceLastInvocation > 0) {
                if (!isUseLightRecord) {
                    handleWarningFrame(wMetric, frameMetrics, dropCountSinceLastInvocation, totalDuration);
                }

                wMetric.jankyWarningFrames++;

                if (totalDuration2 > getErrorLevelMs()) {

                    wMetric.jankyErrorFrames++;

                    // An error frame marks its window's metrics, and only a warning frame under the
                    // error level clears the mark. Two error frames in a row add one to twoPJanky.
                    if (mPrevJankyMetrics.contains(wMetric)) {
                        wMetric.twoPJanky++;
                    } else {
                        mPrevJankyMetrics.add(wMetric);
                    }

                    // The frozen threshold is fixed at 700 ms and is not changed by
                    // setErrorLevelMs.
                    if (totalDuration2 > DEFAULT_FROZEN_JANKY_MS) {
                        wMetric.frozenJanky++;
                    }
                } else {
                    mPrevJankyMetrics.remove(wMetric);
                }
            } else {
                if (!isUseLightRecord) {
                    // A null placeholder keeps fMetricList at one entry per frame in arrival
                    // order, so an index maps back to a frame position. Light record mode skips
                    // both kinds of entry.
                    wMetric.fMetricList.add(null);
                }
            }
            // Counted for every delivered frame of a tracked window, including frames that report
            // drops.
            wMetric.totalFrames++;
        }

        /**
         * Only metrics selected in mTrackingFlags are filled in; the other slots of mTimingData
         * stay 0.
         */
        private void handleWarningFrame(WMetric wMetric, FrameMetrics frameMetrics, int dropCountSinceLastInvocation, long totalDuration) {
            FMetric fMetric = new FMetric();
            if ((mTrackingFlags & TOTAL_DURATION) != 0) {
                addDurationItem(fMetric, TOTAL_INDEX, totalDuration);
            }
            if ((mTrackingFlags & INPUT_DURATION) != 0) {
                addDurationItem(fMetric, INPUT_INDEX, frameMetrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION));
            }
            if ((mTrackingFlags &
                    LAYOUT_MEASURE_DURATION) != 0) {
                addDurationItem(fMetric, LAYOUT_MEASURE_INDEX,
                        frameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION));
            }
            if ((mTrackingFlags & DRAW_DURATION) != 0) {
                addDurationItem(fMetric, DRAW_INDEX, frameMetrics.getMetric(FrameMetrics.DRAW_DURATION));
            }
            if ((mTrackingFlags & SYNC_DURATION) != 0) {
                addDurationItem(fMetric, SYNC_INDEX, frameMetrics.getMetric(FrameMetrics.SYNC_DURATION));
            }
            if ((mTrackingFlags & SWAP_DURATION) != 0) {
                addDurationItem(fMetric, SWAP_INDEX, frameMetrics.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION));
            }
            if ((mTrackingFlags & COMMAND_DURATION) != 0) {
                addDurationItem(fMetric, COMMAND_INDEX,
                        frameMetrics.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION));
            }
            if ((mTrackingFlags & DELAY_DURATION) != 0) {
                addDurationItem(fMetric, DELAY_INDEX, frameMetrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION));
            }
            if ((mTrackingFlags & ANIMATION_DURATION) != 0) {
                addDurationItem(fMetric, ANIMATION_INDEX,
                        frameMetrics.getMetric(FrameMetrics.ANIMATION_DURATION));
            }

            fMetric.dropCount = dropCountSinceLastInvocation;

            wMetric.fMetricList.add(fMetric);
        }

        void addDurationItem(FMetric fMetric, int index, long duration) {
            // Rounds to the nearest ms: 16,500,000 ns becomes (16,500,000 + 500,000) / 1,000,000 =
            // 17. A negative duration leaves the slot at 0.
            int durationMs = (int) ((duration + NANOS_ROUNDING_VALUE) / NANOS_PER_MS);
            if (duration >= 0) {
                fMetric.mTimingData[index] = durationMs;
            }
        }

        /**
         * Map keys are WeakReferences compared by identity, so a new WeakReference to the same
         * window never matches and lookups must scan for the stored key. Cleared references return
         * null and never match a non-null window.
         */
        private WeakReference<Window> getWindowRef(Window window) {
            synchronized (mWindowListLock) {
                Set<WeakReference<Window>> windows = fMetricListMap.keySet();
                for (WeakReference<Window> w : windows) {
                    if (w.get() == window) {
                        return w;
                    }
                }
            }
            return null;
        }

        @Override
        public boolean isWindowAdded(Window window) {
            for (WeakReference<Window> w : mWindows) {
                Window addedWindow = w.get();
                if (addedWindow != null && addedWindow == window) {
                    return true;
                }
            }
            return false;
        }

        public void add(Window window) {
            // The listener is registered before the map entry exists. Frames delivered in between
            // are ignored by onFrameMetricsAvailable.
            boolean alreadyAdded = isWindowAdded(window);
            if (!alreadyAdded) {
                window.addOnFrameMetricsAvailableListener(this, sHandler);
            }
            WeakReference<Window> windowWeakReference = new WeakReference<>(window);
            synchronized (mWindowListLock) {
                fMetricListMap.put(windowWeakReference, new WMetric());
            }
            if (!alreadyAdded) {
                mWindows.add(windowWeakReference);
            }
        }

        @Override
        public void exec(final Runnable runnable) {
            // Posting to the metrics thread runs the runnable after the frame callbacks already
            // queued there.
            if (sHandler != null) {
                sHandler.post(runnable);
            }

        }

        public WMetric remove(Window window) {
            //TODO 更新外面录制状态
            for (WeakReference<Window> ww : mWindows) {
                if (ww != null && ww.get() == window) {
                    window.removeOnFrameMetricsAvailableListener(this);
                    mWindows.remove(ww);
                    // Leaving the loop right after the removal means the list is not iterated once
                    // modified, which would throw ConcurrentModificationException.
                    break;
                }
            }
            WMetric rtWMetric = null;
            WeakReference<Window> windowRef = getWindowRef(window);
            // Returns null if the window was never added or its metrics were already cleared by
            // reset or stop. The listener is removed when the window is found in mWindows.
            if (windowRef != null) {
                synchronized (mWindowListLock) {
                    rtWMetric = fMetricListMap.remove(windowRef);
                }
            }
            return rtWMetric;

        }

        /**
         * 清楚所有数据
         */
        public void stop() {
            // Listeners are detached before the data is cleared, so these windows get no further
            // callbacks. Windows already collected are skipped.
            for (WeakReference<Window> ww : mWindows) {
                if (ww != null) {
                    Window window = ww.get();
                    if (window != null) {
                        window.removeOnFrameMetricsAvailableListener(this);
                    }
                }
            }
            mWindows.clear();
            synchronized (mWindowListLock) {
                fMetricListMap.clear();
            }
        }

        @Override
        public WMetric getMetrics(Window window) {
            WMetric rtWMetric = null;
            WeakReference<Window> windowRef = getWindowRef(window);
            if (windowRef != null) {
                synchronized (mWindowListLock) {
                    rtWMetric = fMetricListMap.get(windowRef);
                }
            }
            return rtWMetric;
        }

        @Override
        public void reset() {
            // Clears only the metrics. Listeners stay registered and mWindows is kept, so later
            // frames of those windows are dropped until the windows are added again.
            synchronized (mWindowListLock) {
                fMetricListMap.clear();
            }
        }

        @Override
        public void setLightRecord(boolean lightRecord) {
            isUseLightRecord = lightRecord;
        }
    }

    private static class FrameMetricsBaseImpl {

        private float warningLevelMs;
        private float errorLevelMs;

        protected float getWarningLevelMs() {
            return warningLevelMs;
        }

        void setWarningLevelMs(float warningLevelMs) {
            this.warningLevelMs = warningLevelMs;
        }

        protected float getErrorLevelMs() {
            return errorLevelMs;
        }

        void setErrorLevelMs(float errorLevelMs) {
            this.errorLevelMs = errorLevelMs;
        }

        public boolean isWindowAdded(Window window) {
            return false;
        }

        public void add(Window window) {

        }

        public void exec(final Runnable runnable) {

        }

        public WMetric remove(Window window) {
            return null;
        }

        public void stop() {

        }

        public  WMetric getMetrics(Window window) {
            return null;
        }

        public void reset() {

        }

        public void setLightRecord(boolean lightRecord) {

        }
    }
}
