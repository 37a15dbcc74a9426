/*
 * Holds a parcelable hook record that carries one class name beside the HookPoint base state. The
 * name is written after the base fields and read back in that order.
 */
package com.zaltatro.hook.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.hook.HookPoint;

/**
 * 描述：View Point
 */
public class ViewPoint extends HookPoint {
    public final String className;

    public ViewPoint(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        return "ViewPoint{" +
                "className='" + className + '\'' +
                '}' + super.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Parcel constructor reads this string only after super(in) has consumed the base
        // fields, so adding a field here means adding its read in the same position.
        dest.writeString(this.className);
    }

    protected ViewPoint(Parcel in) {
        super(in);
        this.className = in.readString();
    }

    public static final Parcelable.Creator<ViewPoint> CREATOR = new Parcelable.Creator<ViewPoint>() {
        @Override
        public ViewPoint createFromParcel(Parcel source) {
            return new ViewPoint(source);
        }

        @Override
        public ViewPoint[] newArray(int size) {
            return new ViewPoint[size];
        }
    };
}
