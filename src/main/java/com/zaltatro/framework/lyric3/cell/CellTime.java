package com.zaltatro.framework.lyric3.cell;

/**
 * Timing and measured widths of one CellData, by row. Row begin times are absolute (ms); word begin
 * times are relative to their row's begin; word delays are how long each word is sung.
 */
public class CellTime {

    private long[] rowBeginTime;
    private long[][] rowWordBegin;
    private long[][] rowWordDelay;
    private float[] rowsLength = new float[0];
    private float[][] wordsLength = new float[0][];

    /**
     * The word arrays are copied: CellView shifts word begins in place when it splits a row, and
     * the lyric data they came from is shared by every view.
     */
    public CellTime(long cellBeginTime, long[] rowWordsBegin, long[] rowWordsDelay) {
        this.rowBeginTime = new long[]{cellBeginTime};
        this.rowWordBegin = new long[][]{rowWordsBegin.clone()};
        this.rowWordDelay = new long[][]{rowWordsDelay.clone()};
    }

    public long[] getRowBeginTime() {
        return rowBeginTime;
    }

    public void setRowBeginTime(long[] rowBeginTime) {
        this.rowBeginTime = rowBeginTime;
    }

    public long[][] getRowWordBegin() {
        return rowWordBegin;
    }

    public void setRowWordBegin(long[][] rowWordBegin) {
        this.rowWordBegin = rowWordBegin;
    }

    public long[][] getRowWordDelay() {
        return rowWordDelay;
    }

    public void setRowWordDelay(long[][] rowWordDelay) {
        this.rowWordDelay = rowWordDelay;
    }

    /**
     * Width of each row in pixels.
     */
    public float[] getRowsLength() {
        return rowsLength;
    }

    public void setRowsLength(float[] rowsLength) {
        this.rowsLength = rowsLength;
    }

    /**
     * Width of each word in pixels, by row.
     */
    public float[][] getWordsLength() {
        return wordsLength;
    }

    public void setWordsLength(float[][] wordsLength) {
        this.wordsLength = wordsLength;
    }
}
