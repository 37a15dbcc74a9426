/*
 * Maps a JSON reply's error_code, status and data keys onto fields by @SerializedName, parsing
 * data as a QuickToken; all three carry @Expose.
 */
package com.selmerio.yanxi.entity.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 酷狗HTTP返回的数据
 */
public class KgHttpInfo implements GsonParseFlag {
    @SerializedName("error_code")
    @Expose
    public int mErrorCode;
    @SerializedName("status")
    @Expose
    public int mStatus;
    @SerializedName("data")
    @Expose
    private QuickToken mData;

    /**
     * Null if the reply lacked a data key.
     */
    public QuickToken getData() {
        return mData;
    }
}
