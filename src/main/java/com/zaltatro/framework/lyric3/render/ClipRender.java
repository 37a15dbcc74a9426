package com.zaltatro.framework.lyric3.render;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the row again in the played colour, clipped to the part from drawX to playedWidth.
 */
public class ClipRender implements IRender {

    @Override
    public void draw(Canvas canvas, Paint paint, String text, float top, float drawX, float topY,
                     float playedWidth, float cellHeight, int color) {
        if (playedWidth <= drawX) {
            return;
        }
        int alpha = paint.getAlpha();
        canvas.save();
        canvas.clipRect(drawX, topY, playedWidth, topY + cellHeight);
        paint.setColor(color);
        paint.setAlpha(alpha);
        canvas.drawText(text, drawX, topY - top, paint);
        canvas.restore();
    }
}
