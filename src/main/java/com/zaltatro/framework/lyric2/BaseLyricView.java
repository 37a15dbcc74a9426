package com.zaltatro.framework.lyric2;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.framework.lyric3.KtvBaseLyricView;
import com.zaltatro.framework.lyric3.cell.CellView;

/**
 * The lyric2 views are the lyric3 KTV view under their older names and settings; this level adds
 * the line at the anchor and the colour switches.
 */
public class BaseLyricView extends KtvBaseLyricView {

    public BaseLyricView(Context context) {
        super(context);
    }

    public BaseLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Begin time (ms) of the line now at the view's anchor, where the playing line sits; the line
     * a drag has brought there while dragging. 0 with no lyric.
     */
    public long getCenterTime() {
        if (mLyricData == null || !mLyricLoaded || mSparseArrayCell.size() == 0) {
            return 0;
        }
        CellView cellView = mSparseArrayCell.get(findIndexByPosition(0, mStartOffset + mWordHeight / 2 + mCellMargin / 2));
        return cellView == null ? 0 : cellView.getCellBeginTime();
    }

    public void setIsFadeMode(boolean fadeMode) {
        setFadeMode(fadeMode);
        invalidate();
    }

    /**
     * Whether lines already sung keep the played colour.
     */
    public void setPlayedLyricShowPlayedColor(boolean showPlayedColor) {
        setShowPlayedColor(showPlayedColor);
    }

    /**
     * Colour of lines already sung, shown when setPlayedLyricShowPlayedColor(true).
     */
    public void setPlayedStaticColor(int playedColor) {
        setPlayedColor(playedColor);
    }

    public interface OnNewLyricSlidingListener {
        void onSlidingStart();

        /**
         * @param lineBeginTime begin time of the line being dragged to the anchor
         */
        void onSlidingMove(long lineBeginTime);

        /**
         * @param seekMs where playback should go
         */
        void onSlidingStop(long seekMs);

        /**
         * The view went back to the playing line after a drag that seeked nowhere.
         */
        void onAutoRollBack();

        /**
         * With hover on, at the start of a drag: the handle that seeks to the hovered line.
         */
        void onClickSeekToListener(OnClickSeekToListener onClickSeekToListener);

        /**
         * The hovered line was not chosen in time.
         */
        void scrollTimeOut();
    }

    public interface OnClickSeekToListener {
        /**
         * Ends the hover and seeks to the hovered line.
         */
        void onClickSeekTo();
    }
}
