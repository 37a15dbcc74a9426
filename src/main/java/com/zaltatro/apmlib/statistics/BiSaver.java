package com.zaltatro.apmlib.statistics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.apmlib.common.SystemUtils;

import java.io.File;

public class BiSaver {
    private static final String LOGTAG = "BiSaver";

    /**
     * Appends strUrl to the JSON-serialized StatisticLog stored at kgBiDataPath. A missing, empty
     * or malformed file starts a new log with just this URL. Any other exception is printed and
     * the URL is dropped.
     */
    public static void save(String strUrl, String kgBiDataPath) {
        StatisticLog mdlStatLog = new StatisticLog();
        try {
            File f = new File(kgBiDataPath);
            Gson gson = new Gson();
            if (f.exists()) {
                String datas = SystemUtils.readFile(f.getAbsolutePath());
                if (!TextUtils.isEmpty(datas)) {
                    try {
                        mdlStatLog = gson.fromJson(datas, StatisticLog.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mdlStatLog = new StatisticLog();
                    }
                }
            }
            mdlStatLog.addUrl(strUrl);
            SystemUtils.writeFile(f.getAbsolutePath(), gson.toJson(mdlStatLog));
            SystemUtils.writeFile(kgBiDataPath, gson.toJson(mdlStatLog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
