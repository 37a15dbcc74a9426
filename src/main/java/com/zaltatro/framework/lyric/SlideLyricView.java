package com.zaltatro.framework.lyric;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.framework.lyric3.EventLyricView;

/**
 * Lyric view the user can drag to pick a line; the owner then seeks playback to it.
 */
public class SlideLyricView extends EventLyricView {

    private boolean mLyricSplited = true;

    public SlideLyricView(Context context) {
        super(context);
    }

    public SlideLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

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
        setGravity(LyricView.alignModeToGravity(alignMode));
    }

    /**
     * The row the playing line sits on: 1 the first, 2 the second, anything else the middle.
     */
    public void setLineMode(int lineMode) {
        setStartOffsetMode(LyricView.lineModeToOffset(lineMode));
    }

    /**
     * The listener hears when a drag starts and where it ends: the begin time of the line
     * dragged to, kept within 0 and the listener's duration.
     */
    public void setSlidingListener(final SlidingListener listener) {
        if (listener == null) {
            setOnKtvLyricSlidingListener(null);
            return;
        }
        setOnKtvLyricSlidingListener(new OnKtvLyricSlidingListener() {
            @Override
            public void onSlidingStart() {
                listener.onSlidingStart();
            }

            @Override
            public void onSlidingMove(long position) {
            }

            @Override
            public void onSlidingStop(long position) {
                long duration = listener.getDuration();
                if (duration > 0 && position > duration) {
                    position = duration;
                }
                listener.onSlidingStop(position < 0 ? 0 : position);
            }
        });
    }

    public interface SlidingListener {
        void onSlidingStart();

        /**
         * @param seekMs where playback should go
         */
        void onSlidingStop(long seekMs);

        /**
         * Play position now, in ms.
         */
        long getPosition();

        /**
         * Length of the playing song, in ms.
         */
        long getDuration();
    }
}
