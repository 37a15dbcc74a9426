/*
 * Holds one lyric line as LrcUtil parses it. Start and end are mutable so the parser can set each
 * line's end from the next line's start after sorting.
 */
package com.renritec.audiolibrary.library.mylrc;

/**
 * One lyric line: its text and when it starts and ends, in ms.
 */
public class LrcBean {

    private String lrc;
    private double start;
    /**
     * Stays Double.MAX_VALUE for a line that no other line follows.
     */
    private double end;

    public LrcBean(String lrc, double start, double end) {
        this.lrc = lrc;
        this.start = start;
        this.end = end;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getEnd() {
        return end;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return "LrcBean{lrc='" + lrc + "', start=" + start + ", end=" + end + "}";
    }
}
