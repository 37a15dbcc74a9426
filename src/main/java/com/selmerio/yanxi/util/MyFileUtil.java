/*
 * Static helpers that delete, copy and size files without keeping state. Both copy paths create
 * missing parent folders and stream through one 8 KB loop. Neither copy throws: copyFile returns
 * false, and the asset copy prints the trace and stops where it failed. delete ignores any file it
 * can't remove.
 */
package com.selmerio.yanxi.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * File helpers of the lyric video maker.
 */
public class MyFileUtil {

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(String path) {
        if (path == null) return;
        delete(new File(path));
    }

    private static void delete(File file) {
        // Children go first because File.delete removes only empty folders. A null listing skips
        // them, and the folder's own delete then fails quietly.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /** Copies the asset folder (or file) assetPath into the folder destPath, recursively. */
    public static void copyFilesFassets(Context context, String assetPath, String destPath) {
        try {
            // AssetManager.list gives a folder's entries and an empty array for a file, which is
            // how a file is told from a folder here.
            String[] names = context.getAssets().list(assetPath);
            if (names != null && names.length > 0) {
                File dir = new File(destPath);
                dir.mkdirs();
                for (String name : names) {
                    // Asset paths are joined with '/', and each child keeps its own name under
                    // destPath.
                    copyFilesFassets(context, assetPath + "/" + name, new File(dir, name).getPath());
                }
            } else {
                File out = new File(destPath);
                // When destPath is an existing folder, the file keeps its asset name inside it.
                // For example, asset fonts/a.ttf copied to the folder /x/fonts becomes
                // /x/fonts/a.ttf.
                if (out.isDirectory()) {
                    out = new File(out, new File(assetPath).getName());
                }
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                // try-with-resources closes both streams even when the copy throws.
                try (InputStream in = context.getAssets().open(assetPath);
                     OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the file oldPath to newPath; false if it failed. */
    public static boolean copyFile(String oldPath, String newPath) {
        File src = new File(oldPath);
        // A missing source or a folder returns false without touching newPath.
        if (!src.isFile()) return false;
        File dst = new File(newPath);
        if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
        // An existing file at newPath is overwritten from the start.
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(dst)) {
            copy(in, os);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // Writing only the n bytes just read keeps a short last read from adding stale buffer
        // bytes.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    /** A byte count as text: "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String setSize(int size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each threshold is the next power of 1024. For example, 1572864 is below 1024^3, so it
        // prints as 1572864 / 1048576 = "1.50MB".
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024 * 1024 * 1024) return df.format(size / (1024.0 * 1024)) + "MB";
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
