/*
 * Posts a notification for an incoming TouChuan push message and updates the app's launcher badge.
 * A lazily created singleton holds the context, notification manager and package name, so init
 * must run before sendNotificationGe. On Android O and later, sendNotificationGe first creates the
 * channel, then picks the builder path for the running SDK. Both paths choose a tap target from
 * the message type and try to attach a vendor-specific message count by reflection. They then post
 * under one fixed ID and pass the badge count to AppSystemIconUtils.
 */
package com.selmerio.yanxi.util.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.push.TouChuan;
import com.selmerio.yanxi.view.activity.MainActivity;
import com.selmerio.yanxi.view.activity.SongPlayerActivity;
import com.selmerio.yanxi.view.activity.WebActivity;
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity;

import java.lang.reflect.Field;

public class NotifierInstance {
    protected static int foregroundNotifyID = 0x16d;
    /**
     * Serves both as the notify ID and as the PendingIntent request code, so each new message
     * replaces the previous notification instead of stacking.
     */
    protected static int notifyID = 0x155;
    /**
     * Null until init runs, and every send path dereferences it, so init must come first.
     */
    protected NotificationManager notificationManager = null;
    /**
     * 应用包名
     */
    private String packageName;
    private Context appContext;

    /**
     * Shared by channel creation and the O builder; both must use the same string or the post
     * targets a channel that was never made.
     */
    private static final String CHANNEL_CHAT = "100";

    private NotifierInstance() {
    }

    private static NotifierInstance instance;

    /**
     * Double-checked creation under the class lock, so concurrent first calls construct only one
     * instance.
     */
    public static NotifierInstance getInstance() {
        if (instance == null) {
            synchronized (NotifierInstance.class) {
                if (instance == null) {
                    instance = new NotifierInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the given context as is and derives the manager and package name from it; packageName
     * later selects the default launch intent.
     */
    public void init(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        packageName = appContext.getApplicationInfo().packageName;
    }

    /**
     * Channel creation runs on every call before posting, because on O and later a notification's
     * channel must exist first.
     */
    public void sendNotificationGe(TouChuan touChuan) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initChannelManage(touChuan);
        }
        sendNotification(touChuan);
    }

    private void sendNotification(TouChuan touChuan) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            sendNotificationSDK(touChuan);
        }else{
            sendNotificationO(touChuan);
        }

    }

    /**
     * Shared across calls on the O path and rebuilt each time, so it holds only the latest
     * message's settings.
     */
    private Notification.Builder mBuilder;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void sendNotificationO(TouChuan touChuan) {
        try {
            PackageManager pm = appContext.getPackageManager();
            String AppName = (String) pm.getApplicationLabel(appContext.getApplicationInfo());
            String title =  touChuan.getTitle();

            mBuilder = new Notification.Builder(appContext, CHANNEL_CHAT)
                    .setSmallIcon(appContext.getApplicationInfo().icon)//设置状态栏中的小图片，尺寸一般建议在24×24
                    .setWhen(System.currentTimeMillis())//设置收到时间
                    .setAutoCancel(true)//用户点击后自动删除
            ;

            // The app's launch intent is the default target, and types 2 to 5 replace it. Types 4
            // and 5 parse the scheme as a long, so "42" gives the extra 42L. A non-numeric scheme
            // throws, and the outer catch then skips both posting and the badge update.
            Intent msgIntent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
            if (touChuan.getType() == 2) {
                msgIntent = new Intent(appContext, MainActivity.class);
                msgIntent.putExtra("showtype", 3);
            } else if (touChuan.getType() == 3) {
                msgIntent = new Intent(appContext, WebActivity.class);
                msgIntent.putExtra("url", touChuan.getScheme());
            } else if (touChuan.getType() == 4) {
                msgIntent = new Intent(appContext, SongPlayerActivity.class);
                msgIntent.putExtra("song_pk", Long.parseLong(touChuan.getScheme()));
            } else if (touChuan.getType() == 5) {
                msgIntent = new Intent(appContext, CommunityDetailActivity.class);
                msgIntent.putExtra("pk", Long.parseLong(touChuan.getScheme()));
            }
            // With FLAG_UPDATE_CURRENT an earlier pending intent for the same target and
            // request code takes this message's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, notifyID, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            // Overrides the app icon set on the builder above, since the later setSmallIcon call
            // wins.
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setContentTitle(title);
            mBuilder.setTicker("MUTA");
            mBuilder.setContentText(touChuan.getBody());
            mBuilder.setContentIntent(pendingIntent);
            // The badge count goes to the notification number here and, after posting, to the
            // launcher as well.
            mBuilder.setNumber(touChuan.getBadge());

            Notification notification = null;
            // On this path the SDK is at least O, so build() is always the branch taken.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = mBuilder.build();
            } else {
                notification = mBuilder.getNotification();
            }
            try {
                // Builds a vendor message-count object and attaches it through a public field; on
                // devices without that class, the listed exceptions are only logged and the
                // notification is still posted.
                Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
                Field field = miuiNotification.getClass().getDeclaredField("messageCount");
                field.setAccessible(true);
                field.set(miuiNotification, touChuan.getBadge());// 设置信息数
                Field field2 = notification.getClass().getField("extraNotification");
                field2.set(notification, miuiNotification);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            // Posted before the badge update, so a badge failure cannot keep the notification from
            // showing.
            notificationManager.notify(notifyID, notification);
            AppSystemIconUtils.setAppIconNum(appContext, touChuan.getBadge());
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("通知栏显示失败了==", e.getMessage());
        }
    }

