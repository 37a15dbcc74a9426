/*
 * Holds a list of statistic URLs that Gson serializes to and from a cache file; SaveUrl reads that
 * file, appends one URL and writes the whole log back.
 */
package com.zaltatro.apmlib.statistics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.apmlib.common.LibConfig;
import com.zaltatro.apmlib.common.SystemUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatisticLog implements Serializable {
    private static final long serialVersionUID = 8323895406710233222L;
    /**
     * Stays null until the first addUrl, and a Gson-loaded log with no list also leaves it null,
     * so getList can return null while getSize reports 0.
     */
    private List<String> lstStatUrl;

    public void addUrl(String strUrl) {
        if (lstStatUrl == null)
            lstStatUrl = new ArrayList<String>();
        lstStatUrl.add(strUrl);
    }

    public int getSize() {
        return lstStatUrl == null ? 0 : lstStatUrl.size();
    }

    public List<String> getList() {
        return lstStatUrl;
    }

    /**
     * Synchronized on the class so concurrent callers do not read the same file contents and
     * overwrite each other's appended URL; a missing, empty or unparsable file starts a fresh log.
     */
    public static synchronized void SaveUrl(String strUrl) {
        File cacheDir = LibConfig.getContext().getCacheDir();
        File f = new File(cacheDir, "kgstatistics.data");

        StatisticLog mdlStatLog = new StatisticLog();
        try {
            if (f.exists()) {
                String datas = SystemUtils.readFile(f.getAbsolutePath());
                if (!TextUtils.isEmpty(datas)) {
                    try {
                        mdlStatLog = new Gson().fromJson(datas, StatisticLog.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mdlStatLog = new StatisticLog();
                    }
                }
            }
            mdlStatLog.addUrl(strUrl);
            SystemUtils.writeFile(f.getAbsolutePath(), new Gson().toJson(mdlStatLog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
