/*
 * Checks a remote service for a newer app version, downloads the update with a progress
 * notification, verifies the file and hands it to the installer, then reports back once the new
 * version is running. A caller first calls init to set plat and channel, which also starts a
 * background report; check or checkForDialog then runs CheckAsyncTask on a worker thread and posts
 * its result to the handler thread. startDownload feeds download callbacks through
 * AppDownloadProListener into MyHandle, which updates the notification and installs. The check
 * result lives in miracleUpdateResponse, and mState, mFileStr and the shared preferences named by
 * TAG are shared across these stages.
 */
package com.studio.autoupdate.miracle;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.studio.autoupdate.DownloadServiceUtil;
import com.studio.autoupdate.MD5Util;
import com.studio.autoupdate.NetWorkUtil;
import com.studio.autoupdate.UpdateApp;
import com.studio.autoupdate.UpdateDialogActivity;
import com.studio.autoupdate.UpdateProgressListener;
import com.studio.autoupdate.download.DefaultProgressListener;
import com.studio.autoupdate.download.DownloadFile;
import com.studio.autoupdate.download.Logger;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONObject;

public class KGMiracleUpdator {
    /**
     * Sentinel for "not set": used for unconfigured plat and channel and as the default when no
     * version has been stored in preferences.
     */
    private static final int DEFAULT_VALUE = -100;
    /**
     * Created in the constructor with the no-argument Handler constructor, so it is bound to the
     * constructing thread's Looper; that thread needs a Looper, and all result and download
     * callbacks run on it.
     */
    private MyHandle mHandle = null;
    private String TAG = "UpdateApp";
    /**
     * The host comes from the system property djy.api.host when set, otherwise the fallback host;
     * the path is appended in both cases.
     */
    private String mCheckUrl = System.getProperty("djy.api.host", "https://update.example/") + "sing7/lark/json/v2/cdn/lark/app_version_check";
    private String mReportUrl = System.getProperty("djy.api.host", "http://update.example/") + "sing7/lark/json/v2/lark/app_version_check_install";
    /**
     * Local path of the current download, set by startDownload and read by the handler for the
     * hash check and installation.
     */
    private String mFileStr = "";
    private boolean mForDialog = false;
    /**
     * Progress code shared with UpdateListener: 0 while checking, 2 up to date, 3 or 7 update
     * available, 4 downloading, 5 cancelled, 6 failed or no usable result.
     */
    private int mState = 1;
    private int plat = DEFAULT_VALUE;
    private int channel = DEFAULT_VALUE;

    private Context mContext;
    private UpdateProgressListener mProgressListener;
    private UpdateListener mUpdateListener;
    private NotificationManager mNotificationManager = null;
    private PendingIntent mPendingIntent = null;
    private NotificationCompat.Builder builder;
    private static final int Update_Notification_Id = 1638802;
    /**
     * Holds the latest check result; the download notification text, the stored version and the
     * hash check all read this field rather than the response passed to startDownload.
     */
    private MiracleUpdateResponse miracleUpdateResponse = new MiracleUpdateResponse();

    public KGMiracleUpdator(Context context) {
        // The application context is kept so the object can outlive any Activity and still start
        // activities and post notifications.
        mContext = context.getApplicationContext();
        mHandle = new MyHandle();
    }

    /**
     * Must run before check or checkForDialog, because checkPlat throws while plat still equals
     * DEFAULT_VALUE.
     */
    public void init(int plat, int channel) {
        this.plat = plat;
        this.channel = channel;
        // The report thread starts here on every init; it only sends anything when a finished
        // download stored the version now installed.
        new ReportTask().start();
    }

    /**
     * Marks the state as failed and throws before any thread starts, so no listener callback
     * follows a missing plat.
     */
    private void checkPlat() {
        if (plat == DEFAULT_VALUE) {
            mState = 6;
            throw new IllegalArgumentException("请先配置plat");
        }
    }

    public void check() {
        Logger.debug(TAG, "---------check------------");
        mState = 0;
        checkPlat();
        // Cleared so onPostExecute reports only to the listener and does not open the update
        // dialog.
        mForDialog = false;
        new CheckAsyncTask().start();
    }

    public void checkForDialog() {
        Logger.debug(TAG, "---------checkForDialog------------");
        mForDialog = true;
        mState = 0;
        checkPlat();
        new CheckAsyncTask().start();
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.mUpdateListener = updateListener;
    }

    public void removeUpdateListener() {
        mUpdateListener = null;
    }

