package com.zaltatro.common.app.monitor.util.memory;

import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import java.io.File;

/**
 * Writes an hprof heap dump of this process when the monitor service asks for one.
 */
public class AndroidHeapDumper {
    private final Context context;

    public AndroidHeapDumper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Dumps to folder/fileName (the app's cache dir when no folder is given); false when the dump
     * fails.
     */
    public boolean dumpHeap(String folder, String fileName) {
        File dir = TextUtils.isEmpty(folder) ? context.getCacheDir() : new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + ".hprof" : fileName);
        try {
            Debug.dumpHprofData(file.getAbsolutePath());
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
