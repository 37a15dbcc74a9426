// Plain stand-in for MobTech ShareSDK's WeChat friends platform (Wechat), which no registry serves: its shares go to
// the app with package com.tencent.mm.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }
}
