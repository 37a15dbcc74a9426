// Plain stand-in for MobTech ShareSDK (cn.sharesdk), which no registry serves and whose share and
// sign-in services can't be had here. initSDK keeps the application context; getPlatform hands out
// one Platform per name (SinaWeibo, QQ, QZone, Wechat, WechatMoments).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized void initSDK(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The platform called name, or null when there is none by that name. */
    public static synchronized Platform getPlatform(String name) {
        if (context == null) throw new IllegalStateException("ShareSDK.initSDK(Context) has not been called");
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (SinaWeibo.NAME.equals(name)) platform = new SinaWeibo(context);
            else if (QQ.NAME.equals(name)) platform = new QQ(context);
            else if (QZone.NAME.equals(name)) platform = new QZone(context);
            else if (Wechat.NAME.equals(name)) platform = new Wechat(context);
            else if (WechatMoments.NAME.equals(name)) platform = new WechatMoments(context);
            else return null;
            platforms.put(name, platform);
        }
        return platform;
    }
}
