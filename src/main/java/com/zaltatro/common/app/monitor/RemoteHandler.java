/*
 * Connects this app process to a separate monitoring service over a bound Binder connection and
 * forwards collected performance data to it. initService checks that the monitor package is
 * installed, then posts a connect task to the timer thread. That task reloads properties, starts
 * the CPU and memory sampler, and binds only when the current process is in the configured process
 * list. When the service connects, MonitorServiceConn queries the per-process IMonitor, starts FPS
 * and component recording and registers a callback. Every push method sends data only while
 * isMonitorMode holds; hook dex files, when a JSON switch enables them, feed a queue that a
 * background thread drains into the same IMonitor.
 */
package com.zaltatro.common.app.monitor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.common.app.monitor.base.AppInfo;
import com.zaltatro.common.app.monitor.base.MonitorCallbackImpl;
import com.zaltatro.common.app.monitor.base.RealInfo;
import com.zaltatro.common.app.monitor.blockcanary.BlockHandler;
import com.zaltatro.common.app.monitor.blockcanary.BlockProperties;
import com.zaltatro.common.app.monitor.blockcanary.KGBlockProperties;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockConfig;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockInfo;
import com.zaltatro.common.app.monitor.component.CompInfo;
import com.zaltatro.common.app.monitor.component.CompRecord;
import com.zaltatro.common.app.monitor.component.metrics.MetricsEntity;
import com.zaltatro.common.app.monitor.component.metrics.MetricsWindowNames;
import com.zaltatro.common.app.monitor.config.MonitorProperties;
import com.zaltatro.common.app.monitor.leakcheck.RefWatcher;
import com.zaltatro.common.app.monitor.sampler.CPUAndMemorySampler;
import com.zaltatro.common.app.monitor.sampler.FPSSampler;
import com.zaltatro.common.app.monitor.strictmode.StrictModeHandler;
import com.zaltatro.common.app.monitor.thread.ThreadsChecker;
import com.zaltatro.hook.HookHandler;
import com.zaltatro.hook.HookPoint;
import com.zaltatro.hook.bitmap.BmpPoint;
import com.zaltatro.hook.io.IOPoint;
import com.zaltatro.hook.provider.ProviderPoint;
import com.zaltatro.hook.view.ViewPoint;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteHandler implements IRemoteOpt {
    /**
     * JSON switch file under monitorRootPath; checkHookState reads it and setHookConfig writes it.
     */
    private static final String HOOK_CONFIG_NAME = "hook_setting.json";
    /**
     * 字段:是否开启hook dex加载:
     * 值:true为开启 false或不存在为关闭
     */
    private static final String HOOK_CONFIG_KEY = "hook_enable_key";

    /**
     * 远程监控接口
     */
    private IMonitor iMonitor;

    /**
     * Binder pool obtained in onServiceConnected; it is used only to query the per-process
     * IMonitor.
     */
    private IMonitorPool monitorPool;

    /**
     * 是否已绑定远程监控服务
     */
    private boolean isBindSuccess;

    /**
     * Recording toggles set through the interface; pushCurrentInfo reads them to decide which
     * RealInfo fields are filled and whether anything is sent.
     */
    private boolean isRecordCPU;
    private boolean isRecordFPS;
    private boolean isRecordMemory;
    private boolean isRecordThread;


    /**
     * Set by bindMonitor to monitorRootPath + "db/" and sent to the service as "dbPath"; it stays
     * null until the first bind attempt.
     */
    private String dbFolderPath;

    private String monitorPkgName;
    private String monitorServiceName;
    private String monitorRootPath;
    private String packageName;
    private String mainProcessName;
    private String gitVersion;
    private String versionName;

    /**
     * Becomes true after the first dex whose HookMain entry was invoked without an exception, and
     * it is never reset.
     */
    private boolean isLoadHookDex = false;

    /**
     * Bare file names, not paths, of dex files already loaded; tryLoadDex skips these names, so
     * each file is loaded at most once per handler.
     */
    private List<String> loadedDexList = new ArrayList<>();

    /**
     * Lets only one connect task be pending or running at a time; the task clears it at its end.
     */
    private final AtomicBoolean isConnecting = new AtomicBoolean(false);
    /**
     * HookPushThread waits on this object until initMonitor obtains iMonitor and calls notifyAll.
     */
    private final Object connectLock = new Object();
    /**
     * Guards isBindSuccess between bindMonitor on the timer thread and onServiceDisconnected.
     */
    private final Object lock = new Object();

    /**
     * Copies the configuration from the MonitorHandler singleton, so that singleton must already
     * hold its config and context. Below API 16 it throws only when MonitorUtil.isDebug is set;
     * otherwise construction continues.
     */
    RemoteHandler() {
        if (Build.VERSION.SDK_INT < 16) {
            if (MonitorUtil.isDebug) {
                throw new UnsupportedOperationException("not support in current api level");
            }
        }
        IMonitorConfig monitorConfig = MonitorHandler.getInstance().getMonitorConfig();

        monitorPkgName = monitorConfig.getMonitorPkgName();
        monitorServiceName = monitorConfig.getMonitorServiceName();
        monitorRootPath = monitorConfig.getRootPath();
        packageName = MonitorHandler.getInstance().getContext().getPackageName();
        mainProcessName = monitorConfig.getMainProcessName();
        gitVersion = monitorConfig.getGitVersion();
        versionName = monitorConfig.getVersion();
    }

    private void initPropertiesAndConnect() {
        // A call made while a task is pending or running fails compareAndSet and is dropped, not
        // queued.
        if (isConnecting.compareAndSet(false, true)) {

            HandlerThreadFactory.getTimerThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Each connect task stops the previous sampler. A new one starts only when not
                    // in exit mode, before any bind.
                    if (cpuAndMemorySampler != null) {
                        cpuAndMemorySampler.stop();
                    }

                    // Properties are re-read from the root path on every connect task, and their
                    // exit mode decides whether sampling and binding happen at all.
                    MonitorProperties.getInstance().init(monitorRootPath);

                    if (!MonitorProperties.getInstance().isExitMode()) {
                        cpuAndMemorySampler = new CPUAndMemorySampler();
                        cpuAndMemorySampler.start();
                        // Made once and reused across calls, so there is only one binding to
                        // release.
                        if (monitorServiceConn == null) {
                            monitorServiceConn = new MonitorServiceConn();
                        }

                        // Binding happens only when the current process name equals a configured
                        // entry; an empty current name never binds. A duplicate entry runs the
                        // block twice, but the isBindSuccess check in bindMonitor and the
                        // loaded-dex list in tryLoadDex keep a second pass from binding or loading
                        // again.
                        String[] processNameArr = MonitorHandler.getInstance().getProcessNameArr();
                        String curProcessName = MonitorHandler.getInstance().getCurProcessName();
                        for (String configProcessName : processNameArr) {
                            if (!TextUtils.isEmpty(curProcessName)) {
                                if (configProcessName.equals(curProcessName)) {
                                    MonitorUtil.d("zlx_monitor", "process :" + curProcessName);
                                    bindMonitor(curProcessName);
                                    checkHookState();
                                    StrictModeHandler.handleStrictMode();
                                }
                            }
                        }
                    }
                    // Cleared as the task's last step, so a new initService call can queue a task
                    // only once this one has finished.
                    isConnecting.set(false);
                }
            });
        }
    }

    private void checkHookState() {
        // A missing or empty file, an absent key or malformed JSON leaves hooks off; for example
        // {"hook_enable_key":true} leads to tryLoadDex.
        File config = new File(monitorRootPath, HOOK_CONFIG_NAME);

        String json = MonitorUtil.readFileToString(config.getAbsolutePath());
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                boolean isEnable = jsonObject.optBoolean(HOOK_CONFIG_KEY, false);
                if (isEnable) {
                    MonitorUtil.d("zlx_monitor", "enable hook");
                    tryLoadDex();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setHookConfig(boolean isEnable) {
        // Replaces the whole file with a one-key object; the value takes effect at the next
        // checkHookState, which runs in a later connect task for a configured process.
        File config = new File(monitorRootPath, HOOK_CONFIG_NAME);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(HOOK_CONFIG_KEY, isEnable);
            MonitorUtil.writeFile(config.getAbsolutePath(), jsonObject.toString().getBytes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tryLoadDex() {
        // Scans the app's private "hookDex" directory. Each file whose name ends with "dex" and is
        // not yet loaded gets its own DexClassLoader parented to the app class loader. The static
        // HookMain.hookBuildIn(Context) is then called by reflection, and a HookPushThread is
        // started on HookHandler's queue.
        Context context = MonitorHandler.getInstance().getContext();
        File targetFolder = context.getDir("hookDex", 0);
        File[] files = targetFolder.listFiles();
        MonitorUtil.d("zlx_monitor", "dex file num: " + files.length);
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith("dex") && !isDexLoaded(name)) {
                // Optimized dex output goes to the app's files directory; no native library path
                // is given.
                DexClassLoader dexClassLoader = new DexClassLoader(file.getAbsolutePath(), context.getFilesDir().getAbsolutePath(), null, context.getClassLoader());
                try {
                    Class<?> hookInfoClass = Class.forName("com.zaltatro.modulehook.HookMain", true, dexClassLoader);
                    Method hook = hookInfoClass.getDeclaredMethod("hookBuildIn", Context.class);
                    hook.setAccessible(true);
                    // The receiver is null, so hookBuildIn has to be static for this call to
                    // succeed.
                    hook.invoke(null, context);
                    MonitorUtil.d("zlx_monitor", "load dex: " + name);

                    Queue<HookPoint> stackQueue = HookHandler.getInstance().getStackQueue();
                    // The cast needs HookHandler's queue to be a LinkedBlockingDeque; a
                    // ClassCastException is not among the caught types and reaches the caller.
                    takeThreadCreateStack((LinkedBlockingDeque<HookPoint>) stackQueue);

                    // Recorded only after a successful invoke, so a file whose hook failed is
                    // tried again on the next call.
                    loadedDexList.add(name);
                    isLoadHookDex = true;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    MonitorUtil.d("zlx_monitor", "load dex exp: " + Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Every successful dex load starts another thread, and all of these threads take from the same
     * queue.
     */
    private void takeThreadCreateStack(LinkedBlockingDeque<HookPoint> stackQueue) {
        HookPushThread hookPushThread = new HookPushThread(stackQueue);
        hookPushThread.start();
    }

    @Override
    public boolean isDexLoaded(String fileName) {
        return loadedDexList.contains(fileName);
    }

    /**
     * 连接服务端
     */
    private void bindMonitor(String curProcessName) {
        try {
            // The extras give the service this process's identity, version and storage paths;
            // their keys must match what the service reads.
            dbFolderPath = monitorRootPath + "db/";
            Intent intent = new Intent(monitorServiceName);
            intent.setPackage(monitorPkgName);
            intent.putExtra("processName", curProcessName);
            intent.putExtra("packageName", packageName);
            intent.putExtra("dbPath", dbFolderPath);
            intent.putExtra("rootPath", monitorRootPath);
            intent.putExtra("mainProcessName", mainProcessName);
            intent.putExtra("versionName", versionName);
            intent.putExtra("gitversion", gitVersion);

            // bindService is attempted only while not yet bound, and its return value becomes
            // isBindSuccess. onServiceConnected later sets the flag to true again once an IMonitor
            // is obtained.
            synchronized (lock) {
                if (!isBindSuccess) {
                    isBindSuccess = MonitorHandler.getInstance().getContext().bindService(intent, monitorServiceConn, Context.BIND_AUTO_CREATE);
                }
            }
            MonitorUtil.d("zlx_monitor", curProcessName + " bind: " + isBindSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isMonitorMode() {
        // Both parts are needed: binding can succeed before onServiceConnected supplies iMonitor,
        // and a disconnect clears both.
        return isBindSuccess && iMonitor != null;
    }

    @Override
    public void monitorApm(boolean isPicked, String json) {
        // Data is silently dropped while not connected, as in the other push methods below.
        if (isMonitorMode()) {
            try {
                iMonitor.pushApmInfo(isPicked, json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 服务连接
     */
    @Override
    public void initService() {
        // Nothing starts when the monitor package is absent, including the CPU sampler and hook
        // loading.
        if (MonitorUtil.isTargetAppInstalled(MonitorHandler.getInstance().getContext(), monitorPkgName)) {
            initPropertiesAndConnect();
        } else {
            MonitorUtil.d("target app was not installed");
        }
    }

    /**
     * 服务断开
     */
    @Override
    public boolean disposeService() {
        // Acts only when connected, and returns false otherwise or when any step throws. Clearing
        // the flag first makes concurrent push calls stop early. Exit mode is set so that later
        // connect tasks neither restart the sampler nor bind again.
        if (isMonitorMode()) {
            try {
                isBindSuccess = false;
                MonitorServiceConn conn = (MonitorServiceConn) monitorServiceConn;
                CompRecord.getInstance().dispose();
                FPSSampler.getInstance().stop();
                FPSSampler.getInstance().setFPSListener(null);
                // Must run before iMonitor is cleared, because unRegisterListener skips the remote
                // call when iMonitor is null.
                conn.unRegisterListener(conn.monitorCallback);
                BlockProperties.setIsRemoteModeOn(false);
                conn.monitorCallback = null;
                iMonitor = null;
                if (cpuAndMemorySampler != null) {
                    cpuAndMemorySampler.stop();
                }
                MonitorProperties.getInstance().setExitMode(true);
                // unbindService does not call onServiceDisconnected, so the same cleanup runs
                // above on this path.
                MonitorHandler.getInstance().getContext().unbindService(monitorServiceConn);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    @Override
    public boolean isServerConnect() {
        // Uses the same condition as isMonitorMode.
        return isBindSuccess && iMonitor != null;
    }

    @Override
    public void record(Object comp, float value, int type) {
        // Delegates with isOpen set to false.
        record(comp, false, value, type);
    }

    @Override
    public void record(Object comp, boolean isOpen, float value, int type) {
        if (isMonitorMode()) {
            CompRecord.getInstance().record(comp, isOpen, type);
        }
    }

    @Override
    public String getDbFolderPath() {
        // Null until bindMonitor has run once.
        return dbFolderPath;
    }

    @Override
    public boolean isLoadHookDex() {
        return isLoadHookDex;
    }

    @Override
    public void clear(Object comp) {
        if (isMonitorMode()) {
            CompRecord.getInstance().clear(comp);
        }
    }


    /**
     * 远程服务连接
     */
    private ServiceConnection monitorServiceConn;

    /**
     * 通信接口
     */
    private class MonitorServiceConn implements ServiceConnection, IBinder.DeathRecipient {
        /**
         * Callback registered with the remote monitor. It is created on the first registration and
         * set to null on disconnect, so each reconnect registers a fresh instance.
         */
        private MonitorCallbackImpl monitorCallback;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The death link calls binderDied, which only logs; state cleanup happens in
                // onServiceDisconnected.
                service.linkToDeath(this, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            monitorPool = IMonitorPool.Stub.asInterface(service);

            // initMonitor queries the pool with the current process name and pid, then wakes any
            // waiting hook push thread.
            initMonitor();

            // When the query fails or returns null, nothing below runs and isMonitorMode stays
            // false.
            if (iMonitor != null) {
                isBindSuccess = true;

                BlockHandler.getInstance().initBlock();

                // isBindSuccess and iMonitor are already set here, which setBlockConfig,
                // pushAppInfo and requestSettingConfig need because they send only in monitor
                // mode.
                RemoteHandler.this.setBlockConfig(BlockHandler.buildConfig(KGBlockProperties.get()));
                initSampler();
                pushAppInfo();

                RefWatcher.getInstance().switchMonitorMode();

                BlockProperties.setIsRemoteModeOn(true);

                requestSettingConfig();
                registerListener(monitorCallback);
            }
        }

        private void initMonitor() {
            try {
                iMonitor = monitorPool.queryMonitor(MonitorHandler.getInstance().getCurProcessName(),
                        android.os.Process.myPid());

                synchronized (connectLock) {
                    // notifyAll runs even when the query returned null; woken threads check
                    // iMonitor again before using it.
                    connectLock.notifyAll();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                isBindSuccess = false;
            }
            // The field is kept: the binding stays registered, so onServiceConnected runs again
            // when the service restarts, and disposeService unbinds this one connection.

            CompRecord.getInstance().dispose();

            FPSSampler.getInstance().stop();
            FPSSampler.getInstance().setFPSListener(null);

            // Runs before iMonitor is cleared so the remote unregistration is still attempted; a
            // RemoteException from a dead service is caught inside.
            unRegisterListener(monitorCallback);

            BlockProperties.setIsRemoteModeOn(false);
            monitorCallback = null;
            iMonitor = null;
        }

        private void unRegisterListener(MonitorCallbackImpl monitorCallback) {
            // The parameter shadows the field of the same name; callers pass the field.
            try {
                if (iMonitor != null) {
                    iMonitor.unRegisterListener(monitorCallback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void binderDied() {
            MonitorUtil.d("zlx_monitor", "binderDied");
        }

        private void registerListener(MonitorCallbackImpl monitorCallback) {
            try {
                // A null argument, as on the first connect or after a disconnect, creates a new
                // callback; otherwise the given one is registered again.
                if (monitorCallback == null) {
                    monitorCallback = new MonitorCallbackImpl();
                    // keep the registered callback so it can be unregistered on disconnect
                    this.monitorCallback = monitorCallback;
                }
                // No null check on iMonitor here; the only caller runs after checking iMonitor !=
                // null.
                iMonitor.registerListener(monitorCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        private void initSampler() {
            // Each FPS callback goes through pushCurrentInfo, which adds CPU and thread figures to
            // the frame rate. Both listeners are replaced on every connect, and the FPS listener
            // is cleared on disconnect.
            FPSSampler.getInstance().start();
            FPSSampler.getInstance().setFPSListener(new FPSSampler.FPSListener() {
                @Override
                public void callback(int fps, int renderedFrame) {
                    RemoteHandler.this.pushCurrentInfo(fps);
                }
            });

            CompRecord.getInstance().setOnRecordListener(new CompRecord.OnRecordListener() {
                @Override
                public void onStart(String key) {
                    if (isMonitorMode()) {
                        try {
                            iMonitor.pushCompStart(key);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onResult(CompInfo compInfo) {
                    if (isMonitorMode()) {
                        try {
                            iMonitor.pushCompInfo(compInfo);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Drains hook points on one thread and routes each one by its runtime type to a typed push
     * call; a point that matches no listed type goes to the generic pushHookPoint.
     */
    private class HookPushThread extends Thread {
        private boolean isContinue = true;
        private LinkedBlockingDeque<HookPoint> stackQueue;

        private HookPushThread(LinkedBlockingDeque<HookPoint> stackQueue) {
            this.stackQueue = stackQueue;
        }

        public void setContinue(boolean isContinue) {
            this.isContinue = isContinue;
        }

        @Override
        public void run() {
            // The loop ends only on interruption or when isContinue is false after an iteration.
            while (true) {
                try {
                    if (isMonitorMode()) {
                        // Blocks until a point is queued; a point whose push then throws is
                        // dropped.
                        HookPoint info = stackQueue.takeFirst();

                        Log.d("zlx_monitor", "--> " + info);
                        if (info instanceof IOPoint) {
                            iMonitor.pushIOPoint((IOPoint) info);
                        } else if (info instanceof ViewPoint) {
                            iMonitor.pushViewPoint((ViewPoint) info);
                        } else if (info instanceof BmpPoint) {
                            iMonitor.pushBmpPoint((BmpPoint) info);
                        } else if (info instanceof ProviderPoint) {
                            iMonitor.pushProviderPoint((ProviderPoint) info);
                        } else {
                            iMonitor.pushHookPoint(info);
                        }
                    } else {
                        // wait until the remote monitor is connected
                        synchronized (connectLock) {
                            // Waits only while iMonitor is null, and is woken by initMonitor's
                            // notifyAll; the loop then checks monitor mode again.
                            if (iMonitor == null) {
                                connectLock.wait();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    break;
                } catch (RemoteException ex) {

                } catch (NullPointerException npe) {
                }

                // setContinue(false) takes effect only once the current blocking take or wait
                // returns.
                if (!isContinue) {
                    break;
                }
            }
        }
    }

    /**
     * 获取配置信息
     */
    @Override
    public void requestSettingConfig() {
        if (isMonitorMode()) {
            try {
                iMonitor.requestSettingConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pushLeakClassName(boolean isDelete, boolean isDialog, String className) {
        if (isMonitorMode()) {
            try {
                iMonitor.pushLeakObj(isDelete, isDialog, className);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void recordRequest(String request, int errorCode, long desc, long downloadTime) {
        if (isMonitorMode()) {
            // errorCode and downloadTime are passed on as descStatus and responseTime.
            pushRequestUrl(request, errorCode, desc, downloadTime);
        }
    }

    @Override
    public void recordTrace(String source) {
        if (isMonitorMode()) {
            try {
                iMonitor.pushTraceInfo(source);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does no mode check of its own; recordRequest checks before calling.
     */
    private void pushRequestUrl(String request, int descStatus, long desc, long responseTime) {
        try {
            iMonitor.pushRequestUrl2(request, descStatus, desc, responseTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced on each connect task after the previous one is stopped. It stays null until the
     * first task runs outside exit mode.
     */
    private CPUAndMemorySampler cpuAndMemorySampler;

    @Override
    public void pushCurrentInfo(int fps) {
        // Nothing is sent while memory recording is on. For example, with FPS and thread recording
        // on and CPU off, RealInfo carries fps and the thread count; with all three off, nothing
        // is pushed.
        if (isMonitorMode() && !isRecordMemory()) {
            try {
                boolean isRecord = false;
                RealInfo realInfo = new RealInfo();
                if (isRecordFPS()) {
                    realInfo.setFps(fps);
                    isRecord = true;
                }
                if (isRecordCPU()) {
                    // CPU rate and jiffies come from the sampler started by the connect task.
                    realInfo.setCpu(cpuAndMemorySampler.getCpuRate());
                    realInfo.setJif(cpuAndMemorySampler.getJif());
                    isRecord = true;
                }
                if (isRecordThread()) {
                    realInfo.setThreadCount(ThreadsChecker.getActiveCountThread());
                    isRecord = true;
                }

                if (isRecord) {
                    iMonitor.pushCurrentInfo(realInfo);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cleanOldBlockFile() {
        if (isMonitorMode()) {
            try {
                iMonitor.cleanOldBlockFile();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 服务连接后直接调用初始化
     */
    @Deprecated
    @Override
    public void pushAppInfo() {
        if (isMonitorMode()) {
            try {
                AppInfo appInfo = new AppInfo();
                iMonitor.pushAppInfo(appInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean pushConfigJson() {
        // The service receives a path, not content: the full config is written to monitorRootPath
        // + "config.json" and that path is pushed. Returns false when not connected or when the
        // write fails.
        if (isMonitorMode()) {
            try {
                String destPath = monitorRootPath + "config.json";
                boolean isSuccess = MonitorUtil.writeFile(destPath,
                        MonitorHandler.getInstance().getMonitorConfig().getAllConfig().getBytes());

                if (isSuccess) {
                    iMonitor.pushConfigJson(destPath);
                    return true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean pushSharedPreferences() {
        if (isMonitorMode()) {
            try {
                // Empties the staging folder, copies every entry of the app's shared_prefs
                // directory (a sibling of the files directory) into it, then pushes the folder
                // path.
                String destPath = monitorRootPath + "sharedpreferences/";

                Context context = MonitorHandler.getInstance().getContext();
                File spFolder = new File(context.getFilesDir().getParentFile(),
                        "shared_prefs");

                File monitorFolder = new File(destPath);
                File[] monitorFiles = monitorFolder.listFiles();
                if (monitorFiles != null
                        && monitorFiles.length > 0) {
                    for (File file : monitorFiles) {
                        // A failed delete, such as a non-empty subfolder, returns false before
                        // anything is copied or pushed.
                        if (!file.delete()) {
                            return false;
                        }
                    }
                }

                File[] spFiles = spFolder.listFiles();
                if (spFiles != null
                        && spFiles.length > 0) {
                    for (File file : spFiles) {
                        String destFilePath = destPath + file.getName();
                        // A failed copy returns false, leaving a partly filled folder and pushing
                        // nothing.
                        if (!MonitorUtil.copyFile(file.getAbsolutePath(), destFilePath)) {
                            return false;
                        }
                    }
                }
                // With no shared preference files, the emptied folder path is still pushed and
                // true is returned.
                iMonitor.pushSpPath(destPath);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void pushThreadCreate(String stackInfo) {
        if (isMonitorMode()) {
            try {
                iMonitor.pushThreadCreate(stackInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean pushAllThreadInfo() {
        if (isMonitorMode()) {
            try {
                // Uses the same write-then-push-path pattern as pushConfigJson, with
                // monitorRootPath + "thread.json".
                String destPath = monitorRootPath + "thread.json";
                boolean isSuccess = MonitorUtil.writeFile(destPath,
                        ThreadsChecker.getAllThreadInfo().toString().getBytes());
                if (isSuccess) {
                    iMonitor.pushAllThreadInfo(destPath);
                    return true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean pushAllWindowName() {
        if (isMonitorMode()) {
            try {
                // Window names are sent as one object, not through a file.
                MetricsWindowNames metricsWindowNames = new MetricsWindowNames();
                metricsWindowNames.setWindowNameList(CompRecord.getInstance().getWindowNameList());
                iMonitor.pushAllWindowName(metricsWindowNames);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void pushMetricsEntity(MetricsEntity metricsEntity) {
        if (isMonitorMode()) {
            try {
                iMonitor.pushMetricsEntity(metricsEntity);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onServiceConnected with the config built from KGBlockProperties.
     */
    public void setBlockConfig(BlockConfig blockConfig) {
        if (isMonitorMode()) {
            try {
                iMonitor.setBlockConfig(blockConfig);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pushBlockInfo(BlockInfo blockInfo) {
        if (isMonitorMode()) {
            try {
                iMonitor.pushBlockInfo(blockInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isRecordCPU() {
        return isRecordCPU;
    }

    @Override
    public void setRecordCPU(boolean recordCPU) {
        isRecordCPU = recordCPU;
    }

    public boolean isRecordFPS() {
        return isRecordFPS;
    }

    @Override
    public void setRecordFPS(boolean recordFPS) {
        isRecordFPS = recordFPS;
    }

    @Override
    public boolean isRecordMemory() {
        return isRecordMemory;
    }

    @Override
    public void setRecordMemory(boolean recordMemory) {
        // Turning memory recording on stops block monitoring and FPS sampling, and turning it off
        // starts both, whether or not the service is connected.
        isRecordMemory = recordMemory;
        if (isRecordMemory) {
            BlockHandler.getInstance().stopBlockMonitoring();
            FPSSampler.getInstance().stop();
        } else {
            BlockHandler.getInstance().startBlockMonitoring();
            FPSSampler.getInstance().start();
        }
    }

    public boolean isRecordThread() {
        return isRecordThread;
    }

    @Override
    public void setRecordThread(boolean recordThread) {
        isRecordThread = recordThread;
    }
}
