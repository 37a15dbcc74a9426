/*
 * Builds a MemoryDetail snapshot combining system-wide memory from ActivityManager with the
 * Debug.MemoryInfo of one process id. Total memory comes from ActivityManager on SDK 16 and later
 * and from the first line of /proc/meminfo before that. Available and total memory are converted
 * to MB, while threshold and the low-memory flag are copied unchanged.
 */
package com.zaltatro.common.app.monitor.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.zaltatro.common.app.monitor.MonitorUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryInfoUtil {

    public static MemoryDetail getMemory(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        //1.当前可用额内存,byte 转换为 MB
        long availMem = memoryInfo.availMem >> 20;
        //2.系统内存阈值 threshold
        //3.总内存，16及以上的才有这个字段
        long totalMem = 0L;
        if (Build.VERSION.SDK_INT < 16) {
            totalMem = getTotalMemoryLongByFile();
        } else {
            totalMem = memoryInfo.totalMem >> 20;
        }
        //4.当前进程占用的内存
        Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
        MemoryDetail memoryDetail = new MemoryDetail();
        memoryDetail.threshold = memoryInfo.threshold;
        memoryDetail.totalMemory = totalMem;
        memoryDetail.availMem = availMem;
        memoryDetail.isLowMemory = memoryInfo.lowMemory;
        // getProcessMemoryInfo returns one entry per requested pid, so index 0 belongs to the
        // single pid passed in.
        memoryDetail.memoryInfo = processMemoryInfo[0];
        return memoryDetail;

    }

    //在Android 16 之前没有获取总内存的api，从 /proc/meminfo 的第一行读取总内存（KB），转换为 MB
    private static long getTotalMemoryLongByFile() {
        String filePath = "/proc/meminfo";
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String memInfo = null;
        int total_memory = 0;
        try {
            fileReader = new FileReader(filePath);
            bufferedReader = new BufferedReader(fileReader, 8192);
            memInfo = bufferedReader.readLine();
            if (memInfo != null) {
                String[] tmpMemInfo = memInfo.split("\\s+");
                // A first line of "MemTotal:   3882744 kB" splits into "MemTotal:", "3882744" and
                // "kB", so index 1 holds the size in kB.
                total_memory = Integer.valueOf(tmpMemInfo[1]).intValue();
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally also covers the path where reading or parsing throws before the
            // explicit close.
            MonitorUtil.closeQuietly(fileReader);
            MonitorUtil.closeQuietly(bufferedReader);
        }
        // Integer division converts kB to MB: 3882744 / 1024 = 3791; if the file could not be read
        // or was empty, this returns 0.
        return total_memory / 1024;
    }

    public static final class MemoryDetail {
        // availMem、totalMemory 单位为MB，threshold 单位为byte
        public long availMem;
        public long threshold;
        public long totalMemory;
        public boolean isLowMemory;
        public Debug.MemoryInfo memoryInfo;
    }
}
