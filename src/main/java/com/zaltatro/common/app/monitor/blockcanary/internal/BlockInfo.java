/*
 * Built in steps: newInstance fills the app, device and memory data, the chained setters add
 * timing, CPU and stack data, and flushString renders every field into content as "key = value"
 * lines. Every field, content included, crosses processes through the Parcel methods. The receiver
 * therefore gets the content that flushString set before parceling, and a report parceled earlier
 * carries null content.
 */
package com.zaltatro.common.app.monitor.blockcanary.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Report of one main-thread block: device and app, how long the message took in wall and thread
 * time, whether the CPU was busy, recent CPU use and the main thread's sampled stacks. flushString
 * writes it all as one text, which travels with the report to the monitor service.
 */
public class BlockInfo implements Parcelable {
    /**
     * Shared with CpuSampler so block start, end and sample times read alike: month-day and time
     * to the millisecond, no year, US locale.
     */
    public static final SimpleDateFormat TIME_FORMATTER =
            new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    /**
     * CRLF ends every field line and every stack line.
     */
    private static final String SEPARATOR = "\r\n";

    private String packageName;
    private String versionName;
    private String uid;
    private String processName;
    private String network;
    private String model;
    private int apiLevel;
    private String freeMemory;
    private String totalMemory;
    private long timeCost;
    private long threadTimeCost;
    private String timeStart;
    private String timeEnd;
    private boolean cpuBusy;
    private String cpuRateInfo;
    /**
     * Starts empty so flushString prints no stack lines when setThreadStackEntries is never
     * called.
     */
    private ArrayList<String> threadStackEntries = new ArrayList<>();
    private String content;

    /**
     * Private, so instances come only from newInstance or a Parcel.
     */
    private BlockInfo() {
    }

    /**
     * Memory values arrive as strings and are printed as given; uid, process and network likewise
     * come from the caller.
     */
    public static BlockInfo newInstance(Context context, String uid, String processName, String network,
                                        String freeMemory, String totalMemory) {
        BlockInfo info = new BlockInfo();
        info.packageName = context.getPackageName();
        // A failed package lookup is swallowed and versionName stays null, which prints as "null".
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(info.packageName, 0);
            info.versionName = pi.versionName;
        } catch (Exception ignored) {
        }
        info.uid = uid;
        info.processName = processName;
        info.network = network;
        info.model = Build.MODEL;
        info.apiLevel = Build.VERSION.SDK_INT;
        info.freeMemory = freeMemory;
        info.totalMemory = totalMemory;
        return info;
    }

    /**
     * Wall and thread durations differ when the thread is off the CPU. For example, start 10000,
     * end 11500 and thread times 200 to 700 give time 1500 and thread-time 500, so the thread ran
     * for a third of the block.
     */
    public BlockInfo setMainThreadTimeCost(long realTimeStart, long realTimeEnd, long threadTimeStart, long threadTimeEnd) {
        timeCost = realTimeEnd - realTimeStart;
        threadTimeCost = threadTimeEnd - threadTimeStart;
        timeStart = TIME_FORMATTER.format(realTimeStart);
        timeEnd = TIME_FORMATTER.format(realTimeEnd);
        return this;
    }

    public BlockInfo setCpuBusyFlag(boolean busy) {
        cpuBusy = busy;
        return this;
    }

    public BlockInfo setRecentCpuRate(String info) {
        cpuRateInfo = info;
        return this;
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later changes to that list show in
     * the next flushString.
     */
    public BlockInfo setThreadStackEntries(ArrayList<String> threadStackEntries) {
        this.threadStackEntries = threadStackEntries;
        return this;
    }

    /**
     * Builds content afresh on each call, so call it after the last setter; unset fields print as
     * null, 0 or false.
     */
    public BlockInfo flushString() {
        StringBuilder sb = new StringBuilder();
        sb.append("package = ").append(packageName).append(SEPARATOR)
                .append("versionName = ").append(versionName).append(SEPARATOR)
                .append("uid = ").append(uid).append(SEPARATOR)
                .append("process = ").append(processName).append(SEPARATOR)
                .append("network = ").append(network).append(SEPARATOR)
                .append("model = ").append(model).append(SEPARATOR)
                .append("api-level = ").append(apiLevel).append(SEPARATOR)
                .append("freeMemory = ").append(freeMemory).append(SEPARATOR)
                .append("totalMemory = ").append(totalMemory).append(SEPARATOR)
                .append("time = ").append(timeCost).append(SEPARATOR)
                .append("thread-time = ").append(threadTimeCost).append(SEPARATOR)
                .append("time-start = ").append(timeStart).append(SEPARATOR)
                .append("time-end = ").append(timeEnd).append(SEPARATOR)
                .append("cpu-busy = ").append(cpuBusy).append(SEPARATOR)
                .append("cpu-rate = ").append(cpuRateInfo).append(SEPARATOR);
        // One "stack = " line per entry, in list order.
        for (String stack : threadStackEntries) {
            sb.append("stack = ").append(stack).append(SEPARATOR);
        }
        content = sb.toString();
        return this;
    }

    /**
     * Reads in exactly writeToParcel's order; the boolean travels as a byte, 1 for true.
     */
    protected BlockInfo(Parcel in) {
        packageName = in.readString();
        versionName = in.readString();
        uid = in.readString();
        processName = in.readString();
        network = in.readString();
        model = in.readString();
        apiLevel = in.readInt();
        freeMemory = in.readString();
        totalMemory = in.readString();
        timeCost = in.readLong();
        threadTimeCost = in.readLong();
        timeStart = in.readString();
        timeEnd = in.readString();
        cpuBusy = in.readByte() != 0;
        cpuRateInfo = in.readString();
        // Pairs with writeStringList and builds a new list.
        threadStackEntries = in.createStringArrayList();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(versionName);
        dest.writeString(uid);
        dest.writeString(processName);
        dest.writeString(network);
        dest.writeString(model);
        dest.writeInt(apiLevel);
        dest.writeString(freeMemory);
        dest.writeString(totalMemory);
        dest.writeLong(timeCost);
        dest.writeLong(threadTimeCost);
        dest.writeString(timeStart);
        dest.writeString(timeEnd);
        dest.writeByte((byte) (cpuBusy ? 1 : 0));
        dest.writeString(cpuRateInfo);
        dest.writeStringList(threadStackEntries);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BlockInfo> CREATOR = new Creator<BlockInfo>() {
        @Override
        public BlockInfo createFromParcel(Parcel in) {
            return new BlockInfo(in);
        }

        @Override
        public BlockInfo[] newArray(int size) {
            return new BlockInfo[size];
        }
    };
}
