/*
 * Tracks objects that should be garbage collected and reports the class names of those that stay
 * reachable. watch() gives each object a random key in retainedKeys and a KeyWeakRef, and
 * WatchExecutor later runs ensureGone() on it: on the idle main thread at first, and on a
 * background thread 6 s later once switchMonitorMode() has run. A key leaves retainedKeys when its
 * referent is found cleared, which is what gone() tests. In the first mode surviving refs are
 * staged in stageWeakRefList and pruned by size; in the second mode a GC is run and survivors,
 * plus anything still staged, are pushed to the remote and server options.
 */
package com.zaltatro.common.app.monitor.leakcheck;

import android.os.Looper;

import androidx.annotation.MainThread;

import com.zaltatro.common.app.monitor.MonitorHandler;
import com.zaltatro.common.app.monitor.MonitorUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class RefWatcher {

    /**
     * Cap on how many staged entries getLeakObjName lists.
     */
    private static final int MAX_OOM_WATCH_SIZE = 64;

    private static final int INIT_REF_RECORD_SIZE = 4;
    // 弱引用集合的保存数量集合
    private int refRecordSize = INIT_REF_RECORD_SIZE;

    // LowLevelMode:
    // 判一级内存风险，handler的线程并非后台线程，而是UI主线程进行
    private boolean isLowLevelMode = true;

    // 保存尚未被回收对象的key
    private final Set<String> retainedKeys = new CopyOnWriteArraySet<>();

    // 弱引用容器
    private final List<KeyWeakRef> refList = new LinkedList<>();
    // 超时弱应用容器
    private final List<KeyWeakRef> stageWeakRefList = new LinkedList<>();

    // 监控任务线程的负责对象
    private final WatchExecutor watchExecutor = new WatchExecutor();

    private volatile static RefWatcher instance = null;


    private RefWatcher() {
    }

    /**
     * Double-checked locking; the volatile field makes the constructed object visible to other
     * threads.
     */
    public static RefWatcher getInstance() {
        if (instance == null) {
            synchronized (RefWatcher.class) {
                if (instance == null) {
                    instance = new RefWatcher();
                }
            }

        }
        return instance;
    }

    // 正式切换成远程监控模式
    public void switchMonitorMode() {
        // Acts only on the first call; the background thread created here makes WatchExecutor post
        // later tasks to it with a delay.
        if (isLowLevelMode) {
            isLowLevelMode = false;
            watchExecutor.initBackgroundHandler();
        }
    }

    // isDialog 区分dialog 与 activity
    public void watch(final boolean isDialog, final Object object) {
        // In the first mode, calls made off the main thread are dropped, since staging in
        // addAndRemoveUselessRef has to run there.
        if (isLowLevelMode) {
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                if (MonitorUtil.isDebug) {
                    MonitorUtil.d("only call this method in main thread at current mode!");
                }
                return;
            }
        } else {
            if (!MonitorHandler.getInstance().getRemoteOpt().isMonitorMode()) {
                return;
            }
        }
        // A fresh UUID per call, so watching the same object twice gives two independent entries.
        final String key = UUID.randomUUID().toString();
        // Added before the task is queued, so gone() treats the object as retained until a purge
        // finds its referent cleared.
        retainedKeys.add(key);
        final KeyWeakRef reference = new KeyWeakRef(object, isDialog, key);
        watchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ensureGone(reference);
            }
        });
    }

    // 强制清理弱引用集合中已回收的对象
    public void ensureGone() {
        watchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                removeWeaklyReachableReferences();
            }
        });
    }

    /**
     * Runs on the executor thread. The ref joins refList and a purge runs first, so an object
     * collected during the wait is finished here with no further work.
     */
    private void ensureGone(final KeyWeakRef reference) {
        refList.add(reference);
        removeWeaklyReachableReferences();
        if (!gone(reference)) {
            if (isLowLevelMode) {
                // 一级风险判定处理，这里方法只能在主线程被调用
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    // Off the main thread the reference is left in refList only, without staging.
                    addAndRemoveUselessRef(reference);
                }
            } else {
                // 处理之前监控到疑似的内存泄漏对象
                processLeakObjects();
                // 触发GC
                GcTrigger.DEFAULT.runGc();
                // 再次回收集合的无效对象
                removeWeaklyReachableReferences();
                // The object survived an explicit GC; marking it recorded makes the later purge
                // push its class name again, with first argument true, once it is finally
                // collected.
                if (!gone(reference)) {
                    reference.setRecord(true);
                    // 处理web服务的分析监控
                    MonitorHandler.getInstance().getRemoteOpt().pushLeakClassName(false, reference.isDialog(),
                            reference.getObjClassName());
                    // 处理server服务的分析监控
                    MonitorHandler.getInstance().getServerOpt().pushLeakClassName(reference.isDialog(),
                            reference.getObjClassName());
                }
            }
        }
    }

    // 处理之前监控到疑似的内存泄漏对象
    private void processLeakObjects() {
        // For each staged ref still alive, the key is removed so gone() treats it as handled,
        // while the ref stays in refList and its recorded flag drives the collected-later push.
        // Collected ones are simply dropped when the list is cleared.
        if (stageWeakRefList.size() != 0) {
            for (KeyWeakRef kw : stageWeakRefList) {
                if (kw != null && kw.get() != null) {
                    retainedKeys.remove(kw.getKey());
                    kw.setRecord(true);
                    // 处理web服务的分析监控
                    MonitorHandler.getInstance().getRemoteOpt().pushLeakClassName(false, kw.isDialog(),
                            kw.getObjClassName());
                    // 处理server服务的分析监控
                    MonitorHandler.getInstance().getServerOpt().pushLeakClassName(kw.isDialog(),
                            kw.getObjClassName());
                }
            }
            stageWeakRefList.clear();
        }
    }

    @MainThread
    private void addAndRemoveUselessRef(final KeyWeakRef reference) {
        stageWeakRefList.add(reference);
        // Pruning only starts once the list holds more than refRecordSize entries, e.g. at the
        // fifth staged ref with the initial size of 4.
        if (stageWeakRefList.size() > refRecordSize) {
            boolean hadGc = false;
            Iterator<KeyWeakRef> iterator = stageWeakRefList.iterator();
            while (iterator.hasNext()) {
                KeyWeakRef next = iterator.next();
                if (next != null) {
                    // Already collected: drop its key and its refList entry.
                    if (next.get() == null) {
                        remoteSelectObjRef(next);
                        iterator.remove();
                    } else {
                        // Alive refs are acted on only after the 60 s timeout and while the upload
                        // server is connected; others stay staged.
                        if (next.isTimeOut() && MonitorHandler.getInstance().isUploadServerConnect()) {
                            // At most one GC per scan: only the first timed-out ref is rechecked
                            // after it, and later timed-out refs are pushed without a recheck.
                            if (!hadGc) {
                                GcTrigger.DEFAULT.runGc();
                                hadGc = true;
                                if (next.get() == null) {
                                    remoteSelectObjRef(next);
                                    iterator.remove();
                                    continue;
                                }
                            }
                            // 处理server服务的分析监控
                            MonitorHandler.getInstance().getServerOpt()
                                    .pushLeakClassName(next.isDialog(), next.getObjClassName());
                            remoteSelectObjRef(next);
                            iterator.remove();
                        }
                    }
                }
            }
        }
        // 集合未能清理下来时，扩大集合的保存数量阈值
        if (stageWeakRefList.size() > refRecordSize) {
            refRecordSize <<= 1;
            if (MonitorUtil.isDebug) {
                MonitorUtil.d("current refRecordSize: " + refRecordSize);
            }
        }
    }

    private void remoteSelectObjRef(KeyWeakRef next) {
        retainedKeys.remove(next.getKey());
        refList.remove(next);
    }

    /**
     * Lists the class names of up to the first 64 staged refs, one per line, then their count and
     * Thread.activeCount(); e.g. two staged refs give two names, "Total may leak objects: 2" and
     * the thread count.
     */
    public StringBuilder getLeakObjName() {
        StringBuilder sb = new StringBuilder();
        int size = stageWeakRefList.size();
        if (size > MAX_OOM_WATCH_SIZE) {
            size = MAX_OOM_WATCH_SIZE;
        }
        int totalLeakObjCount = 0;
        String className;
        for (int i = 0; i < size; i++) {
            KeyWeakRef kw = stageWeakRefList.get(i);
            if (kw != null) {
                ++totalLeakObjCount;
                className = kw.getObjClassName();
                sb.append(className).append("\n");
            }
        }
        sb.append("\nTotal may leak objects: ").append(totalLeakObjCount).append("\n")
                .append("Thread: ").append(Thread.activeCount()).append("\n");
        return sb;
    }

    private boolean gone(KeyWeakRef reference) {
        return !retainedKeys.contains(reference.getKey());
    }

    /**
     * Walks refList, and for each cleared referent drops its key and entry; refs that were
     * reported earlier are pushed again with first argument true.
     */
    private void removeWeaklyReachableReferences() {
        KeyWeakRef ref;
        Iterator<KeyWeakRef> iterator = refList.iterator();
        while (iterator.hasNext()) {
            ref = iterator.next();
            if (ref != null && ref.get() == null) {
                retainedKeys.remove(ref.getKey());
                iterator.remove();
                if (ref.isRecord()) {
                    MonitorHandler.getInstance().getRemoteOpt().pushLeakClassName(true,
                            ref.isDialog(), ref.getObjClassName());
                }
            }
        }
    }
}
