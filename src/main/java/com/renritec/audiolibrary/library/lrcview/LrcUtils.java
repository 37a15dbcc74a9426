/*
 * Formats a millisecond count as zero-padded minutes and seconds for lyric display.
 */
package com.renritec.audiolibrary.library.lrcview;

import android.text.format.DateUtils;

import java.util.Locale;

public class LrcUtils {

    /**
     * Minutes are not wrapped at an hour: 125000 ms gives 02:05, and 3725000 ms gives 62:05.
     */
    public static String formatTime(long milli) {
        int m = (int) (milli / DateUtils.MINUTE_IN_MILLIS);
        int s = (int) ((milli / DateUtils.SECOND_IN_MILLIS) % 60);
        String mm = String.format(Locale.getDefault(), "%02d", m);
        String ss = String.format(Locale.getDefault(), "%02d", s);
        return mm + ":" + ss;
    }

}
