/*
 * Maps a JSON reply's error_code, status and data keys onto fields by @SerializedName, parsing
 * data as a KgUserInfo; all three carry @Expose.
 */
package com.selmerio.yanxi.entity.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 登录信息
 */
public class KgLoginInfo implements GsonParseFlag {
    @SerializedName("error_code")
    @Expose
    public int mErrorCode;
    @SerializedName("status")
    @Expose
    public int mStatus;
    @SerializedName("data")
    @Expose
    private KgUserInfo mData;

    /**
     * Returns null when data was absent or JSON null.
     */
    public KgUserInfo getData() {
        return mData;
    }
}
