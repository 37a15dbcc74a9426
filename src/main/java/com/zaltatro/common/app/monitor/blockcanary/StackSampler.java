/*
 * Keeps a rolling, time-keyed record of another thread's stack so that a stall's window can be
 * looked up later. Depending on the light and remote mode flags, each doSample call stores a short
 * frame summary, a full stack with a line-number tag, or both. Each kind goes into its own
 * insertion-ordered map capped at the entry limit. getLightTreadStack and getThreadStackEntries
 * copy out the entries whose timestamps fall strictly inside a given range, locking the same map
 * that doSample writes.
 */
package com.zaltatro.common.app.monitor.blockcanary;

import androidx.annotation.NonNull;

import com.zaltatro.common.app.monitor.blockcanary.internal.BlockInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Sample and save the main-thread stack info.
 *
 */
class StackSampler extends AbstractSampler {
    /**
     * Cap on entries per map; once a map holds this many, the oldest entry is dropped before a new
     * one is added.
     */
    private static final int DEFAULT_MAX_ENTRY_COUNT = 100;
    /**
     * getSimpleStack prefers the app-frame summary only when it found more than this many such
     * frames.
     */
    private static final int minApkFrameCount = 5; // 普通堆栈最少层数
    private static final int maxApkFrameCount = 10; // 普通堆栈最多层数
    private static final int maxAllFrameCount = 10; // 其他堆栈最多层数
    /**
     * Keyed by System.currentTimeMillis at sample time, and insertion order makes the first key
     * the oldest. Two samples taken in the same millisecond share a key, so the later replaces the
     * earlier. Each map also serves as the lock for its own access.
     */
    private final LinkedHashMap<Long, StackInfo> sStackMap = new LinkedHashMap<>();
    private final LinkedHashMap<Long, String> lightStackMap = new LinkedHashMap<>();

    private int mMaxEntryCount = DEFAULT_MAX_ENTRY_COUNT;
    /**
     * The thread whose stack is sampled; BlockHandler passes the main looper's thread.
     */
    private Thread mCurrentThread;

    private StackSampler(Thread thread, int maxEntryCount, long sampleInterval) {
        super(sampleInterval);
        mCurrentThread = thread;
        mMaxEntryCount = maxEntryCount;
    }

    StackSampler(Thread thread, long sampleInterval) {
        this(thread, DEFAULT_MAX_ENTRY_COUNT, sampleInterval);
    }

    List<String> getLightTreadStack(long startTime, long endTime) {
        List<String> result = new ArrayList<>();
        synchronized (lightStackMap) {
            for (Long entryTime : lightStackMap.keySet()) {
                // Both bounds are exclusive, so a sample taken exactly at the start or end time is
                // left out.
                if (startTime < entryTime && entryTime < endTime) {
                    result.add(lightStackMap.get(entryTime));
                }
            }
        }
        return result;
    }

    ArrayList<String> getThreadStackEntries(long startTime, long endTime) {
        ArrayList<String> result = new ArrayList<>();
        synchronized (sStackMap) {
            for (Long entryTime : sStackMap.keySet()) {
                if (startTime < entryTime && entryTime < endTime) {
                    StackInfo info = sStackMap.get(entryTime);
                    // Each entry is the line-number tag, a CRLF, the formatted sample time, a
                    // blank line, then the full stack text.
                    result.add(info.stackKey + "\r\n" + BlockInfo.TIME_FORMATTER.format(entryTime) + "\r\n\r\n" + info.stackMsg);
                }
            }
        }
        return result;
    }

    @Override
    protected void doSample() {
        if (BlockProperties.isIsLightModeOn()) {
            synchronized (lightStackMap) {
                // Because of the mMaxEntryCount > 0 check, a cap of zero never evicts.
                if (lightStackMap.size() == mMaxEntryCount && mMaxEntryCount > 0) {
                    lightStackMap.remove(lightStackMap.keySet().iterator().next());
                }
                // 简单堆栈，不遍历所有层，而是遍历到apk有效代码就结束
                lightStackMap.put(System.currentTimeMillis(), getSimpleStack().toString());
            }
        }

        if (BlockProperties.isIsRemoteModeOn()) {
            StringBuilder tag = new StringBuilder();
            StringBuilder stackMsg = new StringBuilder();
            StackTraceElement[] peace = mCurrentThread.getStackTrace();
            for (int i = 0; i < peace.length; ++i) {
                StackTraceElement stackTraceElement = peace[i];
                if (i > 0) {
                    final String className = stackTraceElement.getClassName();
                    if (isOurCareLineNum(className)) {
                        int lineNum = stackTraceElement.getLineNumber();
                        if (lineNum > 0) {
                            lineNum = -lineNum;
                        }
                        tag.append(String.valueOf(lineNum));
                    }
                }
                stackMsg.append(stackTraceElement.toString()).append("\r\n");
            }
            synchronized (sStackMap) {
                if (sStackMap.size() == mMaxEntryCount && mMaxEntryCount > 0) {
                    sStackMap.remove(sStackMap.keySet().iterator().next());
                }
                sStackMap.put(System.currentTimeMillis(), new StackInfo(tag.toString(), stackMsg.toString()));
            }
        }
    }
    
    @NonNull
    private StringBuilder getSimpleStack() {
        StringBuilder allStackBu = new StringBuilder();
        StringBuilder apkStackBu = new StringBuilder();
        int allStackCount = 0;
        int apkStackCount = 0;
        StackTraceElement[] allStackTraces = mCurrentThread.getStackTrace();
        StringBuilder stackTraceElementBu;
        // Each frame becomes "|Class.method". Frames whose file name is known and lacks ".java"
        // also get ":line" and count as app frames.
        for (StackTraceElement stackTraceElement : allStackTraces) {
            stackTraceElementBu = new StringBuilder();
            stackTraceElementBu.append("|");
            stackTraceElementBu.append(stackTraceElement.getClassName());
            stackTraceElementBu.append(".");
            stackTraceElementBu.append(stackTraceElement.getMethodName());
            if (stackTraceElement.getFileName() != null && !stackTraceElement.getFileName().contains(".java")) {
                stackTraceElementBu.append(":");
                stackTraceElementBu.append(stackTraceElement.getLineNumber());
                apkStackBu.append(stackTraceElementBu);
                apkStackCount++;
                // Stops at the tenth app frame, which is then left out of the all-frames summary.
                if (apkStackCount >= maxApkFrameCount) {
                    break;
                }
            }
            // The all-frames summary keeps only the first ten frames visited, with or without line
            // numbers.
            if (allStackCount < maxAllFrameCount) {
                allStackBu.append(stackTraceElementBu);
                allStackCount++;
            }
        }
        // With 7 app frames the app summary is returned; with 5 or fewer the all-frames summary is
        // used instead.
        return apkStackCount > minApkFrameCount ? apkStackBu : allStackBu;
    }

    /**
     * True for class names outside the listed framework and library prefixes; only such frames
     * contribute to the tag.
     */
    private boolean isOurCareLineNum(String className) {
        return !className.startsWith("android") && !className.startsWith("java") && !className.startsWith("org") && !className.startsWith("javax") && !className
            .startsWith("dalvik") && !className.startsWith("com.android");
    }

    /**
     * stackKey holds the line-number tag built in doSample, and stackMsg holds the full stack
     * text.
     */
    private static final class StackInfo {
        final String stackKey;
        final String stackMsg;

        StackInfo(String stackKey, String stackMsg) {
            this.stackKey = stackKey;
            this.stackMsg = stackMsg;
        }
    }
}
