package com.selmerio.yanxi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.selmerio.yanxi.Constants;
import com.selmerio.yanxi.bean.UpdateAppBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new version for UpdateActivity. Bound with the UpdateAppBean as extra
 * "upgradeAppBean", it fetches the bean's url to Constants.UPDATE_DIR + "name-versionCode.apk"
 * (where UpdateActivity installs it from) and reports to the OnProgressListener, on the main
 * thread: the share read (0..1) while downloading, 2 when the file is complete.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    private final DownloadBinder binder = new DownloadBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnProgressListener onProgressListener;
    private volatile boolean destroyed = false;

    @Override
    public IBinder onBind(Intent intent) {
        UpdateAppBean bean = (UpdateAppBean) intent.getSerializableExtra("upgradeAppBean");
        if (bean != null && bean.getUrl() != null) {
            final String url = bean.getUrl();
            final File apk = new File(Constants.UPDATE_DIR + bean.getName() + "-" + bean.getVersionCode() + ".apk");
            new Thread(() -> download(url, apk), TAG).start();
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /** Writes to a ".tmp" file first, so an unfinished download never stands as the APK. */
    private void download(String url, File apk) {
        File tmp = new File(apk.getPath() + ".tmp");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Log.w(TAG, "download failed: HTTP " + response.code() + " " + url);
                return;
            }
            File dir = apk.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long total = body.contentLength();
            long read = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8 * 1024];
                int n;
                int lastPercent = -1;
                while ((n = in.read(buffer)) != -1) {
                    if (destroyed) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    read += n;
                    if (total > 0 && (int) (read * 100 / total) != lastPercent) {
                        lastPercent = (int) (read * 100 / total);
                        progress(read / (float) total);
                    }
                }
            }
            if (total > 0 && read != total) {
                Log.w(TAG, "download incomplete: " + read + "/" + total + " " + url);
                return;
            }
            if (apk.exists()) {
                apk.delete();
            }
            if (!tmp.renameTo(apk)) {
                Log.w(TAG, "cannot move the download to " + apk);
                return;
            }
            progress(2f);
        } catch (IOException e) {
            Log.w(TAG, "download failed: " + url, e);
        }
    }

    private void progress(final float progress) {
        mainHandler.post(() -> {
            OnProgressListener listener = onProgressListener;
            if (listener != null) {
                listener.onProgress(progress);
            }
        });
    }
}
