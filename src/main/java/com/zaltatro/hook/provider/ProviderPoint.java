/*
 * Holds a parcelable hook record for one content-provider operation kind (insert, delete, update
 * or query) plus a count. Parcelling adds both values after the HookPoint base state.
 */
package com.zaltatro.hook.provider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.hook.HookPoint;

public class ProviderPoint extends HookPoint {
    public static final short TYPE_INSERT = 1;
    public static final short TYPE_DELETE = 2;
    public static final short TYPE_UPDATE = 3;
    public static final short TYPE_QUERY = 4;
    /**
     * Meant to hold one of the TYPE_ constants, widened from short to int; neither constructor
     * checks the range.
     */
    public final int type;
    public final int count;

    public ProviderPoint(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "ProviderPoint{" +
                "type='" + type + '\'' +
                "count='" + count + '\'' +
                '}' + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields go first, and the Parcel constructor reads them back through super(in)
        // before type and count, so these write orders must stay in step with that read order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeInt(this.count);
    }

    protected ProviderPoint(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<ProviderPoint> CREATOR = new Parcelable.Creator<ProviderPoint>() {
        @Override
        public ProviderPoint createFromParcel(Parcel source) {
            return new ProviderPoint(source);
        }

        @Override
        public ProviderPoint[] newArray(int size) {
            return new ProviderPoint[size];
        }
    };
}
