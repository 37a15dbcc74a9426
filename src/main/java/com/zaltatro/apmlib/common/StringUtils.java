package com.zaltatro.apmlib.common;

import java.util.Map;
import java.util.TreeMap;

public class StringUtils {

    /**
     * "k1=v1&k2=v2", keys in order, for the SD record of an APM send.
     */
    public static String mapObjToString(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, Object> e : new TreeMap<>(map).entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }
}
