/*
 * Keeps one process-wide notification for the playing song, tied to the playback service passed to
 * init. showPlay posts it through startForeground so the service runs in the foreground; showPause
 * leaves the foreground and posts a copy that can be swiped away. update picks between them from
 * MediaPlayerManager's state, and cancelAll takes everything away. Until init has run, the show,
 * update and cancel calls return without doing anything.
 */
package com.selmerio.yanxi.widget.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selmerio.yanxi.Constants;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.dao.Music;
import com.selmerio.yanxi.receiver.NotifyStatusBarReceiver;
import com.selmerio.yanxi.service.MediaPlayerManager;
import com.selmerio.yanxi.view.activity.SongPlayerActivity;

import java.io.File;

/**
 * 功能： 播放通知栏
 * The playing song in the status bar, with play/pause and next buttons that reach
 * NotifyStatusBarReceiver. While a song plays the service runs in the foreground.
 */
public class MusicNotification {
    public static final String ACTION_STATUS_BAR = "com.selmerio.yanxi.STATUS_BAR_ACTIONS";
    /**
     * Every post uses this id, so each call replaces the one notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 0x111;
    private static final String CHANNEL_PLAY = "music_play";
    private static MusicNotification instance;
    private Service playService;
    private NotificationManager notificationManager;

    private MusicNotification() {
    }

    public static MusicNotification getInstance() {
        if (instance == null) {
            synchronized (MusicNotification.class) {
                instance = new MusicNotification();
            }
        }
        return instance;
    }

    /**
     * Called by MediaPlayerService; before it nothing is shown.
     */
    public void init(Service service) {
        playService = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs a channel; low importance posts it without
            // sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_PLAY, "播放", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void showPlay(Music music) {
        if (music == null || playService == null) return;
        // startForeground both shows the notification and puts the service in the foreground.
        playService.startForeground(NOTIFICATION_ID, buildNotification(music, true));
    }

    public void showPause(Music music) {
        if (music == null || playService == null) return;
        // The notification is kept, then replaced by one that is not ongoing, so the user can
        // dismiss it while paused.
        playService.stopForeground(false);
        notificationManager.notify(NOTIFICATION_ID, buildNotification(music, false));
    }

    /**
     * Redraws the notification of music in the player's present state (e.g. once its cover is saved).
     */
    public void update(Music music) {
        if (MediaPlayerManager.getInstance().isPlaying()) {
            showPlay(music);
        } else {
            showPause(music);
        }
    }

    public void cancelAll() {
        if (playService == null) return;
        // true removes the foreground notification as well; cancelAll then clears any others this
        // app posted.
        playService.stopForeground(true);
        notificationManager.cancelAll();
    }

    private Notification buildNotification(Music music, boolean isPlaying) {
        Intent intent = SongPlayerActivity.Companion.startAction(playService, music.getPk(), false, false, false, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 is used for every song, so one PendingIntent is reused and
        // FLAG_UPDATE_CURRENT gives it the latest song's intent.
        PendingIntent contentIntent = PendingIntent.getActivity(playService, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(playService, CHANNEL_PLAY)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(getCover(music))
                .setContentTitle(music.getCover_name())
                .setContentText(music.getComposer())
                .setOngoing(isPlaying)
                .addAction(0, isPlaying ? "暂停" : "播放", getReceiverIntent(NotifyStatusBarReceiver.PAUSE, 1))
                .addAction(0, "下一首", getReceiverIntent(NotifyStatusBarReceiver.NEXT, 2))
                .build();
    }

    private PendingIntent getReceiverIntent(String state, int requestCode) {
        Intent intent = new Intent(ACTION_STATUS_BAR);
        // The explicit class delivers the broadcast to NotifyStatusBarReceiver.
        intent.setClass(playService, NotifyStatusBarReceiver.class);
        intent.putExtra(NotifyStatusBarReceiver.STATE, state);
        // Distinct request codes (1 and 2) keep the two buttons apart: extras are not compared
        // when PendingIntents are matched, so with one code FLAG_UPDATE_CURRENT would give both
        // buttons the last STATE.
        return PendingIntent.getBroadcast(playService, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The cover saved under the song's pk (see MainActivity), else the app's default picture.
     */
    private Bitmap getCover(Music music) {
        // The path is the cover directory with the pk appended directly.
        File file = new File(Constants.IMAGE_SONG_COVER_DIR + music.getPk());
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // A file that fails to decode also falls back to the default picture.
            if (bitmap != null) return bitmap;
        }
        return BitmapFactory.decodeResource(playService.getResources(), R.mipmap.fra_main_mine_default);
    }
}
