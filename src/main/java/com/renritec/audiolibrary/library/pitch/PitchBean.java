package com.renritec.audiolibrary.library.pitch;

import android.graphics.RectF;

/**
 * One note of a song's pitch file: from startTime to endTime (seconds) the singer should hold MIDI
 * note normMidi. The rectangles and point height are where YinZhunView draws it.
 */
public class PitchBean {

    private double startTime;
    private double endTime;
    private int normMidi;
    private RectF rectF;
    private RectF rectFH;
    private int pointHeight;
    private boolean allRight;

    public PitchBean(double startTime, double endTime, int normMidi) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.normMidi = normMidi;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public int getNormMidi() {
        return normMidi;
    }

    /**
     * The note's bar.
     */
    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    /**
     * The sung part of the note's bar.
     */
    public RectF getRectFH() {
        return rectFH;
    }

    public void setRectFH(RectF rectFH) {
        this.rectFH = rectFH;
    }

    public int getPointHeight() {
        return pointHeight;
    }

    public void setPointHeight(int pointHeight) {
        this.pointHeight = pointHeight;
    }

    /**
     * Whether the note was hit while it played.
     */
    public boolean isAllRight() {
        return allRight;
    }

    public void setAllRight(boolean allRight) {
        this.allRight = allRight;
    }

    @Override
    public String toString() {
        return "PitchBean{startTime=" + startTime + ", endTime=" + endTime + ", normMidi=" + normMidi + "}";
    }
}
