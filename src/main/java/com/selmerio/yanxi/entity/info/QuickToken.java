/*
 * Gson target filling mToken from third_token and mUserId from userid, with userid kept as a
 * String.
 */
package com.selmerio.yanxi.entity.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 快捷登录返回的TOKEN值
 */
public class QuickToken implements GsonParseFlag {

    @Expose
    @SerializedName("third_token")
    public String mToken;

    @Expose
    @SerializedName("userid")
    public String mUserId;
}
