/*
 * Holds one component performance measurement as a plain bean: component key, state code, frame
 * rate, dropped-frame count, measured interval, timestamp, a page flag and optional frame metrics.
 * It is parcelled so a measurement can be sent across process boundaries, and CREATOR rebuilds it
 * on the receiving side.
 */
package com.zaltatro.common.app.monitor.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.common.app.monitor.component.metrics.MetricsEntity;

/**
 * 组件性能指标采集的结果
 */
public class CompInfo implements Parcelable {
    private String compKey;
    private int compState;
    private int fps;
    private int droppedFrame;
    /**
     * Elapsed time of the measured phase in milliseconds, taken as the difference of two
     * SystemClock.elapsedRealtime values.
     */
    private int interval;
    private long time;
    /**
     * Keeps a fixed default until setDeviceInfo replaces it, and whatever value is current gets
     * parcelled.
     */
    private String deviceInfo = "deviceInfo";
    /**
     * Stored as an int flag, 1 or 0, rather than a boolean.
     */
    private int isOpenPage;
    private MetricsEntity metricsEntity;

    public CompInfo() {
    }

    public String getCompKey() {
        return compKey;
    }

    public void setCompKey(String compKey) {
        this.compKey = compKey;
    }

    public int getCompState() {
        return compState;
    }

    public void setCompState(int compState) {
        this.compState = compState;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getDroppedFrame() {
        return droppedFrame;
    }

    public void setDroppedFrame(int droppedFrame) {
        this.droppedFrame = droppedFrame;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Despite the boolean-style name, returns the int flag.
     */
    public int isOpenPage() {
        return isOpenPage;
    }

    public void setOpenPage(int openPage) {
        isOpenPage = openPage;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public MetricsEntity getMetricsEntity() {
        return metricsEntity;
    }

    public void setMetricsEntity(MetricsEntity metricsEntity) {
        this.metricsEntity = metricsEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must stay identical to CompInfo(Parcel), since values are read back by
        // position.
        dest.writeString(compKey);
        dest.writeInt(compState);
        dest.writeInt(fps);
        dest.writeInt(droppedFrame);
        dest.writeInt(interval);
        dest.writeLong(time);
        dest.writeString(deviceInfo);
        dest.writeInt(isOpenPage);
        // A null metricsEntity is allowed; writeParcelable records a null marker and
        // readParcelable returns null for it.
        dest.writeParcelable(metricsEntity, flags);
    }

    protected CompInfo(Parcel in) {
        compKey = in.readString();
        compState = in.readInt();
        fps = in.readInt();
        droppedFrame = in.readInt();
        interval = in.readInt();
        time = in.readLong();
        deviceInfo = in.readString();
        isOpenPage = in.readInt();
        // Uses MetricsEntity's class loader so the concrete Parcelable class can be found when
        // unparcelling.
        metricsEntity = in.readParcelable(MetricsEntity.class.getClassLoader());
    }

    public static final Creator<CompInfo> CREATOR = new Creator<CompInfo>() {
        @Override
        public CompInfo createFromParcel(Parcel source) {
            return new CompInfo(source);
        }

        @Override
        public CompInfo[] newArray(int size) {
            return new CompInfo[size];
        }
    };
}
