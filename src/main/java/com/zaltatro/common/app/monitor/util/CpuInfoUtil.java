package com.zaltatro.common.app.monitor.util;

import com.zaltatro.common.app.monitor.MonitorUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU time in jiffies from /proc.
 */
public class CpuInfoUtil {

    /**
     * Sum of every field of the "cpu" line of /proc/stat; 0 when it cannot be read.
     */
    public static long getTotalCpuTime() {
        String line = readFirstLine("/proc/stat");
        long total = 0;
        if (line != null && line.startsWith("cpu")) {
            String[] fields = line.trim().split("\\s+");
            for (int i = 1; i < fields.length; i++) {
                total += parse(fields[i]);
            }
        }
        return total;
    }

    /**
     * utime + stime + cutime + cstime of the process (fields 14 to 17 of /proc/pid/stat); 0 when it
     * cannot be read.
     */
    public static long getAppCpuTime(int pid) {
        String line = readFirstLine("/proc/" + pid + "/stat");
        if (line == null) {
            return 0;
        }
        // The command name may hold spaces; the fields after it start past its closing parenthesis.
        int end = line.lastIndexOf(')');
        String[] fields = line.substring(end + 2).trim().split("\\s+");
        // fields[0] is the state (field 3), so field n is fields[n - 3].
        if (fields.length < 15) {
            return 0;
        }
        return parse(fields[11]) + parse(fields[12]) + parse(fields[13]) + parse(fields[14]);
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path), 1024);
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            MonitorUtil.closeQuietly(reader);
        }
    }

}
