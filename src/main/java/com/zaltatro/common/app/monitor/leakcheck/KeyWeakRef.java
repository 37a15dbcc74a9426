/*
 * Weak reference to a watched window object that also keeps its class name, a unique key, a dialog
 * flag, a reported flag and its creation time, so the watcher can still report the object once the
 * referent is cleared.
 */
package com.zaltatro.common.app.monitor.leakcheck;

import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * @description Window对象的key以及弱应用链接类容器
 */
class KeyWeakRef extends WeakReference<Object> {

    // 此时间戳（即60秒）只为KeyWeakRef由于某些特殊原因，导致在预定的时间内未能被回收进行统计而设定的，不是用于判断内存泄漏的时间依据
    private static final long TIME_STAMP_INTERVAL = 60 * 1000L;
    private String objClassName;
    private String key;// 引用对应的key
    private boolean isDialog; // dialog窗口类型标识符
    private boolean isRecord; // 是否已记录标识
    private long timeStamp; // 当前时间戳

    KeyWeakRef(Object referent, boolean isDialog, String key) {
        super(referent);

        // Read now because get() returns null once the object is collected; a null referent throws
        // here.
        this.objClassName=referent.getClass().getName();
        this.key = key;
        this.isDialog = isDialog;
        this.timeStamp = SystemClock.elapsedRealtime();
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public String getObjClassName() {
        return objClassName;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public String getKey() {
        return key;
    }

    /**
     * True once more than 60,000 ms of elapsedRealtime have passed since construction.
     */
    public boolean isTimeOut() {
        return SystemClock.elapsedRealtime() - timeStamp > TIME_STAMP_INTERVAL;
    }
}
