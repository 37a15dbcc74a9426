package com.zaltatro.framework.lyric2.render.cell;

import android.graphics.Paint;

/**
 * Font-metrics and array helpers for the lyric cells.
 */
public class CellUtils {

    /**
     * Height of one line of text: descent minus ascent.
     */
    public static float getWordHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * Extra space the font asks for between lines.
     */
    public static float getLeading(Paint paint) {
        return paint.getFontMetrics().leading;
    }

    public static float getTop(Paint paint) {
        return paint.getFontMetrics().top;
    }

    public static float getBottom(Paint paint) {
        return paint.getFontMetrics().bottom;
    }

    public static float getDescent(Paint paint) {
        return paint.getFontMetrics().descent;
    }

    /**
     * Copy of the array without its last removeLength items.
     */
    public static String[][] removeEndLength(String[][] array, int removeLength) {
        String[][] result = new String[array.length - removeLength][];
        System.arraycopy(array, 0, result, 0, result.length);
        return result;
    }

    public static long[] removeEndLength(long[] array, int removeLength) {
        long[] result = new long[array.length - removeLength];
        System.arraycopy(array, 0, result, 0, result.length);
        return result;
    }

    public static long[][] removeEndLength(long[][] array, int removeLength) {
        long[][] result = new long[array.length - removeLength][];
        System.arraycopy(array, 0, result, 0, result.length);
        return result;
    }
}
