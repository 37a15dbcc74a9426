package com.selmerio.yanxi.library.videoedit;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cuts thumbnailsCount frames, evenly spaced from startPosition to endPosition (ms), out of a
 * video, each scaled to extractW x extractH and saved as a JPEG in outPutFileDirPath; each saved
 * frame is sent to the handler as a message with what MSG_SAVE_SUCCESS and a VideoEditInfo (path,
 * time in ms) as obj. stopExtract ends it after the frame in hand.
 */
public class ExtractFrameWorkThread extends Thread {

    public static final int MSG_SAVE_SUCCESS = 0;

    private final int extractW;
    private final int extractH;
    private final Handler mHandler;
    private final String videoPath;
    private final String outPutFileDirPath;
    private final long startPosition;
    private final long endPosition;
    private final int thumbnailsCount;
    private volatile boolean stop = false;

    public ExtractFrameWorkThread(int extractW, int extractH, Handler mHandler, String videoPath,
                                  String outPutFileDirPath, long startPosition, long endPosition,
                                  int thumbnailsCount) {
        this.extractW = extractW;
        this.extractH = extractH;
        this.mHandler = mHandler;
        this.videoPath = videoPath;
        this.outPutFileDirPath = outPutFileDirPath;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.thumbnailsCount = thumbnailsCount;
    }

    @Override
    public void run() {
        if (thumbnailsCount <= 0 || outPutFileDirPath == null) {
            return;
        }
        File dir = new File(outPutFileDirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            long interval = (endPosition - startPosition) / thumbnailsCount;
            for (int i = 0; i < thumbnailsCount && !stop; i++) {
                long time = startPosition + interval * i;
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.max(1, extractW), Math.max(1, extractH), true);
                if (scaled != frame) {
                    frame.recycle();
                }
                String path = save(scaled, new File(dir, System.currentTimeMillis() + "_" + i + ".jpg"));
                scaled.recycle();
                if (path != null && !stop) {
                    VideoEditInfo info = new VideoEditInfo();
                    info.path = path;
                    info.time = time;
                    Message msg = mHandler.obtainMessage(MSG_SAVE_SUCCESS, info);
                    mHandler.sendMessage(msg);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String save(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void stopExtract() {
        stop = true;
    }
}
