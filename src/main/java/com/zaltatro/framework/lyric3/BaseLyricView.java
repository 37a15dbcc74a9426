/*
 * A vertically scrolling lyric view that builds one CellView per lyric line and stacks them by
 * storing each cell's cumulative start and end position. A playback clock calls syncLyric2, which
 * finds the current cell by time, invalidates, and may start a Scroller animation toward that
 * cell. onDraw then finds the visible cells from mStartOffset and the cell heights, and draws each
 * one with an optional scale-up, fade and colour overrides. Cell positions need a laid-out width,
 * so lyric data set before the first layout is positioned later in onLayout. mScrollOffset,
 * mCurrentIndex and the scrolling, drag, fling and touch flags are read and written by both the
 * sync path and the draw path.
 */
package com.zaltatro.framework.lyric3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.zaltatro.framework.lyric.ILyricView;
import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.loader.language.Language;
import com.zaltatro.framework.lyric2.ISurLyricSync;
import com.zaltatro.framework.lyric2.render.cell.CellUtils;
import com.zaltatro.framework.lyric3.cell.CellView;
import com.zaltatro.framework.lyric3.render.ClipRender;
import com.zaltatro.framework.lyric3.render.IRender;
import com.zaltatro.framework.lyric3.util.StartOffsetMode;

import java.util.ArrayList;
import java.util.List;

