package com.selmerio.yanxi.library.videoedit;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * Reads a video's (or audio file's) size and length with MediaMetadataRetriever; release when done.
 */
public class ExtractVideoInfoUtil {

    private final MediaMetadataRetriever retriever;

    public ExtractVideoInfoUtil(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("path must not be empty");
        }
        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            release();
            throw e;
        }
    }

    public int getVideoWidth() {
        return toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    }

    public int getVideoHeight() {
        return toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    }

    /** Length in ms. */
    public String getVideoLength() {
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration == null ? "0" : duration;
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
