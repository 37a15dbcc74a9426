/*
 * Receives commands from another process through the binder callback and runs each integer code as
 * a local action. Actions include copying database files and pushing config, thread, window and
 * preference data through the remote-option object. Others update monitor settings, start or stop
 * method tracing, dump the heap, or copy hook .so and .dex files into private folders. callback
 * serves codes without arguments, and callbackWithArg serves those that carry up to two strings.
 * Most actions go through singletons such as MonitorHandler, MonitorProperties, CompRecord and
 * RefWatcher, so these must be ready before calls arrive.
 */
package com.zaltatro.common.app.monitor.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Debug;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zaltatro.common.app.monitor.MonitorHandler;
import com.zaltatro.common.app.monitor.MonitorUtil;
import com.zaltatro.common.app.monitor.component.CompRecord;
import com.zaltatro.common.app.monitor.config.MonitorProperties;
import com.zaltatro.common.app.monitor.leakcheck.RefWatcher;
import com.zaltatro.common.app.monitor.util.memory.AndroidHeapDumper;
import com.zaltatro.hook.HookSetting;

import java.io.File;

public class MonitorCallbackImpl extends MonitorCallback.Stub {
    /**
     * Command codes passed as what; a code with no matching case in the method that receives it
     * does nothing and returns true.
     */
    public static final int DUMP_HPROF_DATA = 257;
    public static final int CLEAN_RECYCLED_OBJECT = 259;
    public static final int MEMORY_SHOW = 258;
    public static final int DO_COPY_DATABASE = 1;
    public static final int UPDATE_APP_INFO = 2;
    public static final int DO_PUSH_CONFIG_JSON = 3;
    public static final int DO_MODIFY_CONFIG = 4;
    public static final int DO_MODIFY_CONFIG_AND_SAVE = 5;
    public static final int RESUME_FPS_SAMPLE = 6;
    public static final int PAUSE_FPS_SAMPLE = 7;
    public static final int DO_UPDATE_DB = 8;
    public static final int DO_COPY_HOOK_SO = 9;
    public static final int DO_UPDATE_THREAD_INFO = 10;
    public static final int DO_TRACE_VIEW_START = 11; // 启动 method trace
    public static final int DO_TRACE_VIEW_END = 12; // 停止 method trace
    public static final int DO_LOAD_HOOK_FILE = 13; // 安装并加载和劫持的文件（so、dex等）
    public static final int DO_PUSH_SP_JSON = 14; // 在配置界面推送sp配置
    public static final int DO_MODIFY_SP = 15; // 在配置界面修改sp


    public static final int METRICS_START = 513; //  启动记录 ，界面打开
    public static final int METRICS_END = 514; // 停止记录
    public static final int METRICS_WINDOW_LIST = 515; // 界面列表

    // 远端配置，hook
    // GetSetting, config json
    public static final int GET_SETTING_CONFIG = 768;  // 获取
    public static final int EXIT = 769;
    public static final int AUTO_PAGE = 770;
    public static final int HOOK = 771;
    public static final int DO_SETTING_HOOK_CONFIG = 593;
    public static final int GET_HOOK_STATE = 594;

    // json
    public static final int FPS_INTERVAL = 772;
    public static final int BLOCK_INTERVAL = 773;
    public static final int ANR_INTERVAL = 774;

    public static final int REAL_CPU = 1024;
    public static final int REAL_MEMORY = 1025;
    public static final int REAL_FPS = 1026;
    public static final int REAL_THREAD = 1027;

    /**
     * File suffixes given to copyFile; DEX also selects the dex-only load check and load step.
     */
    private static final String DEX = "dex";
    private static final String SO = "so";

    /**
     * Created on the first heap-dump request and reused for later ones.
     */
    private AndroidHeapDumper heapDumper;

