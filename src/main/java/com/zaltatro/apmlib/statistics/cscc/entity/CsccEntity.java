package com.zaltatro.apmlib.statistics.cscc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * One statistics record for the CSCC server: its config id, channel (1 = the APM host, 0 = the
 * normal one) and fields. A real-time record is posted on its own at once instead of with the
 * queued ones. The callback does not travel in a parcel.
 */
public class CsccEntity implements Parcelable {
    private int csccConfigID;
    private ICsccCallback callback;
    private HashMap<String, Object> data;
    private boolean isRealTime;
    private int channel;

    public CsccEntity(int csccConfigID, ICsccCallback callback, HashMap<String, Object> data,
                      boolean isRealTime, int channel) {
        this.csccConfigID = csccConfigID;
        this.callback = callback;
        this.data = data != null ? data : new HashMap<String, Object>();
        this.isRealTime = isRealTime;
        this.channel = channel;
    }

    @SuppressWarnings("unchecked")
    protected CsccEntity(Parcel in) {
        csccConfigID = in.readInt();
        channel = in.readInt();
        isRealTime = in.readByte() != 0;
        data = in.readHashMap(CsccEntity.class.getClassLoader());
    }

    public int getCsccConfigID() {
        return csccConfigID;
    }

    public int getChannel() {
        return channel;
    }

    public boolean isRealTime() {
        return isRealTime;
    }

    public ICsccCallback getCallback() {
        return callback;
    }

    public void setCallBack(ICsccCallback callback) {
        this.callback = callback;
    }

    public HashMap<String, Object> toDataMap() {
        return new HashMap<>(data);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(csccConfigID);
        dest.writeInt(channel);
        dest.writeByte((byte) (isRealTime ? 1 : 0));
        dest.writeMap(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CsccEntity> CREATOR = new Creator<CsccEntity>() {
        @Override
        public CsccEntity createFromParcel(Parcel in) {
            return new CsccEntity(in);
        }

        @Override
        public CsccEntity[] newArray(int size) {
            return new CsccEntity[size];
        }
    };
}
