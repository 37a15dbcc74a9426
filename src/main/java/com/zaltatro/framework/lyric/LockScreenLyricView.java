package com.zaltatro.framework.lyric;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lyric view of the lock screen: a few rows from the playing one down, not enlarged.
 */
public class LockScreenLyricView extends LyricView {

    public LockScreenLyricView(Context context) {
        super(context);
        init();
    }

    public LockScreenLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockScreenLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLineMode(1);
        setPlayCellBig(false);
    }
}
