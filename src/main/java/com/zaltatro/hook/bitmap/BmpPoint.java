/*
 * Record for one bitmap. It copies the width and height and keeps only a weak reference, so the
 * record does not stop the bitmap from being collected. It registers itself with BitmapRecord when
 * built from a non-null bitmap. Parceling carries the base fields plus the size; the bitmap
 * reference is not written.
 */
package com.zaltatro.hook.bitmap;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.hook.HookPoint;

import java.lang.ref.WeakReference;

/**
 * 碎片创建Dump的对象实体 用于记录Bitmap 并记录调用堆栈
 */
public class BmpPoint extends HookPoint {

    public final int width;
    public final int height;
    public final WeakReference<Bitmap> bmpRef;

    public BmpPoint(Bitmap bmp) {
        if (bmp != null) {
            this.width = bmp.getWidth();
            this.height = bmp.getHeight();
            this.bmpRef = new WeakReference<Bitmap>(bmp);

            // Registering inside the constructor puts every non-null point in BitmapRecord's list
            // without a separate call. A null bitmap gives a zero-size point that is not
            // registered.
            BitmapRecord.getInstance().recordBmp(this);
        } else {
            this.width = 0;
            this.height = 0;
            this.bmpRef = new WeakReference<Bitmap>(null);
        }
    }

    @Override
    public String toString() {
        return "BmpPoint{" +
                "width=" + width +
                ", height=" + height +
                ", bmpRef=" + bmpRef +
                "}" + super.toString();
    }

    public static final Creator<BmpPoint> CREATOR = new Creator<BmpPoint>() {
        @Override
        public BmpPoint createFromParcel(Parcel source) {
            return new BmpPoint(source);
        }

        @Override
        public BmpPoint[] newArray(int size) {
            return new BmpPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected BmpPoint(Parcel in) {
        super(in);
        this.width = in.readInt();
        this.height = in.readInt();
        // A copy read from a Parcel has a null bmpRef, unlike a constructed point, and is not
        // added to BitmapRecord.
        this.bmpRef = null;
    }
}
