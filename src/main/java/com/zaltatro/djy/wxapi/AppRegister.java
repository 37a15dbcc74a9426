/*
 * Registers the app ID with the WeChat SDK each time this receiver gets a broadcast.
 */
package com.zaltatro.djy.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null, false);
        // A fresh API handle is built for each broadcast, so no state is kept between calls.
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
