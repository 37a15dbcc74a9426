package com.zaltatro.framework.lyric3.util;

/**
 * Where the playing lyric cell sits in the view: on the first row, on the second row, in the
 * middle, or at an offset set with setCustomStartOffset.
 */
public enum StartOffsetMode {
    FIRST,
    SECOND,
    MIDDLE,
    CUSTOM
}
