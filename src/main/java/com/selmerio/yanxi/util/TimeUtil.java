package com.selmerio.yanxi.util;

import java.util.Locale;

/**
 * Durations as "mm:ss".
 */
public class TimeUtil {

    /** seconds as "mm:ss". */
    public static String getTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** milliseconds as "mm:ss". */
    public static String getConvertResult(int millis) {
        return getTime(millis / 1000);
    }
}
