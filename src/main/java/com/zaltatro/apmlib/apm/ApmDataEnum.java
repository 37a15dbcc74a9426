/*
 * Describes one performance-tracking category: a numeric type, an optional tab and tag, flags for
 * which timings to collect, whether to send automatically and whether to set the end time
 * automatically, plus a pickup percentage. Instances are Parcelable, and the Parcel constructor
 * reads fields in exactly the order writeToParcel writes them. newApmBean copies a descriptor's
 * settings into a fresh KGApmBean, whose map key falls back from the tag to the type id.
 * getBeanDefaultKey builds a separate key from the type and tab.
 */
package com.zaltatro.apmlib.apm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 扩展APm
 */
public class ApmDataEnum implements Parcelable {

    private int mType;
    private boolean mNeedStaticDelayTime;
    private boolean mNeedStaticLoadTime;
    private boolean mAutoSendStatic;
    private String mTag;
    private int mTab;
    private boolean mNeedAutoSetEndTime;
    private boolean mIsFxSmall;
    /**
     * -1 stays unless the float-taking private constructor or the Parcel constructor supplies a
     * value.
     */
    private float mPickupPercent = -1;

    /**
     * The read order must match writeToParcel: tag, type, tab, five flag bytes, then the pickup
     * percent. Any reordering on one side shifts every later field. Any non-zero byte decodes as
     * true.
     */
    protected ApmDataEnum(Parcel in) {
        mTag = in.readString();
        mType = in.readInt();
        mTab = in.readInt();
        mIsFxSmall = in.readByte() != 0;
        mNeedStaticDelayTime = in.readByte() != 0;
        mNeedStaticLoadTime = in.readByte() != 0;
        mNeedAutoSetEndTime = in.readByte() != 0;
        mAutoSendStatic = in.readByte() != 0;
        mPickupPercent = in.readFloat();

    }

    /**
     * Unmarshalling goes through the Parcel constructor, so this and writeToParcel must stay in
     * step.
     */
    public static final Creator<ApmDataEnum> CREATOR = new Creator<ApmDataEnum>() {

        @Override
        public ApmDataEnum createFromParcel(Parcel in) {
            return new ApmDataEnum(in);
        }

        @Override
        public ApmDataEnum[] newArray(int size) {
            return new ApmDataEnum[size];
        }
    };

    /**
     * Sets a tab, leaves mIsFxSmall false and mPickupPercent at -1, and always turns on automatic
     * end time.
     */
    private ApmDataEnum(String tag, int type, int tab, boolean needLoadTimes, boolean needDelayTime, boolean autoSendStatic) {
        mTag = tag;
        mType = type;
        mTab = tab;
        mNeedStaticLoadTime = needLoadTimes;
        mNeedStaticDelayTime = needDelayTime;
        mAutoSendStatic = autoSendStatic;
        mNeedAutoSetEndTime = true;
    }

    private ApmDataEnum(String tag, int type, int tab, boolean isFxSmall, boolean needLoadTimes, boolean needDelayTime, boolean autoSendStatic) {
        mTag = tag;
        mType = type;
        mTab = tab;
        mIsFxSmall = isFxSmall;
        mNeedStaticLoadTime = needLoadTimes;
        mNeedStaticDelayTime = needDelayTime;
        mAutoSendStatic = autoSendStatic;
        mNeedAutoSetEndTime = true;
    }

    /**
     * No tab is given, so mTab stays 0 and getBeanDefaultKey returns only the type id.
     */
    public ApmDataEnum(String tag, int type, boolean needLoadTimes, boolean needDelayTime, boolean autoSendStatic) {
        mTag = tag;
        mType = type;
        mNeedStaticLoadTime = needLoadTimes;
        mNeedStaticDelayTime = needDelayTime;
        mAutoSendStatic = autoSendStatic;
        mNeedAutoSetEndTime = true;
    }

    /**
     * @param needLoadTimes       是否需要LoadTime
     * @param needDelayTime       是否需要DelayTime
     * @param autoSetEndTime      是否自动设置endtime
     */
    public ApmDataEnum(String tag, int type, boolean needLoadTimes, boolean needDelayTime, boolean autoSetEndTime, boolean autoSendStatic) {
        // This is the only public constructor that lets the caller turn automatic end time off.
        mTag = tag;
        mType = type;
        mNeedStaticLoadTime = needLoadTimes;
        mNeedStaticDelayTime = needDelayTime;
        mAutoSendStatic = autoSendStatic;
        mNeedAutoSetEndTime = autoSetEndTime;
    }