    /**
     * Pre-O path using NotificationCompat with no channel. Apart from the builder it mirrors
     * sendNotificationO step for step, including the type-based target and the reflective count.
     * The one difference is that the small icon stays the app's own icon.
     */
    private void sendNotificationSDK(TouChuan touChuan) {
        try {
            PackageManager pm = appContext.getPackageManager();
            String AppName = (String) pm.getApplicationLabel(appContext.getApplicationInfo());
            String title =  touChuan.getTitle();
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext)
                    .setSmallIcon(appContext.getApplicationInfo().icon)//设置状态栏中的小图片，尺寸一般建议在24×24
                    .setWhen(System.currentTimeMillis())//设置收到时间
                    .setAutoCancel(true)//用户点击后自动删除
            ;


            Intent msgIntent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
            if (touChuan.getType() == 2) {
                msgIntent = new Intent(appContext, MainActivity.class);
                msgIntent.putExtra("showtype", 3);
            } else if (touChuan.getType() == 3) {
                msgIntent = new Intent(appContext, WebActivity.class);
                msgIntent.putExtra("url", touChuan.getScheme());
            } else if (touChuan.getType() == 4) {
                msgIntent = new Intent(appContext, SongPlayerActivity.class);
                msgIntent.putExtra("song_pk", Long.parseLong(touChuan.getScheme()));
            } else if (touChuan.getType() == 5) {
                msgIntent = new Intent(appContext, CommunityDetailActivity.class);
                msgIntent.putExtra("pk", Long.parseLong(touChuan.getScheme()));
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, notifyID, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setAutoCancel(true);
            }
            mBuilder.setContentTitle(title);
            mBuilder.setTicker("MUTA");
            mBuilder.setContentText(touChuan.getBody());
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setNumber(touChuan.getBadge());

            Notification notification = null;
            // Here getNotification is used only below API 16.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = mBuilder.build();
            } else {
                notification = mBuilder.getNotification();
            }
            try {

                Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
                Field field = miuiNotification.getClass().getDeclaredField("messageCount");
                field.setAccessible(true);
                field.set(miuiNotification, touChuan.getBadge());// 设置信息数
                Field field2 = notification.getClass().getField("extraNotification");
                field2.set(notification, miuiNotification);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            notificationManager.notify(notifyID, notification);
            AppSystemIconUtils.setAppIconNum(appContext, touChuan.getBadge());
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("通知栏显示失败了==", e.getMessage());
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initChannelManage(TouChuan touChuan) {
        // The message itself is ignored: every push shares one channel at the highest importance.
        createNotificationChannel(CHANNEL_CHAT, "应用通知", NotificationManager.IMPORTANCE_MAX);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelID, String channelNAME, int level) {
        // Creating a channel whose ID already exists does not reset settings the user has changed,
        // so these light and badge options take effect mainly when the channel is first made.
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
        channel.setShowBadge(true);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        notificationManager.createNotificationChannel(channel);
    }

}
