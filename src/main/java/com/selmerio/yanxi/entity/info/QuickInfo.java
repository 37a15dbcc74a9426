/*
 * Maps five fields to JSON keys key, publickey, time, clientver and p, all marked @Expose; unlike
 * QuickToken, it does not implement GsonParseFlag.
 */
package com.selmerio.yanxi.entity.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 快捷登录参数
 */
public class QuickInfo {
    @Expose
    @SerializedName("key")
    public String mKey;
    @Expose
    @SerializedName("publickey")
    public String mPublicKey;
    @Expose
    @SerializedName("time")
    public String mTime;
    @Expose
    @SerializedName("clientver")
    public int mClientVer;
    @Expose
    @SerializedName("p")
    public String p;
}
