package com.zaltatro.framework.lyric;

import android.graphics.Paint;

/**
 * A lyric display that LyricManager feeds: it takes the loaded lyric, redraws on request and tells
 * what it shows.
 */
public interface ILyricView {

    Paint getPen();

    void setLyricData(LyricData lyricData);

    LyricData getLyricData();

    /**
     * Whether rows longer than the view are wrapped onto several lines.
     */
    boolean isLyricSplited();

    float getContentWidth();

    float getRowHeight();

    void refresh();

    void resetRowIndex();

    /**
     * Drops the lyric; the view shows its default message again.
     */
    void release();

    /**
     * Text of the row playing now, or null when there is none.
     */
    String getCurrentLyrics();

    void setDefaultMsg(String defaultMsg);

    boolean isLyricLoaded();

    float getTextSize();

    boolean isLyrViewShown();
}
