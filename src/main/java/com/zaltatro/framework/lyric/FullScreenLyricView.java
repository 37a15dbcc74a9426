package com.zaltatro.framework.lyric;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lyric view filling the player screen, with the playing line in the middle by default.
 */
public class FullScreenLyricView extends LyricView {

    public FullScreenLyricView(Context context) {
        super(context);
        setLineMode(0);
    }

    public FullScreenLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLineMode(0);
    }

    public FullScreenLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLineMode(0);
    }
}
