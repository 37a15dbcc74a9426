/*
 * Configures a LyricView for the desktop overlay: every constructor runs init, which puts the
 * playing line on the first row, keeps it at normal size, turns fading off and shows two rows.
 */
package com.zaltatro.framework.lyric;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The floating desktop lyric: the playing row on top and, unless single-line, the next one below.
 */
public class DeskLyricView extends LyricView {

    public DeskLyricView(Context context) {
        super(context);
        init();
    }

    public DeskLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeskLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLineMode(1);
        setPlayCellBig(false);
        setFadeMode(false);
        setSingleLine(false);
    }

    public void setSingleLine(boolean singleLine) {
        // Both limits get the same count, 1 or 2, and requestLayout makes the view measure again
        // for the new count.
        int rows = singleLine ? 1 : 2;
        setMaxRows(rows);
        setMaxCellLine(rows);
        requestLayout();
    }
}
