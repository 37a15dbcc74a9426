package com.selmerio.yanxi.widget.lrcview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling lyrics: the lines of an LRC text one under the other, the line being sung (set by
 * updateTime) in currentColor and kept in the middle. The lines can be dragged; a tap after a
 * drag asks the OnPlayClickListener to play from the line in the middle, and a long press hands
 * the whole lyric to the OnLongClickListener.
 */
public class LrcView extends View {

    public interface OnPlayClickListener {
        /** Returns true when playback moved to time (ms); the view then shows that line. */
        boolean onPlayClick(long time);
    }

    public interface OnLongClickListener {
        void OnLongClick(String string);
    }

    /** Told when a dragged lyric is tapped. */
    public OnPlayClickListener OnPlayClickListener;

    /**
     * Parsed lines in text order; each entry's height and layout feed getOffset, getCenterLine and
     * onDraw.
     */
    private final List<LrcEntry> entries = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private String lrcText = "";
    private int mCurrentLine = 0;
    private int currentColor = Color.WHITE;
    private int normalColor = Color.parseColor("#99FFFFFF");
    private float dividerHeight;
    /**
     * Stays between getOffset(last line) and getOffset(0), which is 0, so it is never positive.
     */
    private float mOffset = 0f;
    private boolean isDragging = false;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private ValueAnimator animator;
    private OnLongClickListener longClickListener;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Cancelling lets the finger take over from a scroll still running.
                if (animator != null) animator.cancel();
                // With no lines the detector does not claim the touch.
                return !entries.isEmpty();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                isDragging = true;
                // Moving the finger up gives a positive distanceY and a more negative offset,
                // which moves later lines up; the clamp stops the column where the first or last
                // line is centred.
                mOffset = Math.max(getOffset(entries.size() - 1), Math.min(getOffset(0), mOffset - distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (isDragging && OnPlayClickListener != null) {
                    // After a drag, the line nearest the centre is the one offered for playback.
                    int line = getCenterLine();
                    long time = entries.get(line).getTime();
                    isDragging = false;
                    // Only a true result moves the highlight; either way the column snaps to the
                    // highlighted line, so a refusal brings back the old one.
                    if (OnPlayClickListener.onPlayClick(time)) {
                        mCurrentLine = line;
                    }
                    scrollToCurrentLine();
                    return true;
                }
                // A tap with no drag before it is passed on as an ordinary click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.OnLongClick(lrcText);
                }
            }
        });
    }

    private boolean notIntercept = false;

    /** Whether touches on the lyrics are kept from the parent (set while the song plays). */
    public void setNotIntercept(boolean notIntercept) {
        this.notIntercept = notIntercept;
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.OnPlayClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** Parses text (LRC lines "[mm:ss.xx]words") and shows it from the first line. */
    public void loadLrc(String text) {
        entries.clear();
        // A null text is kept as an empty string, so the long-press callback never receives null.
        lrcText = text == null ? "" : text;
        if (!TextUtils.isEmpty(text)) {
            entries.addAll(LrcEntry.Companion.parseLrc(text));
        }
        mCurrentLine = 0;
        isDragging = false;
        // Before the first layout the width is 0 and initEntries does nothing; onSizeChanged or
        // onDraw builds the layouts later.
        initEntries();
        mOffset = entries.isEmpty() ? 0 : getOffset(0);
        invalidate();
    }

    public void updateTime(int time) {
        updateTime((long) time);
    }

    /** Highlights the line sung at time (ms) and slides it to the middle. */
    public void updateTime(long time) {
        if (entries.isEmpty()) return;
        int line = Math.max(0, LrcEntry.Companion.findShowLine(entries, time));
        if (line != mCurrentLine) {
            mCurrentLine = line;
            // While the user drags, the highlight still follows the song, but the column stays
            // where the finger left it.
            if (!isDragging) {
                smoothScrollTo(line);
            }
            invalidate();
        }
    }

    /** Puts the current line in the middle at once. */
    public void scrollToCurrentLine() {
        if (entries.isEmpty()) return;
        if (animator != null) animator.cancel();
        isDragging = false;
        // The min keeps a line index left from a longer lyric inside the present list.
        mOffset = getOffset(Math.min(mCurrentLine, entries.size() - 1));
        invalidate();
    }

    public int getMCurrentLine() {
        return mCurrentLine;
    }

    public void setMCurrentLine(int line) {
        this.mCurrentLine = line;
        if (!entries.isEmpty()) {
            // mCurrentLine stores the value as given; only the scroll position uses it clamped to
            // 0..size-1.
            mOffset = getOffset(Math.min(Math.max(0, line), entries.size() - 1));
        }
        invalidate();
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(int color) {
        this.currentColor = color;
        invalidate();
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        initEntries();
        invalidate();
    }

    private void initEntries() {
        int width = getLrcWidth();
        // The width is 0 or less before layout or when padding fills the view; the layouts are
        // then left as they are.
        if (width <= 0) return;
        for (LrcEntry entry : entries) {
            entry.initLayout(paint, width, alignment);
        }
    }

    private int getLrcWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** The offset that puts line in the middle of the view. */
    private float getOffset(int line) {
        if (line < 0 || line >= entries.size()) return 0;
        float offset = 0;
        for (int i = 0; i < line; i++) {
            // Each step goes from the centre of line i to the centre of line i+1: half of each
            // height plus the divider. Example with heights 40 and 60 px and a 16 px divider:
            // getOffset(1) = -(50 + 16) = -66.
            offset -= (entries.get(i).getHeight() + entries.get(i + 1).getHeight()) / 2f + dividerHeight;
        }
        return offset;
    }

    /**
     * Picks the line whose own offset is nearest the present mOffset; on a tie the earlier line
     * wins.
     */
    private int getCenterLine() {
        int center = 0;
        float minDistance = Float.MAX_VALUE;
        for (int i = 0; i < entries.size(); i++) {
            float d = Math.abs(mOffset - getOffset(i));
            if (d < minDistance) {
                minDistance = d;
                center = i;
            }
        }
        return center;
    }

    private void smoothScrollTo(int line) {
        // A new scroll cancels the one still running, so two animators never write mOffset at
        // once; starting from the present offset lets an interrupted scroll carry on without a
        // jump.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(mOffset, getOffset(line));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width changes line wrapping and so the heights, which is why the layouts and the
        // current line's offset are rebuilt.
        initEntries();
        if (!entries.isEmpty()) {
            mOffset = getOffset(Math.min(mCurrentLine, entries.size() - 1));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (entries.isEmpty() || getLrcWidth() <= 0) return;
        // Layouts may still be missing if the lyric was loaded before the view had a width; only
        // the first entry is checked.
        if (entries.get(0).getStaticLayout() == null) initEntries();
        float centerY = getHeight() / 2f;
        float y = centerY + mOffset;
        for (int i = 0; i < entries.size(); i++) {
            LrcEntry entry = entries.get(i);
            if (i > 0) {
                y += (entries.get(i - 1).getHeight() + entry.getHeight()) / 2f + dividerHeight;
            }
            if (entry.getStaticLayout() == null) continue;
            // Lines more than half their height beyond either edge are skipped, so every partly
            // visible line is still drawn.
            if (y + entry.getHeight() < 0 || y - entry.getHeight() > getHeight()) continue;
            paint.setColor(i == mCurrentLine ? currentColor : normalColor);
            canvas.save();
            // A layout draws from its top, so it is moved up half its height from the centre y.
            canvas.translate(getPaddingLeft(), y - entry.getHeight() / 2f);
            entry.getStaticLayout().draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While set, a touch that starts here keeps the parent (a scrolling list) from taking it.
        if (notIntercept && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The gesture detector gets the event first; View's own handling runs only when the
        // detector does not consume it.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
