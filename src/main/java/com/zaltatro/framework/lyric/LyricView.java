package com.zaltatro.framework.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zaltatro.framework.lyric3.BaseLyricView;
import com.zaltatro.framework.lyric3.util.StartOffsetMode;

/**
 * The plain scrolling lyric view, with the settings its variants share: wrapping of long rows,
 * alignment, the row the playing line sits on, and how many rows show.
 */
public class LyricView extends BaseLyricView {

    private boolean mLyricSplited = true;

    public LyricView(Context context) {
        super(context);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Whether rows wider than the view wrap (true) or scroll sideways in one line (false). Takes
     * effect on the next lyric set.
     */
    public void setLyricSplited(boolean lyricSplited) {
        mLyricSplited = lyricSplited;
    }

    @Override
    public boolean isLyricSplited() {
        return mLyricSplited;
    }

    /**
     * 0 aligns rows left, 1 centres them, 2 aligns them right.
     */
    public void setAlignMode(int alignMode) {
        setGravity(alignModeToGravity(alignMode));
    }

    /**
     * The row the playing line sits on: 1 the first, 2 the second, anything else the middle.
     */
    public void setLineMode(int lineMode) {
        setStartOffsetMode(lineModeToOffset(lineMode));
    }

    public void setMaxRows(int maxRows) {
        setMaxRow(maxRows);
    }

    static int alignModeToGravity(int alignMode) {
        if (alignMode == 0) {
            return Gravity.LEFT;
        } else if (alignMode == 2) {
            return Gravity.RIGHT;
        }
        return Gravity.CENTER;
    }

    static StartOffsetMode lineModeToOffset(int lineMode) {
        if (lineMode == 1) {
            return StartOffsetMode.FIRST;
        } else if (lineMode == 2) {
            return StartOffsetMode.SECOND;
        }
        return StartOffsetMode.MIDDLE;
    }
}
