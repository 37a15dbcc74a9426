/*
 * Base record for one instrumented call: the captured call stack, the elapsed time and a hook-type
 * flag from HookSetting. Setters return this so that calls can be chained. The Parcelable methods
 * write and read the three fields, and subclasses append their own fields after them.
 */
package com.zaltatro.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 插桩点
 */
public class HookPoint implements Parcelable {

    private String stack; //当前的调用栈
    private long consume; //调用栈耗时
    private int hookType; //Hook类型 详细见HookSetting

    public String getStack() {
        return stack;
    }

    /**
     * 设置当前的调用栈信息 一次记录过程 只设置一次即可
     *
     * @param stack 当前的调用栈
     */
    public HookPoint setStack(String stack) {
        // Only the first non-null stack is kept and later calls leave it unchanged, while a null
        // argument leaves the field open for a later call.
        if (this.stack == null) {
            this.stack = stack;
        }

        return this;
    }

    public long getConsume() {
        return consume;
    }

    public HookPoint setConsume(long consume) {
        this.consume = consume;
        return this;
    }

    public int getHookType() {
        return hookType;
    }

    public HookPoint setHookType(int hookType) {
        this.hookType = hookType;
        return this;
    }

    @Override
    public String toString() {
        // A combined or unknown type prints as "NULL", because getNameByHookType matches single
        // flags only.
        return "HookPoint{" +
                "stack='" + stack + '\'' +
                ", consume=" + consume +
                ", hookType=" + HookSetting.getNameByHookType(hookType) +
                '}';
    }

    public static final Creator<HookPoint> CREATOR = new Creator<HookPoint>() {
        @Override
        public HookPoint createFromParcel(Parcel source) {
            return new HookPoint(source);
        }

        @Override
        public HookPoint[] newArray(int size) {
            return new HookPoint[size];
        }
    };

    public HookPoint() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order stack, consume, hookType must match the reads in the Parcel constructor,
        // and subclasses depend on it because they call super first.
        dest.writeString(this.stack);
        dest.writeLong(this.consume);
        dest.writeInt(this.hookType);
    }

    protected HookPoint(Parcel in) {
        this.stack = in.readString();
        this.consume = in.readLong();
        this.hookType = in.readInt();
    }
}