    public void startDownload(MiracleUpdateResponse response) {
        if (response == null) {
            new RuntimeException(MiracleUpdateResponse.class.getName() + "不能为空");
        }
        // While a download is running, a second call only logs; after cancelDownload sets state 5
        // a new download may start.
        if (mState == 4) {
            Logger.debug(TAG, "正在下载");
        } else {
            mState = 4;
            // The notification builder must exist before download callbacks reach MyHandle, since
            // every handler case except the view intent uses builder.
            initNotification(response);
            // The file name is the MD5 of the URL bytes, so the same URL always maps to the same
            // file in the app folder.
            mFileStr = UpdateApp.APP_FOLDER + MD5Util.getMD5ofByte(response.getUrl().getBytes());
            DownloadServiceUtil.download(response.getUrl(), mFileStr, new AppDownloadProListener());
            Logger.debug(TAG, "startDownload[开始下载：" + response.toString() + "]");
        }
    }

    public void cancelDownload(MiracleUpdateResponse response) {
        if (response == null) {
            new RuntimeException(MiracleUpdateResponse.class.getName() + "不能为空");
        }
        // Moving to state 5 re-enables startDownload; the download is stopped by its URL, matching
        // the key used to start it.
        mState = 5;
        DownloadServiceUtil.stopDownload(response.getUrl());
        Logger.debug(TAG, "cancelDownload[取消下载：" + response.toString() + "]");
    }


    private void initNotification(MiracleUpdateResponse response) {
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "channel_autoupdate";
        // Notification channels exist only from Android O on; low importance keeps progress
        // updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(channelId, "应用新版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // The builder is kept in a field and reused by MyHandle, so progress, failure and
        // completion update one notification with the same id.
        builder = new NotificationCompat.Builder(mContext.getApplicationContext(), channelId);
        builder.setSmallIcon(mContext.getApplicationInfo().icon);
        builder.setTicker("新版" + response.getTitle() + "下载");
        builder.setContentTitle(response.getTitle());
        builder.setContentText("正在下载新版" + response.getTitle());
        builder.setNumber(0);
        // 设置可以清除
        builder.setAutoCancel(true);
        mNotificationManager.notify(Update_Notification_Id, builder.build());
    }

    public void setProgressListener(UpdateProgressListener progressListener) {
        this.mProgressListener = progressListener;
    }

    private void sendEmptyHandle(int what) {
        mHandle.sendEmptyMessage(what);
    }

    private void sendMessage(Message msg) {
        mHandle.sendMessage(msg);
    }

    /**
     * Returns an empty string when the telephony call throws, for example without phone
     * permission; getDeviceId may also return null, which callers handle with TextUtils.isEmpty.
     */
    private String getIMEI(Context context) {
        String s = "";
        try {
            TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            s = mTm.getDeviceId();
        } catch (Exception e) {
        }
        return s;
    }

    private String getMODEL() {
        return android.os.Build.MODEL;
    }

