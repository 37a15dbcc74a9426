/*
 * Holds monitor settings as a lazily created singleton and stores them as JSON in
 * monitor_config.json under a root path. init records that path and loads the file if it exists.
 * Setters change only memory; commit writes getPropertiesJson back to the same file, so init must
 * run before commit. parseJson and getPropertiesJson use the same keys, so a committed file loads
 * back into the same values.
 */
package com.zaltatro.common.app.monitor.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zaltatro.common.app.monitor.MonitorHandler;
import com.zaltatro.common.app.monitor.MonitorUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorProperties {
    private static final String CONFIG_NAME = "monitor_config.json";

    private static final int DFT_BLOCK_THRESHOLD = 1000;

    private static final int DFT_SAMPLE_INTERVAL = 1000;

    private static final int DFT_ANR_INTERVAL = 3000;

    private static final String KEY_BLOCK_THRESHOLD = "blockThreshold";
    private static final String KEY_SAMPLE_INTERVAL = "fpsSampleInterval";
    private static final String KEY_ANR_INTERVAL = "anrSampleInterval";
    private static final String KEY_EXIT_MODE = "isExitMode";
    private static final String KEY_HOOK_MODE = "isHookMode";
    private static final String KEY_STRICT_METHOD = "strictMethodArray";
    private static final String KEY_PAGE_AUTO_PROF = "isPageAutoProf";

    /**
     * Defaults hold until a config file is parsed or a setter runs.
     */
    private int blockThreshold = DFT_BLOCK_THRESHOLD;

    private int fpsSampleInterval = DFT_SAMPLE_INTERVAL;

    private int anrSampleInterval = DFT_ANR_INTERVAL;

    private boolean isExitMode = false;

    private boolean isHookMode = false;

    private boolean isPageAutoProf = false;

    /**
     * Empty until a config supplies strictMethodArray or the setter replaces it.
     */
    private String[] strictMethodArray = new String[0];

    private String rootPath;

    private MonitorProperties() {
    }

    public static MonitorProperties getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A missing file or empty content leaves every field at its current value.
     */
    public void init(String rootPath) {
        this.rootPath = rootPath;
        File config = new File(rootPath, CONFIG_NAME);
        if (config.exists()) {
            String json = MonitorUtil.readFileToString(config.getAbsolutePath());
            MonitorUtil.d("Config: " + json);
            if (!TextUtils.isEmpty(json)) {
                parseJson(json);
            }
        }
    }

    /**
     * A missing key, or a value optInt or optBoolean cannot convert, resets that field to its
     * default rather than keeping the current value. The exception is strictMethodArray, which
     * changes only when the key holds an array. Malformed JSON throws in the JSONObject
     * constructor before any field is assigned, so nothing changes and the stack trace is printed.
     */
    public void parseJson(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);

            blockThreshold = jsonObj.optInt(KEY_BLOCK_THRESHOLD, DFT_BLOCK_THRESHOLD);
            fpsSampleInterval = jsonObj.optInt(KEY_SAMPLE_INTERVAL, DFT_SAMPLE_INTERVAL);
            anrSampleInterval = jsonObj.optInt(KEY_ANR_INTERVAL, DFT_ANR_INTERVAL);
            isExitMode = jsonObj.optBoolean(KEY_EXIT_MODE, false);
            isHookMode = jsonObj.optBoolean(KEY_HOOK_MODE, false);
            isPageAutoProf = jsonObj.optBoolean(KEY_PAGE_AUTO_PROF, false);

            JSONArray jsonArr = jsonObj.optJSONArray(KEY_STRICT_METHOD);
            if (jsonArr != null) {
                int size = jsonArr.length();
                // The array is replaced as a whole; an empty JSON array leaves it empty.
                strictMethodArray = new String[size];
                for (int i = 0; i < size; i++) {
                    strictMethodArray[i] = jsonArr.optString(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getBlockThreshold() {
        return blockThreshold;
    }

    public void setBlockThreshold(int threshold) {
        blockThreshold = threshold;
    }

    public int getFpsSampleInterval() {
        return fpsSampleInterval;
    }

    public void setFpsSampleInterval(int interval) {
        fpsSampleInterval = interval;
    }

    public int getAnrSampleInterval() {
        return anrSampleInterval;
    }

    public void setAnrSampleInterval(int interval) {
        anrSampleInterval = interval;
    }

    public boolean isExitMode() {
        return isExitMode;
    }

    public void setExitMode(boolean exitMode) {
        isExitMode = exitMode;
    }

    /**
     * Besides storing the flag, this pushes it at once to MonitorHandler's remote options, which
     * the other setters do not do.
     */
    public void setHookMode(boolean hookMode) {
        isHookMode = hookMode;
        MonitorHandler.getInstance().getRemoteOpt().setHookConfig(hookMode);
    }

    public boolean isPageAutoProf() {
        return isPageAutoProf;
    }

    public void setPageAutoProf(boolean pageAutoProf) {
        isPageAutoProf = pageAutoProf;
    }

    public String[] getStrictMethodArray() {
        return strictMethodArray;
    }

    public void setStrictMethodArray(String[] strictMethodArray) {
        this.strictMethodArray = strictMethodArray;
    }

    /**
     * Uses the rootPath set by init and overwrites the file with all current fields.
     */
    public void commit() {
        JSONObject jsonObj = getPropertiesJson();

        File config = new File(rootPath, CONFIG_NAME);
        MonitorUtil.writeFile(config.getAbsolutePath(), jsonObj.toString().getBytes());
    }

    @NonNull
    public JSONObject getPropertiesJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(MonitorProperties.KEY_BLOCK_THRESHOLD, blockThreshold);
            jsonObj.put(MonitorProperties.KEY_SAMPLE_INTERVAL, fpsSampleInterval);
            jsonObj.put(MonitorProperties.KEY_ANR_INTERVAL, anrSampleInterval);
            jsonObj.put(MonitorProperties.KEY_EXIT_MODE, isExitMode);
            jsonObj.put(MonitorProperties.KEY_HOOK_MODE, isHookMode);
            jsonObj.put(MonitorProperties.KEY_PAGE_AUTO_PROF, isPageAutoProf);

            JSONArray jsonArr = new JSONArray();
            for (String ite : strictMethodArray) {
                jsonArr.put(ite);
            }
            jsonObj.put(KEY_STRICT_METHOD, jsonArr);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * The instance is built when Holder is first loaded on the first getInstance call, and class
     * initialization runs that creation only once.
     */
    private static final class Holder {
        private static final MonitorProperties INSTANCE = new MonitorProperties();
    }
}
