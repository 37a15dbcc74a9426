/*
 * Reads a JSON array of StrictMode detector names from strict_mode.json under the monitor root
 * path and builds thread and VM policies from it. Each name is matched in a switch: older
 * detectors are called on the builder directly, newer ones go through callMethodByName behind an
 * SDK check, and any other name is tried reflectively on both builders. After the loop, fixed
 * penalties are added and both policies are installed. Any exception is printed and swallowed, so
 * a failure before setThreadPolicy leaves the existing policies in place.
 */
package com.zaltatro.common.app.monitor.strictmode;

import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaltatro.common.app.monitor.MonitorHandler;
import com.zaltatro.common.app.monitor.MonitorUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;

public class StrictModeHandler {

    public static final String CONFIG_NAME = "strict_mode.json";

    public static void handleStrictMode() {
        try {
            File rootPath = new File(MonitorHandler.getInstance().getMonitorConfig().getRootPath(), CONFIG_NAME);
            String content = MonitorUtil.readFileToString(rootPath.getAbsolutePath());
            // An empty read returns early, with no toast and no policy change.
            if (TextUtils.isEmpty(content)) {
                return;
            }

            JSONArray jsonArray = new JSONArray(content);
            int length = jsonArray.length();
            // An empty array such as [] also changes nothing; only a non-empty list shows the
            // toast and replaces both policies.
            if (length > 0) {
                Toast.makeText(MonitorHandler.getInstance().getContext(), "StrictMode应用", Toast.LENGTH_SHORT).show();
                StrictMode.ThreadPolicy.Builder threadBuild = new StrictMode.ThreadPolicy.Builder();
                StrictMode.VmPolicy.Builder vmBuild = new StrictMode.VmPolicy.Builder();
                for (int i = 0; i < length; i++) {
                    String paramStr = jsonArray.getString(i);
                    MonitorUtil.d("zlx_monitor", "stickMode: " + paramStr);
                    switch (paramStr) {
                        case "detectCustomSlowCalls":
                            threadBuild.detectCustomSlowCalls();
                            break;
                        case "detectDiskReads":
                            threadBuild.detectDiskReads();
                            break;
                        case "detectDiskWrites":
                            threadBuild.detectDiskWrites();
                            break;
                        case "detectNetwork":
                            threadBuild.detectNetwork();
                            break;
                        case "detectResourceMismatches":
                            //api 23+
                            if (Build.VERSION.SDK_INT >= 23) {
                                // Reached only on SDK 23 or higher; on older devices the entry is
                                // skipped without any log beyond the debug line above.
                                callMethodByName(threadBuild, threadBuild.getClass(), paramStr);
                            }
                            break;

                        case "detectUnbufferedIo":
                            //api 26+
                            if (Build.VERSION.SDK_INT >= 26) {
                                // Same pattern with an SDK 26 floor: below it, the entry is
                                // dropped.
                                callMethodByName(threadBuild, threadBuild.getClass(), paramStr);
                            }
                            break;


                        case "detectActivityLeaks":
                            vmBuild.detectActivityLeaks();
                            break;
                        case "detectCleartextNetwork":
                            if (Build.VERSION.SDK_INT >= 23) {
                                callMethodByName(vmBuild, vmBuild.getClass(), paramStr);
                            }
                            break;
                        case "detectContentUriWithoutPermission":
                            if (Build.VERSION.SDK_INT >= 26) {
                                callMethodByName(vmBuild, vmBuild.getClass(), paramStr);
                            }
                            break;
                        case "detectFileUriExposure":
                            if (Build.VERSION.SDK_INT >= 18) {
                                vmBuild.detectFileUriExposure();
                            }
                            break;
                        case "detectLeakedClosableObjects":
                            vmBuild.detectLeakedClosableObjects();
                            break;
                        case "detectLeakedRegistrationObjects":
                            if (Build.VERSION.SDK_INT >= 16) {
                                vmBuild.detectLeakedRegistrationObjects();
                            }
                            break;
                        case "detectLeakedSqlLiteObjects":
                            vmBuild.detectLeakedSqlLiteObjects();
                            break;
                        case "detectUntaggedSockets":
                            if (Build.VERSION.SDK_INT >= 26) {
                                callMethodByName(vmBuild, vmBuild.getClass(), paramStr);
                            }
                            break;
                        // A name matching no case is tried on both builders; one declared on only
                        // one builder prints a NoSuchMethodException for the other, and a
                        // misspelled name prints two stack traces and enables nothing.
                        default: {
                            //以下两个Builder都有的方法通过反射统一调用
                            callMethodByName(threadBuild, threadBuild.getClass(), paramStr);
                            callMethodByName(vmBuild, vmBuild.getClass(), paramStr);
                        }
                    }
                }
                // Penalties are fixed whatever the config lists and must be set before build():
                // thread violations show a dialog, flash the screen and log, while VM violations
                // log and then kill the process.
                threadBuild.penaltyDialog().penaltyFlashScreen().penaltyLog();
                vmBuild.penaltyLog().penaltyDeath();
                // The thread policy applies only to the thread that calls handleStrictMode,
                // whereas the VM policy is process-wide.
                StrictMode.setThreadPolicy(threadBuild.build());
                StrictMode.setVmPolicy(vmBuild.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds a no-argument method declared directly on clazz (getDeclaredMethod does not search
     * superclasses) and invokes it on object, discarding the return value because the builder
     * records the setting itself. The three checked reflection failures are printed and ignored;
     * runtime exceptions propagate to handleStrictMode's catch.
     */
    private static void callMethodByName(Object object, Class<?> clazz, String paramStr) {
        try {
            Method method = clazz.getDeclaredMethod(paramStr);
            method.invoke(object);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