    /**
     * Reads the SIM operator code only when the SIM is ready; otherwise, or on null, the result is
     * empty and the check request sends 00000 instead.
     */
    private String getProvidersName(Context context) {
        String ProvidersName = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            ProvidersName = telephonyManager.getSimOperator();
            if (ProvidersName == null) {
                ProvidersName = "";
            }
        }
        return ProvidersName;
    }


    /**
     * Turns the MD5 hex string into a decimal string by summing each digit times 16 to the power
     * of its place, so hex 1f gives 1*16 + 15 = 31; any exception leaves the result as 0.
     */
    private String imeiToBigInteger(String s) {
        String mid = "0";
        try {
            BigInteger sum = new BigInteger("0");
            BigInteger SIXTEEN = new BigInteger("16");
            String md5 = new MD5Util().getMD5ofStr(s);
            int len = md5.length();
            for (int i = 0; i < len; i++) {
                BigInteger base = new BigInteger("" + md5.charAt(i), 16);
                BigInteger r = SIXTEEN.pow(len - 1 - i);
                sum = sum.add(base.multiply(r));
            }
            mid = sum.toString();
        } catch (Exception e) {
        }
        return mid;
    }

    private int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * Falls back to 0 when the package lookup fails, so comparisons then treat any positive server
     * version as newer.
     */
    private int getVersionCode(Context mContext) {
        int versionCode = 0;
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(mContext.getApplicationInfo().packageName, 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Stores the downloaded version and its gray flag synchronously with commit; ReportTask later
     * compares this version with the installed one.
     */
    private void putString(int version, int isgray) {
        SharedPreferences sp = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        sp.edit().putInt("version", version).putInt("isgray", isgray).commit();
    }

    /**
     * Reads the whole file into one array sized by its length and compares its MD5 hex
     * case-insensitively; a read failure counts as a mismatch.
     */
    private boolean hashMatches(String path, String hash) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            return false;
        }
        return hash.equalsIgnoreCase(MD5Util.getMD5ofByte(bytes));
    }

    /**
     * Wiping the preferences removes the stored version, so ReportTask stops reporting after one
     * accepted report.
     */
    private void clear() {
        SharedPreferences sp = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    private class ReportTask extends BaseThread {
        @Override
        public void run() {
            // Thread.run does nothing here since no Runnable was given; the work follows in this
            // method.
            super.run();
            int version = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE).getInt("version", DEFAULT_VALUE);
            // Reports only when the version saved at download completion equals the installed
            // version code, that is, after the downloaded update has been installed.
            if (version == getVersionCode(mContext)) {
                doInBackground(mReportUrl);
            } else {
                Logger.debug(TAG, "版本不一致，不再上报");
            }
        }

        /**
         * The sorted map keeps keys in alphabetical order, so the signature input and the query
         * string order do not depend on insertion order.
         */
        private ConcurrentSkipListMap<String, String> getCommonParams() {
            ConcurrentSkipListMap<String, String> params = new ConcurrentSkipListMap<>();
            String imei = getIMEI(mContext);
            params.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
            String model = getMODEL();
            model = TextUtils.isEmpty(model) ? "" : model;
            params.put("model", model);
            params.put("uuid", TextUtils.isEmpty(imei) ? "" : imei);
            // mid is derived from the IMEI, or from an empty string when there is none.
            params.put("mid", imeiToBigInteger(TextUtils.isEmpty(imei) ? "" : imei));
            params.put("uid", String.valueOf(0));
            params.put("plat", String.valueOf(plat));
            params.put("ver", String.valueOf(getVersionCode(mContext)));
            params.put("chl", String.valueOf(channel));
            params.put("isgray", String.valueOf(mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE).getInt("isgray", 0)));
            // The signature is computed from all entries added above and then stored under its own
            // key, so sign itself is not part of its input.
            params.put("sign", SignUtil.getGetSign(params));
            return params;
        }

        @Override
        protected String doInBackground(String resUrl) {
            Uri uri = Uri.parse(resUrl);
            String msg = "";
            HttpURLConnection httpConn = null;
            try {
                ConcurrentSkipListMap<String, String> params = getCommonParams();
                if (params != null) {
                    Uri.Builder uriBuilder = uri.buildUpon();
                    Set<String> keySets = params.keySet();
                    for (String key : keySets) {
                        uriBuilder.appendQueryParameter(key, params.get(key));
                    }
                    uri = uriBuilder.build();
                }
                String networkType = NetWorkUtil.getNetworkType(mContext);
                URL url = new URL(uri.toString());
                if (NetWorkUtil.isCmwap(mContext)) {
                    Proxy proxy;
                    proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
                    httpConn = (HttpURLConnection) url.openConnection(proxy);
                } else {
                    httpConn = (HttpURLConnection) url.openConnection();
                }
                if ("wifi".equals(networkType)) {
                    httpConn.setConnectTimeout(10 * 1000);
                    httpConn.setReadTimeout(10 * 1000);
                } else {
                    httpConn.setConnectTimeout((16 * 1000));
                    httpConn.setReadTimeout(16 * 1000);
                }
                // Parameters travel in the query string even though the method is POST; no request
                // body is written.
                httpConn.setRequestMethod("POST");
                int responseCode = httpConn.getResponseCode();
                // Any 2xx status is accepted; other statuses leave msg empty and the preferences
                // untouched.
                if (HttpURLConnection.HTTP_OK <= responseCode && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {// 200 正常状态
                    msg = UpdateApp.getHttpInfo(httpConn);
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.optInt("code");
                    // Only a success code from the server clears the stored state, so a failed
                    // report is retried on the next init.
                    if (code == MiracleUpdateResponse.SUCCESS) {
                        clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception message is returned instead of a body; the report thread ignores
                // the return value either way.
                msg = e.getMessage();
            } finally {
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    private class CheckAsyncTask extends BaseThread {
        @Override
        public void run() {
            // The network call runs on this worker thread; the result handling is posted to the
            // handler so listener and dialog code run on the handler's thread.
            final String result = doInBackground(mCheckUrl);
            mHandle.post(new Runnable() {
                @Override
                public void run() {
                    onPostExecute(result);
                }
            });
        }

        private ConcurrentSkipListMap<String, String> getCommonParams() {
            ConcurrentSkipListMap<String, String> params = new ConcurrentSkipListMap<>();
            params.put("version", String.valueOf(getVersionCode(mContext)));
            String imei = getIMEI(mContext);
            params.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
            String model = getMODEL();
            model = TextUtils.isEmpty(model) ? "" : model;
            params.put("model", model);
            int[] screenSize = getScreenSize(mContext);
            params.put("screen", screenSize[0] + "x" + screenSize[1]);
            params.put("osver", android.os.Build.VERSION.RELEASE);
            String providersname = getProvidersName(mContext);
            // 00000 is sent when no ready SIM supplied an operator code.
            params.put("operator", TextUtils.isEmpty(providersname) ? "00000" : providersname);
            params.put("biztype", String.valueOf(0));
            params.put("viptype", String.valueOf(0));
            params.put("jailbreak", String.valueOf(0));
            params.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
            String networkType = NetWorkUtil.getNetworkType(mContext);
            // Sends 1 for wifi, 0 for other known network types and an empty value when the type
            // is empty.
            params.put("nettype", TextUtils.isEmpty(networkType) ? "" : Integer.toString("wifi".equals(networkType) ? 1 : 0));
            params.put("usertype", String.valueOf(0));
            params.put("uuid", TextUtils.isEmpty(imei) ? "" : imei);
            params.put("mid", imeiToBigInteger(TextUtils.isEmpty(imei) ? "" : imei));
            params.put("plat", String.valueOf(plat));
            params.put("type", String.valueOf(0));
            params.put("channel", String.valueOf(channel));
            params.put("uid", String.valueOf(0));
            params.put("sign", SignUtil.getGetSign(params));
            return params;
        }

        @Override
        protected String doInBackground(String resUrl) {
            String msg = "";
            HttpURLConnection httpConn = null;
            // A fresh response object replaces the previous one, so a failed request cannot leave
            // an older result for onPostExecute.
            miracleUpdateResponse = new MiracleUpdateResponse();
            try {
                Uri uri = Uri.parse(resUrl);
                ConcurrentSkipListMap<String, String> params = getCommonParams();
                if (params != null) {
                    Uri.Builder uriBuilder = uri.buildUpon();
                    Set<String> keySets = params.keySet();
                    for (String key : keySets) {
                        uriBuilder.appendQueryParameter(key, params.get(key));
                    }
                    uri = uriBuilder.build();
                }
                String networkType = NetWorkUtil.getNetworkType(mContext);
                URL url = new URL(uri.toString());
                if (NetWorkUtil.isCmwap(mContext)) {
                    Proxy proxy;
                    proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
                    httpConn = (HttpURLConnection) url.openConnection(proxy);
                } else {
                    httpConn = (HttpURLConnection) url.openConnection();
                }
                // Timeouts are 10 seconds on wifi and 16 seconds on other networks, for both
                // connecting and reading.
                if ("wifi".equals(networkType)) {
                    httpConn.setConnectTimeout(10 * 1000);
                    httpConn.setReadTimeout(10 * 1000);
                } else {
                    httpConn.setConnectTimeout((16 * 1000));
                    httpConn.setReadTimeout(16 * 1000);
                }
                // No request method is set, so HttpURLConnection uses its default GET.
                int responseCode = httpConn.getResponseCode();
                if (HttpURLConnection.HTTP_OK <= responseCode && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {// 200 正常状态
                    msg = UpdateApp.getHttpInfo(httpConn);
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.optInt("code");
                    String msgT = jsonObject.optString("msg");
                    // Code and message are kept even when the server reports failure, but
                    // onPostExecute only uses the version on success.
                    miracleUpdateResponse.setCode(code);
                    miracleUpdateResponse.setMsg(msgT);
                    if (code == MiracleUpdateResponse.SUCCESS) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            // The parsed data object replaces the response, so the code is set
                            // again on it; the message from the outer JSON is not copied.
                            miracleUpdateResponse = MiracleUpdateResponse.toMiracleUpdateResponse(data);
                            miracleUpdateResponse.setCode(code);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg = e.getMessage();
            } finally {
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String result) {
            // Starts as failed and changes only when the server returned success with a positive
            // version.
            mState = 6;
            if (miracleUpdateResponse.getVersion() > 0 && miracleUpdateResponse.getCode() == MiracleUpdateResponse.SUCCESS) {
                int version = miracleUpdateResponse.getVersion();
                // For example, a server version of 120 against installed 118 is an update: isforce
                // 0 gives state 7 and any other value gives state 3; a server version of 118 gives
                // state 2.
                if (version > getVersionCode(mContext)) {
                    if (miracleUpdateResponse.getIsforce() == 0) {
                        mState = 7;
                    } else {
                        mState = 3;
                    }
                } else {
                    mState = 2;
                }
            }
            if (mUpdateListener != null) {
                // A failed check passes null instead of the response, so listeners must handle a
                // null second argument in state 6.
                mUpdateListener.onUpdateReturned(mState, mState == 6 ? null : miracleUpdateResponse);
            }
            if (mForDialog) {
                // The dialog opens only for states 3 and 7, when an update exists.
                if (mState == 2 || mState == 6) {

                } else {
                    Intent intent = new Intent(mContext, UpdateDialogActivity.class);
                    intent.putExtra(MiracleUpdateResponse.class.getSimpleName(), miracleUpdateResponse);
                    // A new-task flag is needed because the application context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Subclasses choose their own flow: CheckAsyncTask calls both steps from run, while ReportTask
     * calls doInBackground only.
     */
    private abstract class BaseThread extends Thread {
        protected abstract String doInBackground(String url);

        protected abstract void onPostExecute(String result);
    }

    private class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 65537:
                    // Posting the final notification and then cancelling it removes the progress
                    // notification once the download finishes.
                    mNotificationManager.notify(Update_Notification_Id, builder.build());
                    mNotificationManager.cancel(Update_Notification_Id);
                    // Installation goes ahead only when the check result carried a hash and the
                    // downloaded file's MD5 matches it; otherwise an invalid-file toast is shown.
                    if (miracleUpdateResponse != null && !TextUtils.isEmpty(miracleUpdateResponse.getHash()) && hashMatches(mFileStr, miracleUpdateResponse.getHash())) {
                        if (mProgressListener != null) {
                            // A true return means the listener took over the completed file; false
                            // falls back to the default installer.
                            boolean b = mProgressListener.DownloaderComplete(mFileStr);
                            if (!b) {
                                InstallAppUtils.installApp(mContext, mFileStr);
                            }
                        } else {
                            InstallAppUtils.installApp(mContext, mFileStr);
                        }
                    } else {
                        Toast.makeText(mContext, "安装文件不合法", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 65540:
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    // Opens the downloaded file with a view intent typed as an Android package,
                    // letting the system pick the installer.
                    intent.setDataAndType(Uri.fromFile(new File(mFileStr)), "application/vnd.android.package-archive");
                    mContext.startActivity(intent);
                    break;
                case 65538:
                    // The failure text is written into the same notification that showed progress.
                    builder.setContentText("新版" + miracleUpdateResponse.getTitle() + "下载失败");
                    mNotificationManager.notify(Update_Notification_Id, builder.build());
                    if (mProgressListener != null) {
                        mProgressListener.onError();
                    }
                    break;
                case 65539:
                    int downloadPer = msg.arg1;
                    // Percentages above 100 are clamped, so a computed 130 shows as 100.
                    downloadPer = (downloadPer <= 100) ? downloadPer : 100;
                    builder.setProgress(100, downloadPer, false);
                    builder.setContentInfo(downloadPer + "%");
                    mNotificationManager.notify(Update_Notification_Id, builder.build());
                    if (mProgressListener != null) {
                        mProgressListener.onProgress(downloadPer);
                    }
                    break;

            }
        }
    }


    /**
     * Turns download callbacks into handler messages, so notification and listener updates happen
     * on the handler's thread and not on the download thread.
     */
    private class AppDownloadProListener extends DefaultProgressListener {
        private long haveRead = 0;
        private long fileSize = 1;

        @Override
        public void onProgressChanged(DownloadFile downloadFile, int state) {
            super.onProgressChanged(downloadFile, state);
            // State 5 marks the finished download: the version and gray flag are saved before the
            // completion message so ReportTask can match them after installation.
            if (state == 5) {
                putString(miracleUpdateResponse.getVersion(), miracleUpdateResponse.getIsgray());
                sendEmptyHandle(65537);
            } else if (state == 4) {
            } else {
                haveRead = downloadFile.getHaveRead();
                fileSize = downloadFile.getFileSize();
                // Multiplying before dividing keeps whole-percent precision, so 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                int downloadPer = (int) (haveRead * 100 / fileSize);
                Message msg = new Message();
                msg.arg1 = downloadPer;
                msg.what = 65539;
                sendMessage(msg);
            }
        }

        @Override
        public void onError(DownloadFile downloadFile, int downloadErrorCode) {
            super.onError(downloadFile, downloadErrorCode);
            // Setting state 6 after an error lets a later startDownload begin again, since only
            // state 4 blocks it.
            mState = 6;
            sendEmptyHandle(65538);

        }
    }

}
