/*
 * A lyric view built on EventLyricView that reports each touch gesture either as a tap or as a
 * vertical drag, and keeps exceptions from the parent's touch and draw code from escaping. Only
 * the two-argument constructor, the one used for XML inflation, sets the larger font scale, the
 * bold pen and the loading message.
 */
package com.selmerio.yanxi.view.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zaltatro.framework.lyric3.BaseLyricView;
import com.zaltatro.framework.lyric3.EventLyricView;

import java.lang.reflect.Field;

public class MyLyricView extends EventLyricView {
    private OnLrcViewClickListener onLrcViewClickListener;

    public void setOnLrcViewClickListener(OnLrcViewClickListener onLrcViewClickListener) {
        this.onLrcViewClickListener = onLrcViewClickListener;
    }

    /**
     * Set on press and cleared by the first move event; a release with it still true counts as a
     * tap.
     */
    private boolean isDownUp = false;
    float downX;
    float downY;
    float moveX;
    float moveY;
    float dx;
    float dy;
    private Context mContext;
    public MyLyricView(Context context) {
        super(context);
    }

    public MyLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // mFontScale is a private field of BaseLyricView, so it is set to 1.2 by reflection.
            // If that fails, the error is printed and the default scale stays.
            Field field = BaseLyricView.class.getDeclaredField("mFontScale");
            field.setAccessible(true);
            field.set(this, 1.2f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getPen().setFakeBoldText(true);
        setDefaultMsg("加载中……");
        mContext = context;
    }

    public MyLyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isLyricSplited() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDownUp = true;
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                isDownUp = false;
                moveX = event.getRawX();
                moveY = event.getRawY();
                dx = moveX - downX;
                dy = moveY - downY;
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a tap when no move came or the vertical drag is under 50 px.
                // For example, dy = -30 reports a click, while dy = 120 or dy = -120 both report
                // onOnLrcViewMoveUp, whatever the direction.
                if (Math.abs(dy) < 50 || isDownUp) {
                    if (onLrcViewClickListener != null) {
                        onLrcViewClickListener.onOnLrcViewClick();
                    }
                } else {
                    if (onLrcViewClickListener != null) {
                        onLrcViewClickListener.onOnLrcViewMoveUp();
                    }
                }
                break;
        }

        try {
            // The parent still sees every event. An IllegalArgumentException from it is swallowed,
            // and the event is reported as unhandled.
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public float getFontScale() {
        return super.getFontScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Drawing errors from the parent are printed rather than thrown.
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnLrcViewClickListener {
        void onOnLrcViewClick();

        void onOnLrcViewMoveUp();
    }
}