public class BaseLyricView extends View implements ILyricView, ISurLyricSync {
    protected Handler mUIHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Message codes: MSG_UNLOCK_TIME re-enables syncLyric2, MSG_STOP_FLING ends
            // fling-driven index tracking, and MSG_PLAY_CELL_BIG starts the scale-up for the index
            // stored under "cellIndex" in the message bundle.
            switch (msg.what) {
                case MSG_UNLOCK_TIME: {
                    mLockCurrentTime = false;
                    break;
                }
                case MSG_PLAY_CELL_BIG:
                    int cellIndex = msg.getData().getInt("cellIndex");
                    // sys is false, so the animation restarts only if the requested cell is not
                    // already the enlarged one.
                    playFontBigAnimation(cellIndex, true, false, "startFling");
                    break;
                case MSG_STOP_FLING: {
                    mFling = false;
                    break;
                }
            }
        }
    };

    /**
     * Handler message codes; only their distinctness matters to the switch in mUIHandler.
     */
    public final int MSG_UNLOCK_TIME = 291;
    public final int MSG_PLAY_CELL_BIG = 292;
    public final int MSG_STOP_FLING = 293;
    /**
     * Milliseconds for an ordinary Scroller run; scrollToCellIndex also uses it as the minimum
     * cell delay that earns an animated scroll.
     */
    public final int SCROLL_DURATION = 500;
    public final int FAST_SCROLL_DURATION = 60;

    /**
     * Milliseconds for the playing cell to grow from 1 to its full scale, measured against
     * getDrawingTime().
     */
    public final int FONT_SCALE_DURATION = 300;
    public final String DEFAULT_MSG = "乐享,传播好音乐";
    protected TextPaint mTextPaint;
    protected Paint mCommonPaint;
    protected boolean mAfterLayout = false;
    protected SparseArray<CellView> mSparseArrayCell;
    protected int mHighLightPlayColor;
    /**
     * 歌词播放图层数据
     */
    protected LyricData mLyricData;
    /**
     * 文字的间距
     */
    protected float mRowMargin = 0;
    /**
     * 歌词的间距
     */
    protected float mCellMargin = 50;
    /**
     * 是否正在滚动
     */
    protected boolean mScrolling;
    /**
     * 是否手动触发滚动
     */
    protected boolean mIsBeingDrag;
    /**
     * 滚动距离
     */
    protected float mScrollOffset;
    /**
     * Screen y at which the anchored cell's top is drawn; setStartOffset recomputes it from
     * mStartOffsetMode.
     */
    protected float mStartOffset;
    /**
     * Used only when the mode is StartOffsetMode.CUSTOM.
     */
    protected float mCustomStartOffset;
    /**
     * Height of one text line for the current paint; refreshed whenever the text size changes and
     * used by getNormalCellHeight and the MIDDLE mode.
     */
    protected float mWordHeight;
    /**
     * When true, computeScroll stops advancing the Scroller, drawLyric skips the scale-up check,
     * and syncLyric2 neither invalidates nor scrolls.
     */
    protected boolean mIsTouching;
    /**
     * 滚动辅助对象
     */
    protected Scroller mScroller;
    /**
     * Shared by the Scroller and by the font-scale progress in drawAllCell, so both ease out the
     * same way.
     */
    private Interpolator mDecelerateInterpolator;
    /**
     * 播放颜色，也是左边的颜色
     */
    protected int mPlayFrontColor;
    /**
     * 没有播放的颜色，也是右边的颜色
     */
    protected int mUnPlayColor;
    /**
     * 已经播放的颜色，就是左边的颜色
     */
    protected int mPlayedColor;
    /**
     * Set by setInternalLyricData and cleared by release; the setters that push values into
     * existing cells check it first.
     */
    protected boolean mLyricLoaded;
    /**
     * Selects FAST_SCROLL_DURATION and lets scrollBy restart a scroll that is already running.
     */
    protected boolean mFastScroll;
    /**
     * Besides enabling the scale-up, this narrows each cell's maximum width by mFontScale when
     * cells are measured, so an enlarged line still fits the width.
     */
    protected boolean mPlayCellBig;
    protected boolean mNeedRender;
    protected boolean mFadeMode;
    protected boolean mShowPlayedColor;
    /**
     * While true, syncLyric2 ignores playback time; MSG_UNLOCK_TIME clears it.
     */
    protected boolean mLockCurrentTime;
    protected boolean mNeedScrollAnimation;
    protected boolean mShowHighLightPlayColor;
    /**
     * While true, drawLyric takes the visible range from the cell under the anchor line instead of
     * from mCurrentIndex.
     */
    protected boolean mFling;
    /**
     * Scale last computed by setMatrix; overwritten on every call.
     */
    private float mScale = 0;
    protected IRender mRender;
    /**
     * 当前播放时间
     */
    protected long mCurrentPlayTime;
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Reused for each enlarged cell and applied inside a canvas save/restore pair.
     */
    protected Matrix mMatrix;
    protected StartOffsetMode mStartOffsetMode;
    /**
     * Target scale for the playing cell; setMatrix lowers it per cell when the enlarged content
     * would overflow the cell height.
     */
    private float mFontScale = 1.16f;
    /**
     * 开始滚动需要显示的cell index
     */
    protected int mScrollIndex;
    /**
     * Cell found under mStartOffset while dragging, scrolling or flinging.
     */
    protected int mScrollCurrentIndex;
    /**
     * 开始当前第一个显示的cell index
     */
    protected int mStartIndex;
    /**
     * Index from findIndexByTime; may be -1 when the time falls in no cell, and most readers clamp
     * it to 0.
     */
    protected int mCurrentIndex;
    /**
     * 最后一个显示的cell index
     */
    protected int mEndIndex;
    /**
     * 放大显示的cell index
     */
    protected int mFontBigIndex;
    protected int mTouchPlayIndex;
    protected int mTouchIndex;
    /**
     * 切割开始的cellindex，小于该值不予计算，也不显示
     */
    protected int mCutStartIndex;
    /**
     * Both cut indices set to -1 disable clamping in checkLimit.
     */
    protected int mCutEndIndex;
    /**
     * Set to 0 and the last cell index whenever lyric data is loaded.
     */
    protected int mMinIndex;
    protected int mMaxIndex;
    /**
     * -1 means no cut time was given; a start of 0 together with an end of Integer.MAX_VALUE means
     * cutting is switched off.
     */
    protected long mCutStartTime;
    protected long mCutEndTime;

    protected float mTextSize;
    private long mScrollStartTime;
    /**
     * Drawing time when the current scale-up began; 0 makes progress clamp to 1 on the next frame,
     * so the cell appears at full scale at once.
     */
    private long mFontScaleStartTime;
    /**
     * -1 means no limit; otherwise checkLimit makes the last drawn index mCurrentIndex +
     * mMaxCellNum - 1.
     */
    private int mMaxCellNum;
    /**
     * Used only by onMeasure to cap a wrap_content height at this many normal cell heights.
     */
    private int mMaxCellLine;
    //当前歌词类型
    protected Language mLanguage = Language.Origin;
    protected String mDefaultMsg;
    /**
     * CENTER, LEFT and RIGHT choose the horizontal pivot for the scale-up.
     */
    protected int mGravity;

    public BaseLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLyricView(Context context) {
        super(context);
        init();

    }

    public BaseLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Sets the defaults shared by all constructors; the text size goes into the paint before
     * mWordHeight is measured from it.
     */
    private void init() {
        mCommonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCommonPaint.setColor(Color.parseColor("#ff2312"));
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Style.FILL);
        mTextPaint.setTextAlign(Align.LEFT);
        mTextPaint.setColor(Color.WHITE);
        mPlayFrontColor = Color.parseColor("#ff2312");
        mUnPlayColor = Color.parseColor("#23ddee");
        mPlayedColor = Color.parseColor("#e3eedd");
        mGravity = Gravity.CENTER;
        mScrolling = false;
        mIsTouching = false;
        mLyricLoaded = false;
        mFastScroll = false;
        mPlayCellBig = true;
        mNeedRender = true;
        mShowPlayedColor = false;
        mLockCurrentTime = false;
        mNeedScrollAnimation = true;
        mShowHighLightPlayColor = false;
        mFling = false;
        mFadeMode = true;
        mTextSize = 42f;
        mDefaultMsg = DEFAULT_MSG;
        mScrollIndex = -1;
        mFontBigIndex = 0;
        mCutStartIndex = -1;
        mCutEndIndex = -1;
        mMaxCellNum = -1;
        mMaxCellLine = -1;
        mMinIndex = -1;
        mMaxIndex = -1;
        mCutStartTime = -1;
        mCutEndTime = -1;
        mTextPaint.setTextSize(mTextSize);
        mWordHeight = CellUtils.getWordHeight(mTextPaint);
        mSparseArrayCell = new SparseArray<CellView>();
        mDecelerateInterpolator = new DecelerateInterpolator();
        mScroller = new Scroller(getContext(), mDecelerateInterpolator, false);
        mRender = new ClipRender();
        mMatrix = new Matrix();
        mStartOffsetMode = StartOffsetMode.SECOND;
        // When the window service lookup fails, only the width gets a fallback; mScreenWidth is
        // used where the view's own content width comes out negative.
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            mScreenWidth = wm.getDefaultDisplay().getWidth();
            mScreenHeight = wm.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            mScreenWidth = 480;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no lyric data or no cells, only the default message is drawn.
        if (mLyricData == null || mSparseArrayCell.size() <= 0) {
            drawDefaultMsg(canvas);
            return;
        }
        drawLyric(canvas);
    }

    protected void drawDefaultMsg(Canvas canvas) {
        mTextPaint.setTextAlign(Align.CENTER);
        FontMetrics fm = mTextPaint.getFontMetrics();
        if (fm != null) {
            // ascent is negative and descent positive, so subtracting half their sum centres the
            // glyph box; for example ascent -40 and descent 10 give -30, putting the baseline 15
            // px below the middle.
            float vCenterOffset = fm.ascent + fm.descent;
            canvas.drawText(mDefaultMsg, getWidth() / 2, getHeight() / 2 - vCenterOffset / 2f, mTextPaint);
        }
    }

    /**
     * Works in two phases. When nothing moves, the view anchors on the playing cell and snaps
     * mScrollOffset to that cell's start. While dragging, scrolling or flinging, the range is
     * taken from whichever cell lies under the anchor line at mStartOffset.
     */
    protected void drawLyric(Canvas canvas) {
        if (!mScrolling && !mIsBeingDrag && !mFling) {
            setStartOffset();
            mStartIndex = findStartIndex(mCurrentIndex);
            mEndIndex = findEndIndex(mCurrentIndex);
            updateScrollOffsetByCurrentIndex();
        }
        if (!mIsTouching && !mFling) {
            scaleBigIfNeed();
        }
        if (mIsBeingDrag || mScrolling || mFling) {
            int currentIndex = findIndexByPosition(0, mStartOffset);
            mStartIndex = findStartIndex(currentIndex);
            mEndIndex = findEndIndex(currentIndex);
            mScrollCurrentIndex = currentIndex;
        }
        // Clamping runs after both phases so it applies whichever way the range was found.
        checkLimit();
        drawAllCell(canvas);
    }

    private void checkLimit() {
        // Cut clamping applies only when both cut indices are set.
        if (mCutEndIndex != -1 && mCutStartIndex != -1) {
            if (mStartIndex < mCutStartIndex) {
                mStartIndex = mCutStartIndex;
            }
            if (mEndIndex > mCutEndIndex) {
                mEndIndex = mCutEndIndex;
            }
        }
        // Runs after the cut clamp, so with a row limit the end index comes only from
        // mCurrentIndex; drawAllCell skips indices that have no cell.
        if (mMaxCellNum != -1) {
            mEndIndex = mCurrentIndex + mMaxCellNum - 1;
        }
    }

    /**
     * 根据需要放大当前播放cell
     */
    private void scaleBigIfNeed() {
        // Restarts the scale-up only when the playing cell has changed, so repeated frames for the
        // same cell keep their animation start time.
        if (mPlayCellBig && mFontBigIndex != mCurrentIndex) {
            playFontBigAnimation(mCurrentIndex, true, false, "scaleBigIfNeed");
        }
    }

    /**
     * getHeight() / 2 is integer division. For example, with mWordHeight 50, mCellMargin 50 and no
     * top padding, SECOND gives 100 for the Origin language, and MIDDLE on a 1000 px view gives
     * 500 - 25 - 25 = 450.
     */
    private void setStartOffset() {
        if (mStartOffsetMode == StartOffsetMode.FIRST) {
            mStartOffset = getLyricPaddingTop();
        } else if (mStartOffsetMode == StartOffsetMode.SECOND) {
            mStartOffset = getNormalCellHeight() + getLyricPaddingTop();
        } else if (mStartOffsetMode == StartOffsetMode.MIDDLE) {
            mStartOffset = getHeight() / 2 - mWordHeight / 2 - mCellMargin / 2 + getLyricPaddingTop();
        } else if (mStartOffsetMode == StartOffsetMode.CUSTOM) {
            mStartOffset = mCustomStartOffset;
        }
    }

    /**
     * Applies the new mode immediately, so mStartOffset is current even before the next draw.
     */
    public void setStartOffsetMode(StartOffsetMode startOffsetMode) {
        mStartOffsetMode = startOffsetMode;
        setStartOffset();
    }

    /**
     * The paint is shared with drawDefaultMsg, which switches it to centre alignment.
     */
    private void drawAllCell(Canvas canvas) {
        //防止被修改对齐方式
        mTextPaint.setTextAlign(Align.LEFT);
        // Content-space top of the first drawn cell. With mStartIndex 0 the lookup is (0, -1),
        // which finds no cell and returns 0. With mStartIndex 1 it returns the end of cell 0.
        float mStartY = getContentHeightByIndex(0, mStartIndex - 1);
        for (int i = mStartIndex; i <= mEndIndex; i++) {
            CellView cellview = mSparseArrayCell.get(i);
            if (cellview == null) {
                continue;
            }
            canvas.save();
            // Converts content y to screen y. When idle, mScrollOffset equals the playing cell's
            // start, so that cell lands exactly at mStartOffset.
            float cellStartY = mStartOffset + mStartY - mScrollOffset;
            boolean isPlayCell = false;
            if (i == mCurrentIndex) {
                isPlayCell = true;
            }
            // Progress is the elapsed drawing time over FONT_SCALE_DURATION, clamped to 0..1 and
            // eased. The pivot is the cell's vertical centre, with a horizontal position that
            // follows mGravity.
            if (mFontBigIndex == i && mPlayCellBig) {
                float progress = (getDrawingTime() - mFontScaleStartTime) * 1.0f / FONT_SCALE_DURATION;
                if (progress >= 1.0f) {
                    progress = 1.0f;
                }
                if (progress <= 0.0f) {
                    progress = 0.0f;
                }
                progress = mDecelerateInterpolator.getInterpolation(progress);
                if (mGravity == Gravity.CENTER) {
                    setMatrix(cellview, getWidth() / 2, cellStartY + cellview.getCellHeight() / 2, progress);
                } else if (mGravity == Gravity.LEFT) {
                    setMatrix(cellview, getPaddingLeft(), cellStartY + cellview.getCellHeight() / 2, progress);
                } else if (mGravity == Gravity.RIGHT) {
                    setMatrix(cellview, getWidth() - getPaddingRight(), cellStartY + cellview.getCellHeight() / 2, progress);
                }
                canvas.concat(mMatrix);
            }
            //被拖动的过程中 则用默认的播放色即可(如果同步播放颜色的话)
            if (isPlayCell && mShowHighLightPlayColor && !isInTouch()) {
                cellview.mUnPlayColor = mHighLightPlayColor;
            }
            // Per-cell colours from the overridable getters replace the view-wide ones for this
            // draw only, then are reset after drawing.
            if (isCustomColor()) {
                cellview.mPlayedColor = getPlayedColor(cellview.getCellBeginTime(), cellview.getCellRealEndTime());
                cellview.mUnPlayColor = getUnPlayColor(cellview.getCellBeginTime(), cellview.getCellRealEndTime());
            }
            // The fade uses the cell's content distance from the current scroll position, so cells
            // farther from the anchor get more transparent.
            if (mFadeMode) {
                cellview.mAlpha = getAlphaByOffset(mStartY - mScrollOffset);
            }
            // isLyricSplited returns true in this class, so drawMarquee is reached only if a
            // subclass overrides it.
            if (isLyricSplited()) {
                cellview.draw(canvas, getPaddingLeft(), getPaddingRight(), cellStartY, mCurrentPlayTime, this, isPlayCell);
            } else {
                cellview.drawMarquee(canvas, getPaddingLeft(), getPaddingRight(), cellStartY, mCurrentPlayTime, this, isPlayCell);
            }
            if (isCustomColor()) {
                cellview.mPlayedColor = mPlayedColor;
                cellview.mUnPlayColor = mUnPlayColor;
            }
            // The pen is shared by every cell, so its alpha is reset as well as the cell's.
            if (mFadeMode) {
                cellview.mAlpha = 0xff;
                getPen().setAlpha(0xff);
            }
            if (isPlayCell && mShowHighLightPlayColor && !isInTouch()) {
                cellview.mUnPlayColor = mUnPlayColor;
            }

            // Restoring before onCellDraw keeps the hook's coordinates free of the scale matrix.
            canvas.restore();
            onCellDraw(canvas, cellview.getCellBeginTime(), cellview.getCellEndTime(), cellview.getCellRealEndTime(), cellStartY, cellview.getCellHeight(), cellview.getTotalRowNum());
            mStartY += cellview.getCellHeight();
        }

    }

    /**
     * For example, on a 1000 px high view an offset of 250 gives 255 * 0.75 = 191; offsets at or
     * beyond the view height give 0 or less.
     */
    private int getAlphaByOffset(float offset) {
        return (int) (0xff * (1 - Math.abs(offset) / getHeight()));

    }

    /**
     * Caps the scale so the enlarged content fits the cell: with content height 90 and cell height
     * 100, 90 * 1.16 = 104.4 exceeds 100, so the scale becomes 100 / 90, about 1.11. The matrix
     * moves the pivot to the origin, scales by 1 + (scale - 1) * progress, and moves it back;
     * progress 0.5 at scale 1.16 gives 1.08.
     */
    private void setMatrix(CellView cellView, float x, float y, float progress) {
        mScale = mFontScale;
        if (cellView.getCellContentHeight() * mScale > cellView.getCellHeight()) {
            //根据字号的大小确定缩小比例
            mScale = cellView.getCellHeight() / cellView.getCellContentHeight();
        }
        mMatrix.reset();
        mMatrix.preTranslate(-x, -y);
        mMatrix.postScale((mScale - 1) * progress + 1, (mScale - 1) * progress + 1);
        mMatrix.postTranslate(x, y);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Called during drawing; it copies the Scroller's y into mScrollOffset and posts another
        // frame even on the finishing step, so the final position is drawn.
        if (mScrolling && !mIsTouching) {
            mScroller.computeScrollOffset();
            if (mScroller.isFinished()) {
                mScrolling = false;
                mScrollOffset = mScroller.getCurrY();
            } else {
                mScrolling = true;
                mScrollOffset = mScroller.getCurrY();
            }

            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Hook called with the target cell's begin time on every scrollToCellIndex call that finds a
     * cell, whether or not a scroll starts.
     */
    protected void onScrollMove(long time) {

    }

    /**
     * Without animation the argument is stored directly as mScrollOffset. With animation it is a
     * delta; the Scroller works in ints, so the offset and the delta are truncated.
     */
    public void scrollBy(float scrolloffset, boolean animate) {
        if (!animate) {
            mScrollOffset = scrolloffset;
            invalidate();
        } else {
            // A zero delta is ignored, and so is any request while a normal-speed scroll runs; in
            // fast mode a running scroll is stopped at its current y and restarted from there.
            if (scrolloffset != 0 && !(mScrolling && !mFastScroll)) {
                if (!mScroller.isFinished()) {
                    mScrolling = false;
                    mScrollOffset = mScroller.getCurrY();
                    mScroller.abortAnimation();
                }
                mScrolling = true;
                mScroller.startScroll(0, (int) mScrollOffset, 0, (int) scrolloffset, mFastScroll ? FAST_SCROLL_DURATION : SCROLL_DURATION);
                invalidate();
            }
        }
    }

    protected boolean isNeedScrollAnimation() {
        return mNeedScrollAnimation;
    }

    /**
     * Origin is always offered; Translation and Transliteration are added only when the loaded
     * data has those arrays.
     */
    public List<Language> getCanUseType() {
        ArrayList<Language> canUseLanguage = new ArrayList<Language>(3);
        canUseLanguage.add(Language.Origin);
        if (this.mLyricData != null) {
            if (mLyricData.getTranslateWords() != null) {
                canUseLanguage.add(Language.Translation);
            }
            if (mLyricData.getTransliterationWords() != null) {
                canUseLanguage.add(Language.Transliteration);
            }
        }
        return canUseLanguage;
    }

    /**
     * sys forces a restart even for the cell already enlarged; when scale-up is disabled,
     * mFontBigIndex becomes -1 so no cell matches it in drawAllCell.
     */
    public void playFontBigAnimation(int cellIndex, boolean animate, boolean sys, String tag) {
        if (!mPlayCellBig) {
            mFontBigIndex = -1;
        } else if (sys || mFontBigIndex != cellIndex) {
            mFontBigIndex = cellIndex;
            if (animate) {
                mFontScaleStartTime = getDrawingTime();
            } else {
                mFontScaleStartTime = 0;
            }
        }
    }

    /**
     * 设置歌词的对齐方式
     *
     * @param gravity
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public int getGravity() {
        return mGravity;
    }

    /**
     * Searches forward from the clamped mCurrentIndex for a cell with begin <= time < end. If none
     * matches and the time is past the last cell's real end, it returns the last index; otherwise
     * it searches backward, and returns -1 if a gap between cells holds the time. A time at or
     * before the first cell's begin returns 0. For example, with begins 0, 5000 and 9000 and
     * current index 1, time 9500 is found forward at index 2.
     */
    public int findIndexByTime(long time) {
        int index = 0;
        int noIndex = -1;
        if (mSparseArrayCell.size() == 0) {
            return noIndex;
        }
        int currentIndex = mCurrentIndex < 0 ? 0 : mCurrentIndex;
        currentIndex = currentIndex >= mSparseArrayCell.size() ? mSparseArrayCell.size() - 1 : currentIndex;
        if (time > mSparseArrayCell.get(0).getCellBeginTime()) {
            for (int i = currentIndex; i < mSparseArrayCell.size(); i++) {
                CellView cellView = mSparseArrayCell.get(i);
                if (cellView != null && cellView.getCellBeginTime() <= time && time < cellView.getCellEndTime()) {
                    index = i;
                    return index;
                }
            }
            if (time >= mSparseArrayCell.get(mSparseArrayCell.size() - 1).getCellRealEndTime()) {
                index = mSparseArrayCell.size() - 1;
                return index;
            }
            for (int i = currentIndex; i >= 0; i--) {
                CellView cellView = mSparseArrayCell.get(i);
                if (cellView != null && cellView.getCellBeginTime() <= time && time < cellView.getCellEndTime()) {
                    index = i;
                    return index;
                }
            }
            return noIndex;
        }
        return index;
    }

    /**
     * Expects at least one cell. It returns the first cell whose begin is before the time and
     * whose end or real end reaches it; otherwise the last index when the time is past the end,
     * and 0 in every other case.
     */
    public int findCutIndexByEndTime(long time) {
        int index = 0;
        boolean find = false;
        for (int i = 0; i < mSparseArrayCell.size(); i++) {
            CellView cellView = mSparseArrayCell.get(i);
            if (cellView.getCellBeginTime() < time && (time <= cellView.getCellEndTime() || time <= cellView.getCellRealEndTime())) {
                index = i;
                find = true;
                break;
            }
        }
        if (!find) {
            if (time <= mSparseArrayCell.get(0).getCellBeginTime()) {
                index = 0;
            }
            if (time >= mSparseArrayCell.get(mSparseArrayCell.size() - 1).getCellRealEndTime()) {
                index = mSparseArrayCell.size() - 1;
            }
        }
        return index;
    }

    /**
     * Like the end-time search, but a cell matches only when its begin equals the time exactly.
     */
    public int findCutIndexByStartTime(long time) {
        int index = 0;
        boolean find = false;
        for (int i = 0; i < mSparseArrayCell.size(); i++) {
            CellView cellView = mSparseArrayCell.get(i);
            if (cellView.getCellBeginTime() == time && time < cellView.getCellRealEndTime()) {
                index = i;
                find = true;
                break;
            }
        }
        if (!find) {
            if (time <= mSparseArrayCell.get(0).getCellBeginTime()) {
                index = 0;
            }
            if (time >= mSparseArrayCell.get(mSparseArrayCell.size() - 1).getCellRealEndTime()) {
                index = mSparseArrayCell.size() - 1;
            }
        }
        return index;
    }

    /**
     * Passing -1 for both turns clamping off in checkLimit.
     */
    public void setCutIndex(int cutStartIndex, int cutEndIndex) {
        this.mCutStartIndex = cutStartIndex;
        this.mCutEndIndex = cutEndIndex;
    }
    /**
     * Returns null when there are no cells or no cell at that index.
     */
    public CellView getCellView(int cellIndex) {
        if (mSparseArrayCell == null || mSparseArrayCell.size() == 0) {
            return null;
        }
        return mSparseArrayCell.get(cellIndex);
    }

    /**
     * 设置最大显示行数
     *
     * @param maxCellNum
     */
    public void setMaxRow(int maxCellNum) {
        this.mMaxCellNum = maxCellNum;
    }

    /**
     * Walks back from the current cell, subtracting heights from mStartOffset until the sum goes
     * negative. With offset 100 and 100 px cells from index 5, the sum reaches 0 after cell 5 and
     * -100 after cell 4, so index 3 is returned: one spare cell above the top. If the walk reaches
     * cell 0, the result is 0; with a zero offset it is the current cell itself.
     */
    private int findStartIndex(int currentIndex) {
        int index = 0;
        float startPosition = mStartOffset;
        if (mStartOffset != 0) {
            currentIndex = currentIndex < 0 ? 0 : currentIndex;
            for (int i = currentIndex; i > 0; i--) {
                if (startPosition < 0) {
                    index = i;
                    break;
                }
                CellView cellView = mSparseArrayCell.get(i);
                startPosition -= cellView.getCellHeight();
            }
        } else {
            index = currentIndex < 0 ? 0 : currentIndex;
        }
        return index;
    }

    /**
     * Adds heights from the current cell until the view height is reached. On a 400 px view with
     * offset 100 and 100 px cells, the sums are 200, 300 and 400, so current + 3 is returned, one
     * cell past the bottom; if the heights never reach it, the last index is used.
     */
    private int findEndIndex(int currentIndex) {
        int index = mSparseArrayCell.size() - 1;
        float startPosition = mStartOffset;
        currentIndex = currentIndex < 0 ? 0 : currentIndex;
        for (int i = currentIndex; i < mSparseArrayCell.size(); i++) {
            if (startPosition >= getHeight()) {
                index = i;
                break;
            }
            CellView cellView = mSparseArrayCell.get(i);
            startPosition += cellView.getCellHeight();
        }
        return index;
    }

    /**
     * x is ignored. The screen y becomes content y through mStartOffset and mScrollOffset; for
     * example, with offset 100, scroll 250 and 100 px cells, y 100 falls in cell 2. Above the
     * first cell gives 0, below the last gives the last index.
     */
    public int findIndexByPosition(float x, float y) {
        int i = 0;
        float startPosition = 0;
        int index = mSparseArrayCell.size() - 1;
        if (y < mStartOffset - mScrollOffset) {
            return 0;
        }
        for (i = 0; i < mSparseArrayCell.size(); i++) {
            CellView cellView = mSparseArrayCell.get(i);
            if (mStartOffset + startPosition - mScrollOffset <= y && y < cellView.getCellHeight() + startPosition + mStartOffset - mScrollOffset) {
                index = i;
                return index;
            }
            startPosition += cellView.getCellHeight();
        }
        return index;
    }

    /**
     * Measures from the start of startIndex to the end of endIndex. An endIndex of 0 always
     * returns cell 0's end, and a missing cell at either end gives 0.
     */
    public float getContentHeightByIndex(int startIndex, int endIndex) {
        if (endIndex == 0) {
            CellView cellView = mSparseArrayCell.get(0);
            return cellView.getEndPosition();
        }
        CellView startView = mSparseArrayCell.get(startIndex);
        CellView endViewCell = mSparseArrayCell.get(endIndex);
        return startView != null && endViewCell != null ? endViewCell.getEndPosition() - startView.getStartPosition() : 0;
    }

    /**
     * Aligns the playing cell's top with mStartOffset; an index of -1 is treated as 0.
     */
    private void updateScrollOffsetByCurrentIndex() {
        int currentIndex = mCurrentIndex;
        currentIndex = currentIndex < 0 ? 0 : currentIndex;
        CellView cellView = mSparseArrayCell.get(currentIndex);
        if (cellView != null) {
            mScrollOffset = cellView.getStartPosition();
        }
    }

    /**
     * Scrolls only when the cell's delay exceeds SCROLL_DURATION; shorter cells are reached by the
     * snap that drawLyric performs when idle. When the offset is already at the cell, the delta is
     * 0 and scrollBy does nothing.
     */
    private void scrollToCellIndex(int index) {
        CellView cellView = mSparseArrayCell.get(index);
        if (cellView != null) {
            onScrollMove(cellView.getCellBeginTime());
            float offset = cellView.getStartPosition();
            if (cellView.getCellDelayTime() > SCROLL_DURATION) {
                scrollBy(offset - mScrollOffset, isNeedScrollAnimation());
            }
        }
    }

    /**
     * With isInit true only the paint and line height change and existing cells keep their old
     * measurements; with false, cells are rebuilt, recoloured and the scroll offset is re-snapped.
     */
    public void setTextSize(float textSize, boolean isInit) {
        if (mTextSize != textSize) {
            mTextPaint.setTextSize(textSize);
            mWordHeight = CellUtils.getWordHeight(mTextPaint);
            mTextSize = textSize;
            if (!isInit) {
                initCellData();
                initCellInfo();
                updateScrollOffsetByCurrentIndex();
            }
        }
    }

    /**
     * Passes isInit as true, so cells already built are not re-measured.
     */
    public void setTextSize(float textSize) {
        setTextSize(textSize, true);
    }

    /**
     * Takes effect when cells are next measured, and immediately in getNormalCellHeight.
     */
    public void setRowMargin(float rowMargin) {
        this.mRowMargin = rowMargin;
    }

    /**
     * Half of this value goes above and half below each cell when it is measured;
     * getNormalCellHeight uses it at once.
     */
    public void setCellMargin(float cellMargin) {
        this.mCellMargin = cellMargin;
    }

    /**
     * The start offset is recomputed because the normal cell height depends on the language. Each
     * cell is then re-measured and positions are rebuilt cumulatively from 0; null cells are
     * skipped without advancing the position.
     */
    public void setLanguage(Language language) {
        if (mLanguage != language) {
            mLanguage = language;
            setStartOffset();
            if (mLyricLoaded && mSparseArrayCell != null) {
                float startPosition = 0;
                float endPosition = 0;
                for (int i = 0; i < mSparseArrayCell.size(); i++) {
                    CellView cellView = mSparseArrayCell.get(i);
                    if (cellView != null) {
                        cellView.language = language;
                        cellView.updateCellHeightByLanguage();
                        endPosition = startPosition + cellView.getCellHeight();
                        cellView.setStartPositionAndEndPosition(startPosition, endPosition);
                        startPosition = endPosition;
                    }
                }
                updateScrollOffsetByCurrentIndex();
                onAfterCellMeasure();
            }
        }
    }

    /**
     * Only the cells are updated; their stored start and end positions are left as they are.
     */
    public void addExtraContentHeight(float extraContentHeight) {
        if (mLyricLoaded && mSparseArrayCell != null) {
            for (int i = 0; i < mSparseArrayCell.size(); i++) {
                CellView cellView = mSparseArrayCell.get(i);
                if (cellView != null) {
                    cellView.addExtraContentHeight(extraContentHeight);
                }
            }
        }
    }

    /**
     * Gives every cell the same height and rebuilds the cumulative positions from 0.
     */
    protected void setCellHeight(float cellHeight) {
        if (mLyricLoaded && mSparseArrayCell != null) {
            float startPosition = 0;
            float endPosition = 0;
            for (int i = 0; i < mSparseArrayCell.size(); i++) {
                CellView cellView = mSparseArrayCell.get(i);
                if (cellView != null) {
                    cellView.setCellHeight(cellHeight);
                    endPosition = startPosition + cellHeight;
                    cellView.setStartPositionAndEndPosition(startPosition, endPosition);
                    startPosition += cellView.getCellHeight();
                }
            }
        }
    }

    /**
     * Stores the colour view-wide and pushes it into every loaded cell; drawAllCell also restores
     * cells to these view-wide colours after per-frame overrides.
     */
    public void setPlayFrontColor(int playFrontColor) {
        this.mPlayFrontColor = playFrontColor;
        if (mLyricLoaded && mSparseArrayCell != null) {
            for (int i = 0; i < mSparseArrayCell.size(); i++) {
                CellView cellView = mSparseArrayCell.get(i);
                if (cellView != null) {
                    cellView.mPlayFrontColor = playFrontColor;
                }
            }
        }
    }

    public void setPlayedColor(int playedColor) {
        this.mPlayedColor = playedColor;
        if (mLyricLoaded && mSparseArrayCell != null) {
            for (int i = 0; i < mSparseArrayCell.size(); i++) {
                CellView cellView = mSparseArrayCell.get(i);
                if (cellView != null) {
                    cellView.mPlayedColor = playedColor;
                }
            }
        }
    }

    public void setNotPlayColor(int unPlayedColor) {
        this.mUnPlayColor = unPlayedColor;
        if (mLyricLoaded && mSparseArrayCell != null) {
            for (int i = 0; i < mSparseArrayCell.size(); i++) {
                CellView cellView = mSparseArrayCell.get(i);
                if (cellView != null) {
                    cellView.mUnPlayColor = unPlayedColor;
                }
            }
        }
    }

    /**
     * Order matters: the loaded flag must be true before initCellInfo, or the colour setters skip
     * the new cells. The measure hook runs here only if layout already happened; otherwise
     * onLayout runs it.
     */
    private void setInternalLyricData(LyricData lyricData) {
        mLyricData = lyricData;
        mLyricLoaded = true;
        initCellData();
        initCellInfo();
        if (mAfterLayout) {
            onAfterCellMeasure();
        }
        mMinIndex = 0;
        mMaxIndex = mSparseArrayCell.size() - 1;
    }

    /**
     * Builds one cell per entry in words, so translation or transliteration arrays shorter than
     * words yield null for the extra lines. Positions are set only after layout; before that every
     * cell gets 0 and 0, and onLayout fills them in later.
     */
    private void initCellData() {
        mSparseArrayCell.clear();
        if (mLyricData == null) {
            return;
        }
        String[][] words = mLyricData.getWords();
        String[][] translateWords = mLyricData.getTranslateWords();
        String[][] transliterationWords = mLyricData.getTransliterationWords();
        long[] rowDelayTimes = mLyricData.getRowDelayTime();
        long[] rowBeginTimes = mLyricData.getRowBeginTime();
        long[][] wordBeginTimes = mLyricData.getWordBeginTime();
        long[][] wordDelayTimes = mLyricData.getWordDelayTime();
        float startPosition = 0;
        float endPosition = 0;
        int cellContentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // A negative width, as before layout, falls back to the screen width.
        cellContentWidth = cellContentWidth < 0 ? mScreenWidth : cellContentWidth;
        float cellMaxWidth = 0;
        // Leaves room for the scale-up, for example 1000 / 1.16, about 862 px.
        if (mPlayCellBig) {
            cellMaxWidth = cellContentWidth / mFontScale;
        } else {
            cellMaxWidth = cellContentWidth;
        }
        for (int i = 0; i < words.length; i++) {
            // The last cell receives Integer.MAX_VALUE as the next line's begin time.
            CellView cellView = new CellView(words[i], translateWords != null && i < translateWords.length ? translateWords[i] : null, transliterationWords != null && i < transliterationWords.length ? transliterationWords[i] : null, rowDelayTimes[i], rowBeginTimes[i], i < words.length - 1 ? rowBeginTimes[i + 1] : Integer.MAX_VALUE, wordBeginTimes[i], wordDelayTimes[i], mTextPaint, mLanguage);
            cellView.index = i;
            cellView.mTextRender = mRender;
            cellView.isSplited = isLyricSplited();
            mSparseArrayCell.put(i, cellView);
            if (mAfterLayout) {
                cellView.setData(mCellMargin / 2, mCellMargin / 2, mRowMargin, cellMaxWidth, cellContentWidth, getWidth());
                endPosition = startPosition + cellView.getCellHeight();
                cellView.setStartPositionAndEndPosition(startPosition, endPosition);
            }
            startPosition = endPosition;
        }
        //表示不做切割
        if (mCutEndTime == Integer.MAX_VALUE && mCutStartTime == 0) {
            setCutIndex(-1, -1);
        } else if (mCutEndTime != -1 && mCutStartTime != -1) {
            int cutStartIndex = findCutIndexByStartTime(mCutStartTime);
            int cutEndIndex = findCutIndexByEndTime(mCutEndTime);
            setCutIndex(cutStartIndex, cutEndIndex);
        }
    }

    /**
     * Freshly built cells do not carry the view's colours, so the current ones are pushed in
     * again.
     */
    private void initCellInfo() {
        setPlayFrontColor(this.mPlayFrontColor);
        setPlayedColor(this.mPlayedColor);
        setNotPlayColor(this.mUnPlayColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions cells only on the first layout, and only when data arrived before it; later
        // data is positioned in initCellData because mAfterLayout is then true.
        if (!mAfterLayout && mLyricLoaded && mSparseArrayCell.size() > 0) {
            float startPosition = 0;
            float endPosition = 0;
            float cellContentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            cellContentWidth = cellContentWidth < 0 ? mScreenWidth : cellContentWidth;
            float cellMaxWidth = mPlayCellBig ? cellContentWidth / mFontScale : cellContentWidth;
            for (int i = 0; i < mSparseArrayCell.size(); i++) {
                CellView cellView = mSparseArrayCell.get(i);
                cellView.setData(mCellMargin / 2, mCellMargin / 2, mRowMargin, cellMaxWidth, cellContentWidth, getWidth());
                endPosition = startPosition + cellView.getCellHeight();
                cellView.setStartPositionAndEndPosition(startPosition, endPosition);
                startPosition = endPosition;
            }
        }
        mAfterLayout = true;
        // The measure hook runs after every layout, not only the first.
        onAfterCellMeasure();
    }

    /**
     * cell测量完成后的回调
     */
    protected void onAfterCellMeasure() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //wrap_content's mode:AT_MOST
        if (heightMode == MeasureSpec.AT_MOST && mMaxCellLine > 0) {
            int contentHeight = (int) (getNormalCellHeight() * mMaxCellLine);
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.min(contentHeight, height), MeasureSpec.EXACTLY));
        }
    }

    public void setMaxCellLine(int maxline) {
        this.mMaxCellLine = maxline;
    }

    public void setNeedScrollAnimation(boolean needAnimation) {
        this.mNeedScrollAnimation = needAnimation;
    }

    @Override
    public Paint getPen() {
        return mTextPaint;
    }

    @Override
    public void setLyricData(LyricData lyricData) {
        setInternalLyricData(lyricData);
    }

    @Override
    public LyricData getLyricData() {
        return this.mLyricData;
    }

    public void setFastScroll(boolean fastScroll) {
        this.mFastScroll = fastScroll;
    }

    @Override
    public boolean isLyricSplited() {
        return true;
    }

    @Override
    public float getContentWidth() {
        return 0;
    }

    @Override
    public float getRowHeight() {
        return 0;
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public void resetRowIndex() {

    }

    /**
     * Clearing the data makes onDraw fall back to the default message; the built cells stay in
     * mSparseArrayCell.
     */
    @Override
    public void release() {
        mLyricLoaded = false;
        mLyricData = null;
        postInvalidate();
    }

    @Override
    public String getCurrentLyrics() {
        return null;
    }

    /**
     * 默认显示的文字
     */
    @Override
    public void setDefaultMsg(String defaultMsg) {
        mDefaultMsg = defaultMsg;
    }

    @Override
    public boolean isLyricLoaded() {
        return mLyricLoaded;
    }

    @Override
    public float getTextSize() {
        return mTextSize;
    }

    @Override
    public boolean isLyrViewShown() {
        return isShown();
    }

    @Override
    public void syncLyric2(long time) {
        // mCurrentIndex is updated even while dragging or scrolling, so once movement stops the
        // next idle draw snaps to the playing cell.
        if (mLyricLoaded && mLyricData != null && !mLockCurrentTime) {
            mCurrentPlayTime = time;
            int currentIndex = findIndexByTime(time);
            if (!mScrolling && !mIsTouching && !mIsBeingDrag) {
                // When the line is unchanged only that cell's screen band is redrawn, computed as
                // its content start plus mStartOffset minus mScrollOffset; a change of line
                // redraws everything.
                if (mCurrentIndex >= 0 && mCurrentIndex == currentIndex) {
                    // 当前行未变，只刷新当前行区域
                    final CellView cellView = mSparseArrayCell.get(currentIndex);
                    int cellStartY = (int) (cellView.getStartPosition() + mStartOffset - mScrollOffset);
                    int cellEndY = (int) (cellStartY + cellView.getCellHeight());
                    invalidate(0, cellStartY, getWidth(), cellEndY);
                } else {
                    invalidate();
                }
                scrollToCellIndex(currentIndex);
            }
            mCurrentIndex = currentIndex;
        }
    }

    /**
     * Added to mStartOffset in the FIRST, SECOND and MIDDLE modes.
     */
    public int getLyricPaddingTop() {
        return 0;
    }

    /**
     * 是否正在触摸事件中
     *
     * @return
     */
    public boolean isInTouch() {
        return mIsTouching;
    }

    /**
     * 是否手动触发滑动
     *
     * @return
     */
    public boolean isBeingDrag() {
        return mIsBeingDrag;
    }

    /**
     * 是否正在滑动
     *
     * @return
     */
    public boolean isScrolling() {
        return mScrolling;
    }

    public boolean isNeedRender() {
        return mNeedRender;
    }

    /**
     * 是否显示高亮播放颜色
     *
     * @param showHighLightPlayColor
     */
    public void setShowHighLightPlayColor(boolean showHighLightPlayColor) {
        this.mShowHighLightPlayColor = showHighLightPlayColor;
    }

    public void setHighLightPlayColor(int highLightPlayColor) {
        this.mHighLightPlayColor = highLightPlayColor;
    }

    public void setNeedRender(boolean needRender) {
        this.mNeedRender = needRender;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public boolean isShowPlayedColor() {
        return mShowPlayedColor;
    }

    public void setShowPlayedColor(boolean showPlayedColor) {
        this.mShowPlayedColor = showPlayedColor;
    }

    public boolean isFadeMode() {
        return mFadeMode;
    }

    public void setPlayCellBig(boolean playCellBig) {
        this.mPlayCellBig = playCellBig;
    }

    public void setFadeMode(boolean fadeMode) {
        this.mFadeMode = fadeMode;
    }

    public boolean isPlayCellBig() {
        return this.mPlayCellBig;
    }

    public float getFontScale() {
        return this.mFontScale;
    }

    /**
     * When true, drawAllCell asks getPlayedColor and getUnPlayColor for each cell's colours,
     * passing the cell's begin and real end times.
     */
    protected boolean isCustomColor() {
        return false;
    }

    protected int getUnPlayColor(long cellBeginTime, long cellEndTime) {
        return mUnPlayColor;
    }

    protected int getPlayedColor(long cellBeginTime, long cellEndTime) {
        return mPlayedColor;
    }

    /**
     * For example, with line height 50, cell margin 50 and row margin 10, the Origin language
     * gives 100 and any other language 2 * 50 + 50 + 10 = 160.
     */
    public float getNormalCellHeight() {
        return mLanguage != Language.Origin ? 2 * mWordHeight + mCellMargin + mRowMargin : mWordHeight + mCellMargin;
    }

    public void setCustomStartOffset(float customStartOffset) {
        this.mCustomStartOffset = customStartOffset;
    }

    /**
     * Called after each cell is drawn, with the unscaled screen y, the cell height and its row
     * count.
     */
    public void onCellDraw(Canvas canvas, long cellBeginTime, long cellEndTime, long cellRealEndTime, float cellStartY, float cellHeight, int rowNum) {
    }

    public void onRowDraw(Canvas canvas, long cellBeginTime, long cellEndTime, int cellDataIndex, int rowIndex, float x, float y, boolean isPlayingCell) {

    }

}
