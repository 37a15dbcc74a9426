/*
 * Keeps app-wide static state taken from a Context: package name and version, a fixed channel id,
 * the active network's type and extra info, and, only with phone-state permission, device and
 * subscriber ids. init must run before the rest is useful, because getMusic and setMusic pass the
 * stored context to SPUtil, and getStartJson reads the static fields, which hold null or 0 until
 * init or a setter fills them. getStartJson packs those fields into a JSON object and logs it. The
 * class also fixes storage paths under the external storage root and builds object keys for
 * uploads.
 */
package com.selmerio.yanxi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.selmerio.yanxi.dao.Music;
import com.selmerio.yanxi.util.SPUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Constants {
    /**
     * Set only by init. getMusic and setMusic pass it to SPUtil, so before init they pass null.
     */
    private static Context context;
    private static String packageName;
    private static String versionName;
    private static int versionCode;
    private static String channelId;
    private static String imei;
    private static String imsi;
    private static String net;
    private static String apn;
    /**
     * Only written through setIsComposing and read through isIsComposing; no other method here
     * uses it.
     */
    private static boolean isComposing; //是否录音中

    public static final String MEDIA_PLAYER_ACTION = "com.selmerio.yanxi.STATUS_BAR_ACTIONS";
    /** message/newmsgcnt: the log type of @-mentions. */
    public static final String SOCKETAITTE = "aite";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * A null context makes this a no-op, so every field keeps its earlier value. If the package
     * lookup throws, the exception is swallowed, and versionName and versionCode keep their
     * earlier values (null and 0 on a first call).
     */
    public static void init(Context context) {
        if(context!=null) {
            Constants.context = context;
            PackageManager packageManager = context.getPackageManager();
            packageName = context.getPackageName();
            try {
                PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
                versionName = packInfo.versionName;
                versionCode = packInfo.versionCode;
            } catch (PackageManager.NameNotFoundException ex) {
            }

            // The channel id is the same fixed value on every call; only setChannelId can change
            // it.
            channelId = "default";

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // With no connected network both fields become empty strings, not null, so
            // getStartJson still puts both keys.
            if (networkInfo != null && networkInfo.isConnected()) {
                net = networkInfo.getTypeName();
                apn = networkInfo.getExtraInfo();
            } else {
                net = "";
                apn = "";
            }
            // The returned object is thrown away; the call only logs the info gathered so far.
            getStartJson();

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE, imei and imsi are not touched and stay null on a first
            // call, so the second log below never happens.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                imei = tm.getDeviceId();
                // Falls back to the SIM serial number when the device id is null.
                if (imei == null) {
                    imei = tm.getSimSerialNumber();
                }
                imsi = tm.getSubscriberId();
                // Logs a second time, now with the ids included.
                getStartJson();
            }
        }
    }

    public static final String BUGLY_TEST_APPID = "YOUR_BUGLY_TEST_APPID";
    public static final String BUGLY_FORMAL_APPID = "YOUR_BUGLY_FORMAL_APPID";

    /**
     * Evaluated once at class load. Every path built from it keeps its trailing slash, so each
     * suffix below becomes a subdirectory, for example ROOT_DIR + "cache/image/".
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/djy/";

    /**
     * Not built on ROOT_DIR: it is a bare path that begins with a slash, and no shown code
     * resolves it against a root.
     */
    public static final String DOWNLOAD_DIR = "/MUTA/download/";

    public static final String IMAGE_CACHE_DIR = ROOT_DIR + "cache/image/";
    public static final String IMAGE_SONG_COVER_DIR = ROOT_DIR + "music/cover/";
    public static final String IMAGE_SONG_LRC_DIR = ROOT_DIR + "music/lrc/";
    public static final String IMAGE_SONG_MP3_DIR = ROOT_DIR + "music/mp3/";

    //apk存放路径
    public static final String UPDATE_DIR = ROOT_DIR + "download/";
    //webView缓存
    public static final String WEB_DIR = ROOT_DIR + "cache/web/";
    /**
     * WEB_DIR ends with a slash, so these three names are its subdirectories; they carry no
     * trailing slash themselves.
     */
    public static final String WEB_APP_CACHE_DIR = WEB_DIR + "appcache";
    public static final String WEB_DATABASES_CACHE_DIR = WEB_DIR + "databases";
    public static final String WEB_GEOLOCATION_CACHE_DIR = WEB_DIR + "geolocation";

    //视频录制缓存
    public static final String VIDEO_ROOT = ROOT_DIR + "video/";

    //预处理图形创建
    public static final String VIDEO_CACHE_MAKE_IMAGES = VIDEO_ROOT + "editImages/";
    //混成视频保存的合成的图片
    public static final String VIDEO_CACHE_MIX_IMAGES = VIDEO_ROOT + "mixVideoImages/";
    //缓存下载的bg
    public static final String VIDEO_CACHE_DOWN_BG = VIDEO_ROOT + "cacheDownBg/";
    //缓存下载的MP3
    public static final String VIDEO_CACHE_DOWN_MP3 = VIDEO_ROOT + "cacheDownMp3/";
    //缓存混成的视频
    public static final String VIDEO_CACHE_MIX_MP4 = VIDEO_ROOT + "cacheMp4/";

    //FinalMp4
    public static final String VIDEO_FINAL_MP4 = VIDEO_ROOT + "finalMp4/";

    //最后的视频
    public static final String VIDEO_SHARE_VIDEO = VIDEO_ROOT + "shareVideo/";
    //拍照缓存
    public static final String VIDEO_CATCH_TAKE_PHOTO = VIDEO_ROOT + "video/cache/";
    //从后台down的模板
    public static final String VIDEO_DOWN_VIDEO_TEMPLATE = VIDEO_ROOT + "videoTemplate/";


    //音乐缓存路径djy/musicCache/
    public static final String MUSIC_CACHE_PATH_ROOT = ROOT_DIR + "musicCache/";
    public static final String MUSIC_CACHE_PATH = MUSIC_CACHE_PATH_ROOT + "songCache/";
    public static final String Corver_CACHE_PATH = MUSIC_CACHE_PATH_ROOT + "corverCache/";

    //伴奏下载路径djy/musicDownload
    public static final String MUSIC_DOWNLOAD_PATH = ROOT_DIR + "musicDownload";

    /**
     * Ends with a slash, unlike MUSIC_DOWNLOAD_PATH above, which needs a separator added before a
     * file name.
     */
    public static final String CORVER_ROOT = ROOT_DIR + "corver/";
    //待混的pcm
    public static final String CORVER_NEED_MIX_PCM = CORVER_ROOT + "decodePcm/";
    //解码的播放的MP3
    public static final String CORVER_PLAYER_MP3 = CORVER_ROOT + "playerMp3/";
    //混成Mp3
    public static final String CORVER_MIX_MP3 = CORVER_ROOT + "mixMp3/";
    //用户录制的Pcm
    public static final String CORVER_RECORDER_PCM = CORVER_ROOT + "myPcm/";


    /**
     * The getters return whatever init or a setter stored last. A setter changes what getStartJson
     * reports only from its next call.
     */
    public static String getPackageName() {
        return packageName;
    }

    public static void setPackageName(String packageName) {
        Constants.packageName = packageName;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setVersionName(String versionName) {
        Constants.versionName = versionName;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static void setVersionCode(int versionCode) {
        Constants.versionCode = versionCode;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static void setChannelId(String channelId) {
        Constants.channelId = channelId;
    }

    public static String getImei() {
        return imei;
    }

    public static void setImei(String imei) {
        Constants.imei = imei;
    }

    public static String getImsi() {
        return imsi;
    }

    public static void setImsi(String imsi) {
        Constants.imsi = imsi;
    }

    public static String getNet() {
        return net;
    }

    public static void setNet(String net) {
        Constants.net = net;
    }

    public static String getApn() {
        return apn;
    }

    public static void setApn(String apn) {
        Constants.apn = apn;
    }

    /**
     * Reads three values from the preference name "singer" + singerId. For singerId 7 that is
     * "singer7", with the keys "pk", "singerId" and "url" (the url becomes the cover address). Any
     * value never saved comes back as whatever SPUtil returns for a missing key.
     */
    public static Music getMusic(int singerId){
        Music music = new Music();
        music.setPk(SPUtil.getLong(context,"singer"+singerId,"pk"));
        music.setSingerId(SPUtil.getInt(context,"singer"+singerId,"singerId"));
        music.setCover_addr(SPUtil.getString(context,"singer"+singerId,"url"));
        return music;
    }
    /**
     * Writes the same three keys that getMusic reads, so setMusic followed by getMusic with the
     * same id restores pk, singerId and the cover address. It also records the id under
     * "singer_folder", with the id as both key and value, for example "7" mapped to "7".
     */
    public static void setMusic(Music music){
        SPUtil.setLong(context,"singer"+music.getSingerId(),"pk",music.getPk());
        SPUtil.setInt(context, "singer" + music.getSingerId(), "singerId", music.getSingerId());
        SPUtil.setString(context, "singer" + music.getSingerId(), "url", music.getCover_addr());
        SPUtil.setString(context, "singer_folder", music.getSingerId() + "", music.getSingerId() + "");
    }

    public static boolean isIsComposing() {
        return isComposing;
    }

    public static void setIsComposing(boolean isComposing) {
        Constants.isComposing = isComposing;
    }

    /**
     * Builds a new object on each call. With org.json, putting a null value removes the key, so
     * imei, imsi, packageName or appVersion are left out while they are null. A JSONException is
     * swallowed, and any keys put before it stay in the object.
     */
    public static JSONObject getStartJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("androidVersion", Build.VERSION.RELEASE);
            obj.put("packageName", packageName);
            obj.put("appVersion", versionName);
            obj.put("versionCode", versionCode);
            obj.put("imei", imei);
            obj.put("imsi", imsi);
            obj.put("netModel", net);
            obj.put("netApn", apn);
            obj.put("phoneFactory", Build.BRAND);
            obj.put("phoneType", Build.MODEL);
            obj.put("chId", channelId);
        } catch (JSONException exp) {

        }
        // Logs the whole object at info level, including the device and subscriber ids when they
        // are present.
        Log.i("tag","----phoneinfo:"+obj.toString());
        return obj;
    }

    //获取歌曲PVkey
    public static String getSongPvUploadKey() {
        // A random UUID makes each call return a different key; only the prefix and the extension
        // are fixed.
        return "songpv/android/" + UUID.randomUUID().toString() + ".jpg";
    }

    //修改用户头像键
    public static String getHeadImgUploadKey() {
        // Concatenation calls UUID.toString implicitly, so the key has the same form as the one
        // built with an explicit toString.
        return "userheadimg/android/" + UUID.randomUUID() + ".jpg";
    }

    //启动页上传Key
    public static String getLauncherUploadKey(String timeStamp) {
        // Only a prefix is added to the caller's timestamp, so two calls with the same timestamp
        // give the same key. No extension is appended.
        return "android/" +  timeStamp;
    }

    //上传作品封面图上传KEy
    public static String getCommunityPublishUploadKey() {
        return "community/android/" + UUID.randomUUID().toString() + ".jpg";
    }

    //上传作品GIF图上传KEy
    public static String getCommunityPublishUploadKeyGIF() {
        return "community/android/" + UUID.randomUUID().toString() + ".gif";
    }

    //互动上传键
    public static String getInteractUploadKey() {
        return "aichat/android/" + UUID.randomUUID() + ".jpg";
    }

    //上传录音
    public static String getPushPersonRecord(String FileName) {
        // The file name is appended unchanged; a null name produces "Recorder/android/null".
        return "Recorder/android/" + FileName;
    }

    //上传混合录音
    public static String getPushMixRecorder(String FileName) {
        // Same pattern as getPushPersonRecord under a different prefix; a null name also ends in
        // "null".
        return "MixRecorder/android/" + FileName;
    }
}
