package com.renritec.audiolibrary.library.mylrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lyric lines of a cover, following a MediaPlayer: the line being sung is drawn highlighted in the
 * middle, the lines around it above and below.
 */
public class LrcView extends View {

    private static final long REFRESH_MS = 100;

    private List<LrcBean> list = new ArrayList<>();
    private MediaPlayer player;
    private final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint current = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentLine;
    private boolean running;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            if (player != null) {
                try {
                    currentLine = lineAt(player.getCurrentPosition());
                } catch (IllegalStateException ignored) {
                    // the player is being reset: keep the last line
                }
            }
            invalidate();
            postDelayed(this, REFRESH_MS);
        }
    };

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = 16 * getResources().getDisplayMetrics().scaledDensity;
        normal.setTextSize(size);
        normal.setColor(Color.GRAY);
        normal.setTextAlign(Paint.Align.CENTER);
        current.setTextSize(size * 1.2f);
        current.setColor(Color.WHITE);
        current.setTextAlign(Paint.Align.CENTER);
    }

    /** Parses the lyric text and shows it; returns the lines so the caller can set their ends. */
    public List<LrcBean> setLrc(String lrc) {
        list = LrcUtil.readString(lrc);
        currentLine = 0;
        invalidate();
        return list;
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    /** Starts following the player. */
    public void init() {
        running = true;
        removeCallbacks(refresh);
        post(refresh);
    }

    /** Stops following the player. */
    public void onFinish() {
        running = false;
        removeCallbacks(refresh);
    }

    /** The index of the line sung at the given time in ms (the last line started by then). */
    public int lineAt(long time) {
        int line = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStart() <= time) line = i;
            else break;
        }
        return line;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list.isEmpty()) return;
        float x = getWidth() / 2f;
        float middle = getHeight() / 2f;
        float step = current.getTextSize() * 1.8f;
        for (int i = 0; i < list.size(); i++) {
            float y = middle + (i - currentLine) * step;
            if (y < 0 || y > getHeight() + step) continue;
            canvas.drawText(list.get(i).getLrc(), x, y, i == currentLine ? current : normal);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        onFinish();
        super.onDetachedFromWindow();
    }
}