    /**
     * Besides the Parcel constructor, this is the only one that sets a pickup percentage. It
     * leaves the tab at 0 and mIsFxSmall false.
     */
    private ApmDataEnum(String tag, int type, boolean needLoadTimes
            , boolean needDelayTime
            , boolean autoSetEndTime
            , boolean autoSendStatic
            , float pickupPercent) {
        mTag = tag;
        mType = type;
        mNeedStaticLoadTime = needLoadTimes;
        mNeedStaticDelayTime = needDelayTime;
        mAutoSendStatic = autoSendStatic;
        mNeedAutoSetEndTime = autoSetEndTime;
        mPickupPercent = pickupPercent;
    }

    public int getTypeId() {
        return mType;
    }

    public boolean needStaticDelayTime() {
        return mNeedStaticDelayTime;
    }

    public boolean needStaticLoadTime() {
        return mNeedStaticLoadTime;
    }

    /**
     * 是否需要自动发送apm
     */
    public boolean isAutoSendStatic() {
        return mAutoSendStatic;
    }

    public boolean isAutoSetEndTime() {
        return mNeedAutoSetEndTime;
    }

    public boolean ismIsFxSmall() {
        return mIsFxSmall;
    }

    public float getPickupPercent() {
        return mPickupPercent;
    }


    /**
     * 新建apmBean，添加默认配置属性
     */
    public static KGApmBean newApmBean(ApmDataEnum contentType, String tag) {
        // The private KGApmBean constructor is reachable here because the class is nested.
        // Primitive flags are copied by value, while mEnum keeps a reference to the descriptor
        // itself.
        KGApmBean bean = new KGApmBean(tag, contentType);
        bean.mParamType = contentType.mType;
        bean.mNeedStaticDelayTime = contentType.needStaticDelayTime();
        bean.mNeedStaticLoadTime = contentType.needStaticLoadTime();
        bean.mAutoSendStatic = contentType.isAutoSendStatic();
        bean.mNeedAutoSetEndTime = contentType.isAutoSetEndTime();
        bean.mPickupPercent = contentType.getPickupPercent();
        return bean;
    }

    public static class KGApmBean extends BaseApmBean {
        /**
         * The tag passed to newApmBean; it takes priority in getMapKey.
         */
        private String mKey;
        public ApmDataEnum mEnum;

        private KGApmBean(String key, ApmDataEnum apmDataEnum) {
            mKey = key;
            mEnum = apmDataEnum;
        }

        /**
         * Uses the key when it is non-null and non-empty. Otherwise it uses the type id if that is
         * zero or positive, else null. Example: key "" with mParamType 5 gives "5", and key ""
         * with -1 gives null.
         */
        public String getMapKey() {
            return !TextUtils.isEmpty(mKey) ? mKey :
                    (mParamType >= 0 ? String.valueOf(mParamType) : null);
        }

        @Override
        protected String getCurrentBeanName() {
            // Names the bean by the descriptor's tag, not by mKey, so beans made from one
            // descriptor with different keys share a name.
            return mEnum.mTag;
        }
    }

    public static String getBeanDefaultKey(ApmDataEnum contentType) {
        // Example: type 12 with tab 3 gives "12_3", and type 12 with tab 0 gives "12". This key is
        // built independently of KGApmBean.getMapKey.
        return contentType.mTab != 0 ? (String.valueOf(contentType.getTypeId()) + "_" + contentType.mTab) : String.valueOf(contentType.getTypeId());
    }

    @Override
    public String toString() {
        return "mType " + getTypeId() + "; mNeedStaticDelayTime " + mNeedStaticDelayTime + "; mNeedStaticLoadTime " + mNeedStaticLoadTime
                + "; mAutoSendStatic " + mAutoSendStatic + "; mNeedAutoSetEndTime " + mNeedAutoSetEndTime + "; mPickupPercent " + mPickupPercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // same order as ApmDataEnum(Parcel)
        parcel.writeString(mTag);
        parcel.writeInt(mType);
        parcel.writeInt(mTab);
        // Booleans are written as one byte each, 1 or 0, which the != 0 test in the Parcel
        // constructor reverses.
        parcel.writeByte((byte) (mIsFxSmall ? 1 : 0));
        parcel.writeByte((byte) (mNeedStaticDelayTime ? 1 : 0));
        parcel.writeByte((byte) (mNeedStaticLoadTime ? 1 : 0));
        parcel.writeByte((byte) (mNeedAutoSetEndTime ? 1 : 0));
        parcel.writeByte((byte) (mAutoSendStatic ? 1 : 0));
        parcel.writeFloat(mPickupPercent);
    }
}
