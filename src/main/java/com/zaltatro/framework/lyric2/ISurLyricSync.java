package com.zaltatro.framework.lyric2;

/**
 * A lyric view that follows the play position itself: given the time it finds its row and word.
 */
public interface ISurLyricSync {

    /**
     * @param time play position in ms
     */
    void syncLyric2(long time);
}
