/*
 * Holds the settings for block (UI stall) monitoring as public fields: threshold, stack sampling
 * interval, storage path, watched and white-listed packages, and several flags. It carries them
 * across process boundaries with Android's Parcelable, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.zaltatro.common.app.monitor.blockcanary.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BlockConfig implements android.os.Parcelable {
    /**
     * 卡顿监测指标字段——网络类型
     */
    public String netWorkType;
    /**
     * 设备的唯一标识
     */
    public String uid;
    /**
     * 存储的根目录路径
     */
    public String providePath;
    public String provideQualifier;
    /**
     * 卡顿判定阈值
     */
    public int provideBlockThreshold;
    /**
     * 堆栈采样时间间隔
     */
    public int dumpInterval;
    public boolean displayNotification;
    public boolean zip;
    public boolean filterNonConcernStack;
    public boolean deleteFilesInWhiteList;
    public boolean stopWhenDebugging;
    public int monitorDuration;
    /**
     * 业务方关注的包列表
     */
    public ArrayList<String> concernPackages;
    /**
     * 卡顿堆栈白名单
     */
    public ArrayList<String> provideWhiteList;

    public BlockConfig() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in BlockConfig(Parcel) exactly, because a
        // Parcel stores values by position, not by name.
        dest.writeString(this.provideQualifier);
        dest.writeString(this.uid);
        dest.writeString(this.netWorkType);
        dest.writeInt(this.monitorDuration);
        dest.writeInt(this.provideBlockThreshold);
        dest.writeInt(this.dumpInterval);
        dest.writeString(this.providePath);
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.displayNotification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.zip ? (byte) 1 : (byte) 0);
        // A null list is written as a -1 length and comes back as null from createStringArrayList.
        dest.writeStringList(this.concernPackages);
        dest.writeByte(this.filterNonConcernStack ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.provideWhiteList);
        dest.writeByte(this.deleteFilesInWhiteList ? (byte) 1 : (byte) 0);
        dest.writeByte(this.stopWhenDebugging ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them, so any new field must be added
     * at the same position in both methods.
     */
    protected BlockConfig(Parcel in) {
        this.provideQualifier = in.readString();
        this.uid = in.readString();
        this.netWorkType = in.readString();
        this.monitorDuration = in.readInt();
        this.provideBlockThreshold = in.readInt();
        this.dumpInterval = in.readInt();
        this.providePath = in.readString();
        // Any nonzero byte reads back as true.
        this.displayNotification = in.readByte() != 0;
        this.zip = in.readByte() != 0;
        this.concernPackages = in.createStringArrayList();
        this.filterNonConcernStack = in.readByte() != 0;
        this.provideWhiteList = in.createStringArrayList();
        this.deleteFilesInWhiteList = in.readByte() != 0;
        this.stopWhenDebugging = in.readByte() != 0;
    }

    /**
     * Android's Parcelable lookup expects a public static field named CREATOR to rebuild the
     * object.
     */
    public static final Creator<BlockConfig> CREATOR = new Creator<BlockConfig>() {
        @Override
        public BlockConfig createFromParcel(Parcel source) {
            return new BlockConfig(source);
        }

        @Override
        public BlockConfig[] newArray(int size) {
            return new BlockConfig[size];
        }
    };
}
