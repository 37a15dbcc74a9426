package com.zaltatro.framework.lyric3.render;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the played part of a lyric row over the row already drawn in the unplayed colour.
 */
public interface IRender {

    /**
     * @param top         the paint's font-metrics top (negative), so the baseline is topY - top
     * @param drawX       x where the row starts
     * @param topY        y of the row's top
     * @param playedWidth absolute x up to which the row counts as played
     * @param cellHeight  height of the cell the row belongs to
     * @param color       colour of the played part
     */
    void draw(Canvas canvas, Paint paint, String text, float top, float drawX, float topY,
              float playedWidth, float cellHeight, int color);
}
