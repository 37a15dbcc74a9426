/*
 * Saves a remote picture into a folder. onDownLoad checks its arguments and queues a
 * DownLoadImageService on a shared worker. On success it copies the fetched file to
 * dirPath/fileName, asks the media scanner to index it and reports the absolute path. Both success
 * and failure reach the ImageCallBack through a main-thread Handler, so the callback never runs
 * inside onDownLoad itself.
 */
package com.selmerio.yanxi.widget.ImageDownLoad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves a picture from its URL: DownLoadImageService fetches it (through Glide's cache) on a worker
 * thread, then it is copied to the folder under the given name, the media scanner is told, and the
 * ImageCallBack hears, on the main thread, the saved path or the failure.
 */
public class DownImageUtil {

    /**
     * Static and single-threaded, so downloads from all instances run one at a time, in the order
     * they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ImageCallBack mImageCallBack;

    public DownImageUtil(Context context) {
        mContext = context;
    }

    public void setImageCallBack(ImageCallBack imageCallBack) {
        mImageCallBack = imageCallBack;
    }

    /** Saves the picture as fileName in the app's image folder (DownFileUtils.getImagesDir). */
    public void onDownLoad(String url, String fileName) {
        onDownLoad(url, DownFileUtils.getImagesDir(mContext), fileName);
    }

    /** Saves the picture as fileName in dirPath. */
    public void onDownLoad(String url, final String dirPath, final String fileName) {
        // A missing argument still fails through the same posted path as a failed download.
        if (url == null || dirPath == null || fileName == null) {
            failed();
            return;
        }
        EXECUTOR.submit(new DownLoadImageService(mContext.getApplicationContext(), url, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                File dir = new File(dirPath);
                // mkdirs returns false when the folder already exists, so existence is checked
                // first; only a folder that is absent and can't be made fails.
                if (!dir.exists() && !dir.mkdirs()) {
                    failed();
                    return;
                }
                File target = new File(dir, fileName);
                try {
                    // A file of the same name is overwritten, since FileOutputStream truncates it.
                    copy(file, target);
                } catch (IOException e) {
                    e.printStackTrace();
                    failed();
                    return;
                }
                // The scan is requested only after the copy has finished, so the file is indexed
                // with its full content.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                final String path = target.getAbsolutePath();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read when the message runs, not when it is posted;
                        // setting it to null in between drops the result.
                        if (mImageCallBack != null) {
                            mImageCallBack.onSuccess(path);
                        }
                    }
                });
            }

            @Override
            public void onDownLoadFailed() {
                failed();
            }
        }));
    }

    private void failed() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mImageCallBack != null) {
                    mImageCallBack.onFailed();
                }
            }
        });
    }

    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // read gives -1 at end of file; each pass writes only the bytes it filled.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
