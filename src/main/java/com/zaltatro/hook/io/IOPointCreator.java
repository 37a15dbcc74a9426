/*
 * Merges IO timing reports into one IOPoint per file descriptor and hands that point to
 * HookHandler's queue when a report is flagged as the end. The read and write entry points differ
 * only in the flag they pass to doRecord, and all map work runs under one mutex.
 */
package com.zaltatro.hook.io;

import android.util.Log;

import com.zaltatro.hook.HookHandler;
import com.zaltatro.hook.HookSetting;
import com.zaltatro.hook.HookStack;

import java.io.FileDescriptor;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * IO操作的桩点创建 根据记录
 */
public class IOPointCreator {

    private final Object mutex = new Object();
    /**
     * WeakHashMap keys let an entry disappear once its FileDescriptor is no longer reachable
     * elsewhere.
     */
    private Map<FileDescriptor, IOPoint> fdMap;

    public IOPointCreator() {
        this.fdMap = new WeakHashMap<FileDescriptor, IOPoint>();
    }

    public void doReadRecord(boolean isEndIndex, FileDescriptor fd, long timeConsume, int bufferLength) {
        doRecord(true, isEndIndex, fd, timeConsume, bufferLength);
    }

    public void doWriteRecord(boolean isEndIndex, FileDescriptor fd, long timeConsume, int bufferLength) {
        doRecord(false, isEndIndex, fd, timeConsume, bufferLength);
    }

    private void doRecord(boolean isReadFlag, boolean isEndIndex, FileDescriptor fd, long timeConsume, int bufferLength) {
        synchronized (mutex) {
            IOPoint point = fdMap.get(fd);
            if (point == null) {
                // The read flag comes from the first report on this descriptor; later reports of
                // the other kind still update the same point.
                point = new IOPoint(isReadFlag);
                point.setHookType(HookSetting.HOOK_IO);
                fdMap.put(fd, point);
            }

            point.countAdd();
            point.increaseConsume(timeConsume); //累加调用耗时
            if (HookSetting.isStackEnable(HookSetting.HOOK_IO)) {
                String stack = Log.getStackTraceString(new HookStack("io/" + (isReadFlag ? "read" : "write")));
                point.setStack(stack);
            }

            point.setBufferSize(bufferLength);

            // The point stays in the map after it is queued, so later reports keep adding to the
            // same object, and a second end-flagged report queues it again.
            if (isEndIndex) {
                HookHandler.getInstance().offerHookPoint(point);
            }
        }

    }

}
