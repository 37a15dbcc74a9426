/*
 * Aggregated record of IO on one file descriptor. It holds the read flag fixed when the point is
 * created, the number of calls, the total time summed into the inherited consume field and the
 * buffer length of the first nonzero call. IOPointCreator creates these points and updates them
 * under its own lock. Parceling appends the flag, count and buffer size after the base fields.
 */
package com.zaltatro.hook.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.hook.HookPoint;

/**
 * 针对 IO 操作的 记录点
 */
public class IOPoint extends HookPoint {

    public final boolean isRead;
    private int count = 0; //IO操作的调用次数
    private int bufferSize = 0; //首次记录的Buffer数据长度

    /**
     * Package-private, so points are created only inside com.zaltatro.hook.io.
     */
    IOPoint(boolean isReadFlag) {
        this.isRead = isReadFlag;
    }

    /**
     * 增加操作 耗时
     */
    public void increaseConsume(long time) {
        // Adds each call's time to the running total, so calls of 300 and 200 leave consume at
        // 500.
        setConsume(getConsume() + time);
    }

    /**
     * 调用次数统计
     */
    public void countAdd() {
        count++;
    }

    public int getCount() {
        return count;
    }

    /**
     * 记录一次操作的时候 数据的长度
     */
    public void setBufferSize(int bufferSize) {
        // Only the first nonzero length is kept. Calls with 0, 4096 and 8192 leave 4096, because 0
        // keeps the slot open.
        if (this.bufferSize == 0) {
            this.bufferSize = bufferSize;
        }
    }

    public int getBufferSize() {
        return bufferSize;
    }

    @Override
    public String toString() {
        return "IOPoint{" +
                "isRead=" + isRead +
                ", count=" + count +
                ", bufferSize=" + bufferSize +
                "}" + super.toString();
    }

    public static final Creator<IOPoint> CREATOR = new Creator<IOPoint>() {
        @Override
        public IOPoint createFromParcel(Parcel source) {
            return new IOPoint(source);
        }

        @Override
        public IOPoint[] newArray(int size) {
            return new IOPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean goes out as one byte, and the Parcel constructor reads any nonzero byte back
        // as true.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeInt(this.count);
        dest.writeInt(this.bufferSize);
    }

    protected IOPoint(Parcel in) {
        super(in);
        this.isRead = in.readByte() != 0;
        this.count = in.readInt();
        this.bufferSize = in.readInt();
    }
}
