/*
 * Loads a raw JSON resource of string keys and integer config ids into a map when the shared
 * instance is first built, and answers id lookups from it. Unknown keys, and every key after a
 * failed load, yield 0. A static test tells whether an id falls in the KPI range.
 */
package com.zaltatro.apmlib.statistics.cscc;

import com.zaltatro.apmlib.LibLog;
import com.zaltatro.apmlib.R;
import com.zaltatro.apmlib.common.LibConfig;
import com.zaltatro.apmlib.common.SystemUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigHelper {
    private static volatile ConfigHelper mConfigHelper;
    private HashMap<String, Integer> mConfigKeyMap = new HashMap<>();

    /**
     * Reads the resource line by line, then parses it; on a read failure the caught parse error
     * leaves the map empty.
     */
    private ConfigHelper() {
        InputStreamReader in = null;
        BufferedReader reader = null;
        StringBuilder configJson = new StringBuilder();
        try {
            in = new InputStreamReader(LibConfig.getContext().getResources().openRawResource(R.raw.cscc_config));
            reader = new BufferedReader(in);
            String line;
            while ((line = reader.readLine()) != null) {
                configJson.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SystemUtils.closeQuietly(in);
            SystemUtils.closeQuietly(reader);
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(configJson.toString());
            Iterator iterator = jsonObject.keys();
            while(iterator.hasNext()) {
                String key = (String) iterator.next();
                // A non-integer value makes getInt throw, ending the loop with only the keys
                // already put.
                int value = jsonObject.getInt(key);
                mConfigKeyMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ConfigHelper getInstance() {
        // The first call builds the helper, which reads the resource; later calls return the
        // stored one.
        if (mConfigHelper == null) {
            mConfigHelper = new ConfigHelper();
        }
        return mConfigHelper;
    }

    public int getConfigId(String key) {
        Integer value = mConfigKeyMap.get(key);
        // Stays 0 for any key absent from the map.
        int result = 0;
        if (value != null) {
            if (LibLog.DEBUG) {
                LibLog.d("BLUE", "got config id " + key + ", " + value);
            }
            result = value;
        } else {
            if (LibLog.DEBUG) {
                LibLog.e("BLUE", "get config id failed " + key);
            }
        }
        return result;
    }

    public static boolean isConfigKpi(int configId) {
        // Integer division: 10245 / 100 = 102 gives true, 10300 gives 103 and false, so only 10200
        // to 10299 match.
        return configId / 100 == 102;
    }
}
