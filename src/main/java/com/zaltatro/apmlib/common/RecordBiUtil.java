/*
 * Appends text records to one of two log files on external storage, choosing the path by a type
 * code and separating records with a type-specific marker.
 */
package com.zaltatro.apmlib.common;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

public class RecordBiUtil {

    public static final String RECORD_BI_FILE = "/kugou/log/record_bi_file";
    public static final String RECORD_APM_FILE = "/kugou/log/record_apm_file";

    public static final int RECORD_APM = 1;

    /**
     * Type 0 selects the bi file.
     */
    public static void appendContentToSD(String content) {
        appendContentToSD(content, 0);
    }

    /**
     * Does nothing for null or empty content or when external storage is not mounted; any type
     * other than 0, such as RECORD_APM, writes to the apm file.
     */
    public static void appendContentToSD(String content, int type) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        FileOutputStream fos = null;
        try {
            // 判断一下外部存储器是否连接上
            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {


                String filePath = Environment.getExternalStorageDirectory()
                        .getCanonicalPath()
                        + (type == 0 ? RECORD_BI_FILE : RECORD_APM_FILE);
                File file = new File(filePath);
                // The "~bi~" or "~apm~" marker is added only when the file already exists, so the
                // first record in a new file has none; for example, appending "x" twice to a
                // missing bi file yields "x~bi~x".
                if (file.exists()) {
                    content = (type == 0 ? "~bi~" : "~apm~") + content;
                }

                fos = new FileOutputStream(filePath, true);
                // The bytes use the platform default charset.
                fos.write(content.getBytes());

                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
