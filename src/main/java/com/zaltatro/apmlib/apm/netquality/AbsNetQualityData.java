package com.zaltatro.apmlib.apm.netquality;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * One network-quality record of a statistics type; subclasses add their fields after the type in
 * the parcel and list them in toMap.
 */
public abstract class AbsNetQualityData implements Parcelable {
    private final int type;

    protected AbsNetQualityData(int type) {
        this.type = type;
    }

    protected AbsNetQualityData(Parcel in) {
        this.type = in.readInt();
    }

    public abstract Map<String, Object> toMap();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * NetQualityData is the only kind of record.
     */
    public static final Creator<AbsNetQualityData> CREATOR = new Creator<AbsNetQualityData>() {
        @Override
        public AbsNetQualityData createFromParcel(Parcel source) {
            return new NetQualityData(source);
        }

        @Override
        public AbsNetQualityData[] newArray(int size) {
            return new AbsNetQualityData[size];
        }
    };
}
