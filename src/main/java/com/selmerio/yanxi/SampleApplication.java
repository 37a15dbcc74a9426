/*
 * Runs after App has set the instance. It stores the application context and opens a greenDAO
 * session on "djy.db", then starts LitePal, ShareSDK, the media player and notifier singletons and
 * the push SDK. The context and the session are static and read through the two getters, so they
 * stay null until onCreate has run. initUpdateApp reads the stored context and so must be called
 * only after that.
 */
package com.selmerio.yanxi;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.igexin.sdk.PushManager;
import com.pritaria.greendao.DaoMaster;
import com.pritaria.greendao.DaoSession;
import com.selmerio.yanxi.service.MediaPlayerManager;
import com.selmerio.yanxi.util.notification.NotifierInstance;
import com.selmerio.yanxi.view.service.GetuiIntentService;
import com.studio.autoupdate.UpdateApp;
import com.studio.autoupdate.UpdateListener;
import com.studio.autoupdate.UpdateProgressListener;

import org.litepal.LitePal;

/**
 * The Application of the manifest: sets up what the rest of the app reads from it.
 */
public class SampleApplication extends App {

    private static Context mApplicationContext;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationContext = getApplicationContext();
        Constants.init(this);
        // One writable database is opened at start, and this one session is shared by every caller
        // of getDaoSession.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "djy.db").getWritableDb()).newSession();
        LitePal.initialize(this);
        ShareSDK.initSDK(this);
        MediaPlayerManager.getInstance().init(this);
        NotifierInstance.getInstance().init(this);
        PushManager.getInstance().initialize(this);
        // Push messages from the SDK are delivered to GetuiIntentService.
        PushManager.getInstance().registerPushIntentService(this, GetuiIntentService.class);
    }

    public static Context getmApplicationContext() {
        return mApplicationContext;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Sets up the updater (com.studio.autoupdate) with the listeners and checks for a new version
     * (on update.vendor.example, or the host of the setting djy.api.host).
     */
    public static void initUpdateApp(UpdateListener updateListener, UpdateProgressListener progressListener) {
        UpdateApp updateApp = UpdateApp.getInstance(mApplicationContext);
        // The check URL is the djy.api.host property, or the default, followed by
        // "index.php?action=check"; a host given through the property must end with a slash, as
        // the default does.
        updateApp.init(mApplicationContext.getPackageName(), "",
                System.getProperty("djy.api.host", "http://update.vendor.example/") + "index.php?action=check");
        updateApp.setUpdateListener(updateListener);
        updateApp.setProgressListener(progressListener);
        // Both listeners are set before the check so that they receive its outcome.
        updateApp.check();
    }
}