    @Override
    public boolean callback(int what) {
        // Starts true, so codes that only trigger an action, such as CLEAN_RECYCLED_OBJECT, and
        // unknown codes report success.
        boolean result = true;
        switch (what) {
            case DO_COPY_DATABASE:
                result = copyDBFile();
                break;
            case DO_PUSH_CONFIG_JSON:
                result = MonitorHandler.getInstance().getRemoteOpt().pushConfigJson();
                break;
            case EXIT:
                result = MonitorHandler.getInstance().getRemoteOpt().disposeService();
                break;
            case DO_UPDATE_THREAD_INFO:
                result = MonitorHandler.getInstance().getRemoteOpt().pushAllThreadInfo();
                break;
            case CLEAN_RECYCLED_OBJECT:
                RefWatcher.getInstance().ensureGone();
                break;
            case METRICS_WINDOW_LIST:
                result = MonitorHandler.getInstance().getRemoteOpt().pushAllWindowName();
                break;
            case DO_PUSH_SP_JSON:
                result = MonitorHandler.getInstance().getRemoteOpt().pushSharedPreferences();
                break;
            case GET_HOOK_STATE:
                result = MonitorHandler.getInstance().getRemoteOpt().isLoadHookDex();
            default:
                break;

        }
        return result;
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    @Override
    public boolean callbackWithArg(int what, String arg1, String arg2) throws RemoteException {
        // Starts true; only the branches that assign it can report failure, so settings and
        // metrics codes return true unless parsing or the called code throws.
        boolean result = true;
        switch (what) {
            case DO_MODIFY_CONFIG:
                // Both strings must be non-empty, otherwise the call returns false without
                // touching the config.
                if ((!TextUtils.isEmpty(arg1)) && (!TextUtils.isEmpty(arg2))) {
                    result = MonitorHandler.getInstance().getMonitorConfig().onUpdateConfig(arg1, arg2);
                } else {
                    result = false;
                }
                break;
            case DO_UPDATE_DB:
                if ((!TextUtils.isEmpty(arg1)) && (!TextUtils.isEmpty(arg2))) {
                    result = MonitorHandler.getInstance().getMonitorConfig().onUpdateDbBySql(arg1, arg2);
                } else {
                    result = false;
                }
                break;
            case DUMP_HPROF_DATA:
                if (heapDumper == null) {
                    heapDumper = new AndroidHeapDumper(MonitorHandler.getInstance().getContext());
                }
                // arg1 and arg2 go to dumpHeap as they arrive, without checks.
                result = heapDumper.dumpHeap(arg1, arg2);
                break;
            case DO_TRACE_VIEW_START:
                try {
                    // arg1 is passed as the trace file path; any exception from starting or,
                    // below, stopping tracing becomes a false result.
                    Debug.startMethodTracing(arg1);
                } catch (Exception e) {
                    result = false;
                }
                break;
            case DO_TRACE_VIEW_END:
                try {
                    Debug.stopMethodTracing();
                } catch (Exception e) {
                    result = false;
                }
                break;
            case DO_LOAD_HOOK_FILE:
                if ((!TextUtils.isEmpty(arg1)) && (!TextUtils.isEmpty(arg2))) {
                    // arg1 is the folder scanned for files ending in "so" and arg2 the one for
                    // "dex"; with && the dex folder is skipped once the so copy fails.
                    result = copyFile(arg1, "hookSo", SO) && copyFile(arg2, "hookDex", DEX);
                } else {
                    // Unlike the other argument checks here, empty strings throw rather than
                    // return false.
                    throw new IllegalStateException("argument is not correct");
                }
                break;
            case DO_SETTING_HOOK_CONFIG:
                // Integer.valueOf throws NumberFormatException unless the string is a decimal
                // integer, e.g. "2" parses but "" or "two" throws out of this method.
                Integer type = Integer.valueOf(arg1);
                Integer app = Integer.valueOf(arg2);
                MonitorUtil.d("zlx_monitor", "use config " + arg1 + " " + arg2);
                HookSetting.useConfig(type, app);
                break;
            case GET_SETTING_CONFIG:
                MonitorUtil.d("zlx_monitor", "get config " + arg1);
                MonitorProperties.getInstance().parseJson(arg1);
                break;
            case AUTO_PAGE:
                MonitorUtil.d("zlx_monitor", "auto page " + arg1);
                // Boolean.valueOf gives true only for "true" in any letter case; any other text,
                // or null, gives false.
                MonitorProperties.getInstance().setPageAutoProf(Boolean.valueOf(arg1));
                break;
            case HOOK:
                MonitorUtil.d("zlx_monitor", "hook " + arg1);
                MonitorProperties.getInstance().setHookMode(Boolean.valueOf(arg1));
                break;
            case FPS_INTERVAL:
                MonitorUtil.d("zlx_monitor", "fps " + arg1);
                // A non-numeric arg1 throws NumberFormatException here and in the two interval
                // cases below.
                MonitorProperties.getInstance().setFpsSampleInterval(Integer.valueOf(arg1));
                break;
            case BLOCK_INTERVAL:
                MonitorUtil.d("zlx_monitor", "block interval " + arg1);
                MonitorProperties.getInstance().setBlockThreshold(Integer.valueOf(arg1));
                break;
            case ANR_INTERVAL:
                MonitorUtil.d("zlx_monitor", "anr interval " + arg1);
                MonitorProperties.getInstance().setAnrSampleInterval(Integer.valueOf(arg1));
                break;
            case METRICS_START:
                CompRecord.getInstance().startRecordForWindow(arg1, arg2);
                break;
            case METRICS_END:
                CompRecord.getInstance().endRecordForWindow(arg1, arg2);
                break;
            case MonitorCallbackImpl.REAL_CPU:
                // Boolean.parseBoolean gives false for null or any text other than "true", so a
                // malformed flag switches recording off.
                MonitorHandler.getInstance().getRemoteOpt().setRecordCPU(Boolean.parseBoolean(arg1));
                break;
            case MonitorCallbackImpl.REAL_MEMORY:
                MonitorHandler.getInstance().getRemoteOpt().setRecordMemory(Boolean.parseBoolean(arg1));
                break;
            case MonitorCallbackImpl.REAL_FPS:
                MonitorHandler.getInstance().getRemoteOpt().setRecordFPS(Boolean.parseBoolean(arg1));
                break;
            case MonitorCallbackImpl.REAL_THREAD:
                MonitorHandler.getInstance().getRemoteOpt().setRecordThread(Boolean.parseBoolean(arg1));
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * 清空目标文件夹后，把应用的 .db 数据库文件拷贝过去
     */
    private boolean copyDBFile() {
        // Returns false when databaseList is null or on the first failed copy. A failed copy ends
        // the loop and leaves earlier copies in place. Names not ending in ".db", such as journal
        // files, and databases whose file is missing are skipped without error.
        String[] databasesList = MonitorHandler.getInstance().getContext().databaseList();
        boolean result;
        if (databasesList != null) {
            String dbFolderPath = MonitorHandler.getInstance().getRemoteOpt().getDbFolderPath();
            File dbFile = new File(dbFolderPath);
            File[] files = dbFile.listFiles();
            if (files != null) {
                // Only direct children are removed; delete results are ignored, so a non-empty
                // subfolder stays.
                for (File file : files) {
                    file.delete();
                }
            }
            for (String dbName : databasesList) {  //再把数据库拷过去
                if (dbName.endsWith(".db")) {
                    File targetDBFile = MonitorHandler.getInstance().getContext().getDatabasePath(dbName);
                    if (targetDBFile != null && targetDBFile.exists()) {
                        String targetDB = targetDBFile.getPath();
                        // Plain concatenation, so the folder path needs a trailing separator; e.g.
                        // "/x/db/" plus "a.db" gives "/x/db/a.db".
                        String path = dbFolderPath + dbName;
                        File data = new File(path);
                        data.delete();
                        MonitorUtil.d("copyDBFile targetDB " + targetDB + " destPath: " + path);
                        boolean copied = MonitorUtil.copyFile(targetDB, path);
                        if (!copied) {
                            return false;
                        }
                    }
                }
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Mirrors a source folder into the app's private directory named targetPathName. It first
     * deletes target files without a source file of the same name and length. It then copies
     * suffix-matching source files that are not already loaded and not already present, and
     * finally loads dex files. Returns false if the source is not a directory, either listing is
     * null, the folder cannot be made, or any copy fails.
     */
    private static boolean copyFile(String srcTempPath, String targetPathName, String fileEndWith) {
        File path = new File(srcTempPath);
        boolean result;
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            File targetDir = MonitorHandler.getInstance().getContext().getDir(targetPathName, Context.MODE_PRIVATE);
            String targetPath = targetDir.getAbsolutePath();
            if (!targetDir.exists()) {
                boolean hasMkdirs = targetDir.mkdirs();
                if (!hasMkdirs) {
                    result = false;
                    MonitorUtil.d("zlx_monitor", "mkdirs " + targetPath + " failed");
                    return result;
                }
            }
            File[] targetFiles = targetDir.listFiles();
            if ((files != null) && (targetFiles != null)) {
                for (File targetFile : targetFiles) {  // 删除targetDir中的old文件
                    boolean hasFile = false;
                    for (File srcFile : files) {
                        // A target file is kept only when a source file matches both its name and
                        // its byte length, so a same-named file of a new size is deleted here and
                        // copied again below.
                        if (srcFile.getName().equals(targetFile.getName())
                                && (srcFile.length() == targetFile.length())) {
                            hasFile = true;
                            break;
                        }
                    }
                    if (!hasFile) {
                        targetFile.delete();
                    }
                }
            } else {
                return false;
            }
            MonitorUtil.d("zlx_monitor", "copy hook file, target folder: " + targetPath);
            for (File file : files) {
                String srcFileName = file.getName();
                // The suffix is matched without a dot; for dex, files the remote option reports as
                // loaded are skipped and only logged.
                if (srcFileName.endsWith(fileEndWith) && !checkLoadByFile(fileEndWith, srcFileName)) {
                    boolean hasFile = false;
                    for (File targetFile : targetFiles) {
                        // targetFiles was listed before the deletions above, so exists() is what
                        // lets a just-deleted file count as absent and be copied again.
                        if (file.getName().equals(targetFile.getName()) && targetFile.exists()) {
                            hasFile = true;
                            break;
                        }
                    }
                    if (!hasFile) {
                        String targetDBPath = new File(targetPath, srcFileName).getAbsolutePath();
                        boolean copied = MonitorUtil.copyFile(file.getAbsolutePath(), targetDBPath);
                        if (!copied) {
                            return false;
                        }
                    }
                } else {
                    MonitorUtil.d("zlx_monitor", "file not correct or " + srcFileName + " had been loaded");
                }
            }
            // Runs once after every file is copied; for SO it does nothing.
            tryLoadBySuffix(fileEndWith);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Only DEX asks whether a file is loaded; any other suffix returns false, so .so files always
     * reach the presence check.
     */
    private static boolean checkLoadByFile(String suffix, String srcFileName) {
        switch (suffix) {
            case DEX:
                return MonitorHandler.getInstance().getRemoteOpt().isDexLoaded(srcFileName);
            default:
                break;
        }
        return false;
    }

    /**
     * Only DEX triggers a load; other suffixes are ignored.
     */
    private static void tryLoadBySuffix(String suffix) {
        switch (suffix) {
            case DEX:
                MonitorHandler.getInstance().getRemoteOpt().tryLoadDex();
                break;
            default:
                break;
        }
    }
}
