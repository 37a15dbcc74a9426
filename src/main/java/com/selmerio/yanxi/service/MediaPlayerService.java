package com.selmerio.yanxi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selmerio.yanxi.widget.notification.MusicNotification;

/**
 * 功能： 后台播放服务
 * Hosts the background playback of MediaPlayerManager: the media session (media keys) and the
 * status-bar notification live as long as it runs. HomeActivity starts and stops it.
 */
public class MediaPlayerService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        MediaPlayerSessionManager.getInstance().init(this);
        MusicNotification.getInstance().init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        MediaPlayerManager.getInstance().stopPlayer();
        MusicNotification.getInstance().cancelAll();
        MediaPlayerSessionManager.getInstance().release();
        super.onDestroy();
    }
}
