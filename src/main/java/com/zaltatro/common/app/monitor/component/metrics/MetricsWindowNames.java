/*
 * Wraps a list of window names so it can pass through a Parcel as a string list.
 */
package com.zaltatro.common.app.monitor.component.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MetricsWindowNames implements Parcelable {


    /**
     * Package-private, so code in the same package can set it without the setter.
     */
    List<String> windowNameList;

    public List<String> getWindowNameList() {
        return windowNameList;
    }

    public void setWindowNameList(List<String> windowNameList) {
        this.windowNameList = windowNameList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and createStringArrayList reads it back as null,
        // so null survives the round trip.
        dest.writeStringList(this.windowNameList);
    }

    public MetricsWindowNames() {
    }

    protected MetricsWindowNames(Parcel in) {
        this.windowNameList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<MetricsWindowNames> CREATOR = new Parcelable.Creator<MetricsWindowNames>() {
        @Override
        public MetricsWindowNames createFromParcel(Parcel source) {
            return new MetricsWindowNames(source);
        }

        @Override
        public MetricsWindowNames[] newArray(int size) {
            return new MetricsWindowNames[size];
        }
    };
}
