/*
 * Holds one lyric cell: an origin line that is always present, plus an optional translation and
 * transliteration, each stored as a CellData with its own timing. setData stores the layout values
 * and calls measure, which may wrap over-wide rows, records word and row widths, and sums the cell
 * height; both must happen before draw or drawMarquee. The draw methods walk the rows of the
 * origin and the selected second language and colour each row by playback time. The shared mPaint
 * has its colour and alpha changed on every draw, and the scroll fields carry marquee progress
 * from one drawMarquee call to the next.
 */
package com.zaltatro.framework.lyric3.cell;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.zaltatro.framework.lyric.debug.LyricDebug;
import com.zaltatro.framework.lyric.loader.language.Language;
import com.zaltatro.framework.lyric2.render.cell.CellUtils;
import com.zaltatro.framework.lyric3.BaseLyricView;
import com.zaltatro.framework.lyric3.render.IRender;

import java.util.ArrayList;
import java.util.List;

public class CellView {

    /**
     * When false, measureCellData keeps each language's row 0 as a single row whatever its width,
     * and caculateScrollX scrolls over-wide rows; when true, over-wide rows are wrapped and
     * caculateScrollX always returns 0.
     */
    public boolean isSplited;
    /**
     * Begin plus delay, the end of this line's own timing, whereas cellEndTime is the next cell's
     * begin and can lie later, e.g. begin 10000 and delay 3000 give 13000 while the next cell may
     * begin at 13500.
     */
    private long cellRealEndTime;
    private long cellEndTime;
    private long cellBeginTime;
    private long cellDelayTime;
    /**
     * The full line height minus the gap between the paint's bottom and its descent; draw compares
     * rowTop plus this value against the view height to stop drawing rows that fall below it.
     */
    private float lineHeightCutDescent = 0;
    private float lineHeight = 0;
    /**
     * Font top from the paint; each row's baseline is drawn at rowTop - top.
     */
    private float top;

    //-------alpha visibility
    private int mVisibility;
    /**
     * Applied to the paint only when the view is in fade mode.
     */
    public int mAlpha;
    //-------高宽
    private float cellHeight = 0;
    private float cellContentHeight;
    private float cellContentWidth;
    private float cellMaxWidth;
    /**
     * Counts the origin rows plus the rows of the selected second language only; hidden languages
     * are not counted.
     */
    private int mTotalRowNum;//总共几行

    private float parentWidth;

    /**
     * Used for rows of non-playing cells whose index is below the view's current index, when the
     * view shows played colour.
     */
    public int mPlayedColor;
    /**
     * Base colour: the whole text is drawn in it before any played part is painted over.
     */
    public int mUnPlayColor;
    /**
     * Passed to mTextRender for the played part of a row, and used as the plain colour of a
     * playing row when word animation is off.
     */
    public int mPlayFrontColor;

    //-------边距配置
    private float cellPaddingTop = 0;
    private float cellPaddingBottom = 0;
    private float rowMargin;

    private Paint mPaint;
    /**
     * Position of this cell in the view's list; compared with getCurrentIndex, and index + 1 is
     * passed when the font-big animation is requested.
     */
    public int index;

    //多语言相关
    public Language language;
    //语言列表: 原文, 翻译(可选), 音译(可选)
    private List<CellData> cellDataList = new ArrayList<CellData>(3);

    /**
     * Must be assigned before a dynamic draw, because drawDynamicString calls it without a check.
     */
    public IRender mTextRender;
    /**
     * Slot 0 holds the origin speed and slot 1 the speed of the selected translation or
     * transliteration; caculateScrollX adds the speed to mScrollX once per call, so it is in
     * pixels per draw.
     */
    private float[] mScrollSpeed;
    /**
     * A single set of scroll fields serves every playing row of the cell, whichever language the
     * row belongs to.
     */
    private float mScrollX;//当前滚动位置
    private float mPreScrollX; //一段滚动之前的位置
    private float mScrollDistance; //一段滚动的长度
    private float mStartPosition; //歌词展示在屏幕上的起始滚动位置
    private float mEndPosition;//歌词展示在屏幕上的滚动终止位置

    /**
     * Every language receives the same begin time and word timing arrays, so a translation or
     * transliteration is timed by the origin's word timings. Nothing is measured here, so heights
     * and widths stay 0 until setData runs.
     */
    public CellView(@NonNull String[] rowWords, String[] translateWords, String[] transliterationWords,
                    @NonNull long cellDelayTime, @NonNull long cellBeginTime, @NonNull long nextCellBeginTime,
                    @NonNull long[] rowWordsBegin, @NonNull long[] rowWordDelay,
                    Paint paint, Language language) {
        this.language = language;
        mPaint = paint;

        cellDataList.clear();
        //原文一定有
        cellDataList.add(new CellData(Language.Origin, rowWords,
                new CellTime(cellBeginTime, rowWordsBegin, rowWordDelay)));
        //翻译有时候有
        if (translateWords != null) {
            cellDataList.add(new CellData(Language.Translation, translateWords,
                    new CellTime(cellBeginTime, rowWordsBegin, rowWordDelay)));
        }
        //音译有时候有
        if (transliterationWords != null) {
            cellDataList.add(new CellData(Language.Transliteration, transliterationWords,
                    new CellTime(cellBeginTime, rowWordsBegin, rowWordDelay)));
        }

        this.cellDelayTime = cellDelayTime;
        this.cellBeginTime = cellBeginTime;
        // cellEndTime is set to the next cell's begin, so it is the time the font-big check in the
        // draw methods counts down to.
        this.cellRealEndTime = cellBeginTime + cellDelayTime;
        this.cellEndTime = nextCellBeginTime;
        this.mVisibility = View.VISIBLE;
        this.mAlpha = 255;
        this.mScrollSpeed = new float[2]; //0: 原文, 1:音译or翻译
    }

    /**
     * Stores the padding, margin and widths and then measures at once. A later setCellHeight or
     * addExtraContentHeight is overwritten if setData is called again.
     */
    public void setData(float paddingTop, float paddingBottom,
                        float rowMargin, float cellMaxWidth,
                        float cellContentWidth, float parentWidth) {
        this.cellPaddingTop = paddingTop;
        this.cellPaddingBottom = paddingBottom;
        this.rowMargin = rowMargin;
        this.cellMaxWidth = cellMaxWidth;
        this.parentWidth = parentWidth;
        this.cellContentWidth = cellContentWidth;

        measure();
    }

    /**
     * Computes the line metrics, then for every CellData, including hidden ones, wraps row 0 and
     * records widths. Because of that, a later language change only needs
     * updateCellHeightByLanguage. measure rewrites each CellData in place and reads only row 0 as
     * its input.
     */
    public void measure() {
        final float cellLineHeight = CellUtils.getWordHeight(mPaint);
        lineHeight = cellLineHeight + CellUtils.getLeading(mPaint);
        // Removes the part of the line below the descent from the line height, e.g. lineHeight 40
        // with bottom 12 and descent 9 gives 37.
        lineHeightCutDescent = lineHeight - (CellUtils.getBottom(mPaint) - CellUtils.getDescent(mPaint));
        top = CellUtils.getTop(mPaint);
        mTotalRowNum = 0;

        for (int i = 0; i < cellDataList.size(); i++) {
            CellData data = cellDataList.get(i);
            measureCellData(data, mPaint);
            setEachWordWidth(data);
            //更新行数
            if (data.language == Language.Origin) {
                //原文一定有
                mTotalRowNum += data.rowNum;
                float [] rowLength = data.cellTime.getRowsLength();
                // The scroll speed is based only on the first row's width; a row list with no rows
                // gives width 0 and so no scrolling.
                float scrollWidth = rowLength.length > 0 ? data.cellTime.getRowsLength()[0] : 0;
                // caculateScrollSpeed returns 0 when the row fits the content width, so only wider
                // rows get a non-zero speed.
                mScrollSpeed[0] = caculateScrollSpeed(scrollWidth, cellContentWidth, cellDelayTime );
            }
            // language is a single value, so at most one of this branch and the translation branch
            // adds rows and fills mScrollSpeed[1].
            if (language == Language.Transliteration && data.language == Language.Transliteration) {
                //包含音译
                mTotalRowNum += data.rowNum;
                float [] rowLength = data.cellTime.getRowsLength();
                float scrollWidth = rowLength.length > 0 ? data.cellTime.getRowsLength()[0] : 0;
                mScrollSpeed[1] = caculateScrollSpeed(scrollWidth, cellContentWidth, cellDelayTime );

            }
            if (language == Language.Translation && data.language == Language.Translation) {
                //包含翻译
                mTotalRowNum += data.rowNum;
                float [] rowLength = data.cellTime.getRowsLength();
                float scrollWidth = rowLength.length > 0 ? data.cellTime.getRowsLength()[0] : 0;
                mScrollSpeed[1] = caculateScrollSpeed(scrollWidth, cellContentWidth, cellDelayTime );
            }
        }

        //行高slice * 行数 + 行间距, 去掉最后一个
        cellContentHeight = lineHeight * mTotalRowNum + (mTotalRowNum - 1) * rowMargin;
        // Adds the padding around the content. For example, lineHeight 40, 3 rows and rowMargin 10
        // give content 40*3 + 2*10 = 140, and padding 15 + 15 makes the cell 170.
        cellHeight = cellContentHeight + cellPaddingTop + cellPaddingBottom;
    }

    //切换语言之后需要重新计算cell高度
    public void updateCellHeightByLanguage() {
        // Recounts rows from the rowNum values that the last measure left, without re-measuring,
        // so mScrollSpeed[1] keeps whatever value measure gave it.
        mTotalRowNum = 0;
        for (int i = 0; i < cellDataList.size(); i++) {
            CellData data = cellDataList.get(i);
            //更新行数
            if (data.language == Language.Origin) {
                //原文一定有
                mTotalRowNum += data.rowNum;
            }
            if (language == Language.Transliteration && data.language == Language.Transliteration) {
                //包含音译
                mTotalRowNum += data.rowNum;
            }
            if (language == Language.Translation && data.language == Language.Translation) {
                //包含翻译
                mTotalRowNum += data.rowNum;
            }
        }

        //行高slice * 行数 + 行间距, 去掉最后一个
        cellContentHeight = lineHeight * mTotalRowNum + (mTotalRowNum - 1) * rowMargin;
        // Any padding set earlier by setCellHeight is kept, so the cell height can change here
        // while the padding stays uneven from an earlier height.
        cellHeight = cellContentHeight + cellPaddingTop + cellPaddingBottom;
    }


    /**
     * Forces the height and centres the content by splitting the spare space equally, e.g. height
     * 200 with content 140 gives 30 above and 30 below; a height below the content height makes
     * both paddings negative.
     */
    public void setCellHeight(float height) {
        this.cellHeight = height;
        this.cellPaddingTop = cellPaddingBottom = (cellHeight - cellContentHeight) / 2;
    }

    /**
     * Only stored here; the values are read back through getStartPosition and getEndPosition.
     */
    public void setStartPositionAndEndPosition(float startPosition, float endPosition) {
        this.mStartPosition = startPosition;
        this.mEndPosition = endPosition;
    }

    /**
     * Rebuilds the content height from the row count rather than adding to the current value, so
     * repeated calls do not pile up; cellHeight and the padding are left unchanged.
     */
    public void addExtraContentHeight(float addHeight) {
        this.cellContentHeight = lineHeight * mTotalRowNum + (mTotalRowNum - 1) * rowMargin + addHeight;
    }

    /**
     * Draws rows top-down starting at cellTop + cellPaddingTop and steps by lineHeight + rowMargin
     * after each row. Languages other than the origin and the selected one are skipped. In a
     * non-playing cell each row gets a single static colour.
     */
    public void draw(Canvas canvas, float paddingLeft, float paddingRight,
                     float cellTop, long playedTime, BaseLyricView lyricView, boolean isPlayCell) {

        //绘制cell的几行歌词
        float realStartY = cellTop;
        // If the gravity is none of CENTER, LEFT or RIGHT, drawX keeps its value from the previous
        // row, which is 0 for the first row.
        float drawX = 0;
        float rowTop = realStartY + cellPaddingTop;
        for (int i = 0; i < cellDataList.size(); i++) {
            CellData data = cellDataList.get(i);
            //先显示原文,需要判断翻译，音译，原文的状态,
            if (data.language == Language.Translation && language != Language.Translation) {
                //翻译和当前语言不是同一种
                continue;
            } else if (data.language == Language.Transliteration && language != Language.Transliteration) {
                //音译和当前语言不是同一种
                continue;
            }

            //绘制一种语言的歌词内容
            for (int j = 0; j < data.rowNum; j++) {
                //判断位置,如果歌词滚动,超过父容器最大bottom(showHeight), 则不绘制
                if (!lyricView.isInTouch() &&
                        rowTop + lineHeightCutDescent > lyricView.getHeight() + 2) {
                    // Leaves only the current language's rows; the next language starts lower
                    // still, so its first row breaks out too. Rows are never cut off while the
                    // view is being touched.
                    break;
                }
                final String text = data.getRowString()[j];
                //居中显示
                if (lyricView.getGravity() == Gravity.CENTER) {
                    // Centres the row in the content width, e.g. paddingLeft 20, content 600 and a
                    // row 400 wide give 20 + 100 = 120; a row wider than the content gets a
                    // negative offset here.
                    drawX = paddingLeft + (cellContentWidth -
                            data.cellTime.getRowsLength()[j]) / 2;
                } else if (lyricView.getGravity() == Gravity.LEFT) {
                    //左对齐
                    drawX = paddingLeft;
                } else if (lyricView.getGravity() == Gravity.RIGHT) {
                    //右对齐
                    drawX = paddingLeft + (cellContentWidth -
                            data.cellTime.getRowsLength()[j]);
                }

                //textColor
                if (isPlayCell) {
                    long[] rowWordsBegin = data.cellTime.getRowWordBegin()[j];
                    long[] rowWordsDelay = data.cellTime.getRowWordDelay()[j];
                    final long rowBeginTime = data.cellTime.getRowBeginTime()[j];
                    //本行已经播放的时间
                    final long rowPlayedTime = playedTime - rowBeginTime;
                    final int rowWordSize = rowWordsBegin.length;

                    int playedWordIndex = -1;
                    float currentWordWidth = 0;
                    float playedWordWidth = 0;
                    float totalPlayedRowWidth = 0;
                    final float[] rowLength = data.cellTime.getWordsLength()[j];
                    //只有原文和音译逐字渲染
                    final boolean canAnimate = (data.language == Language.Origin
                            || data.language == Language.Transliteration) && lyricView.isNeedRender();

                    boolean isPlayedRow;//是否是正在播放的行
                    boolean previousRow;//是否是之前已经播放过的行
                    // The row count comes from the length of the word-begin array. A row that is
                    // not the last plays from its own begin until the next row's begin and counts
                    // as already played after that.
                    if (j < data.cellTime.getRowWordBegin().length - 1) {
                        if (playedTime >= rowBeginTime &&
                                playedTime < data.cellTime.getRowBeginTime()[j + 1]) {
                            isPlayedRow = true;
                        } else {
                            isPlayedRow = false;
                        }

                        if (playedTime >= data.cellTime.getRowBeginTime()[j + 1]) {
                            previousRow = true;
                        } else {
                            previousRow = false;
                        }
                    } else {
                        if (playedTime > rowBeginTime) {
                            isPlayedRow = true;
                        } else {
                            isPlayedRow = false;
                        }
                        // The last row counts as playing once the time passes its begin and is
                        // never marked as played. After that, for list entry 0 only (always the
                        // origin), the font-big animation for index + 1 is requested when the next
                        // cell begins within 100 ms, e.g. cellEndTime 13000 and playedTime 12950.
                        previousRow = false;
                    }
                    //--------用于判断是否需要开启歌词大小变化的动画--------
                    if (i == 0) {
                        //播放原文行
                        if (isPlayedRow && ((cellEndTime - playedTime) > 0)
                                && ((cellEndTime - playedTime) <= 100)
                                && (!lyricView.isInTouch() && lyricView.isPlayCellBig())) {
                            // 快要播放下一行
                            //播放FontBigAnimation
                            lyricView.playFontBigAnimation(index + 1, true, false, "scrollOffset");
                        }
                    }
                    //--------END 用于判断是否需要开启歌词大小变化的动画--------

                    for (int k = 0; canAnimate && isPlayedRow && (k < rowWordSize); k++) {
                        // Finds the word whose time window holds rowPlayedTime; the loop runs only
                        // when word animation is allowed and the row is playing.
                        long wordBeginTime = rowWordsBegin[k];
                        long nextWordBeginTime;
                        // A row's last word ends at the next word's begin if there is one.
                        // Otherwise it ends at its own begin plus its delay, or for the last row's
                        // last word the window is left open.
                        if (k == rowWordSize - 1) {
                            final int rowSize = data.cellTime.getRowBeginTime().length;
                            if (j == rowSize - 1) {
                                //如果是最后一行的最后一个字,设为无穷大
                                nextWordBeginTime = Integer.MAX_VALUE;
                            } else {
                                nextWordBeginTime = data.cellTime.getRowWordBegin()[j][k]
                                        + data.cellTime.getRowWordDelay()[j][k];
                            }
                        } else {
                            nextWordBeginTime = data.cellTime.getRowWordBegin()[j][k + 1];
                        }
                        if ((rowPlayedTime >= wordBeginTime)
                                && (rowPlayedTime < nextWordBeginTime)) {
                            currentWordWidth = rowLength[k];
                            float wordPlayedTime = rowPlayedTime - wordBeginTime;

                            //不超过该字的延迟时间
                            if (wordPlayedTime > rowWordsDelay[k]) {
                                wordPlayedTime = rowWordsDelay[k];
                            }
                            playedWordIndex = k;
                            // Gives the played share of the current word, e.g. width 30, delay 400
                            // and 100 ms played give 7.5. A delay of 0, or time past the delay
                            // before the next word begins, shows the whole word.
                            playedWordWidth = rowWordsDelay[k] == 0 ? currentWordWidth
                                    : currentWordWidth * (wordPlayedTime / rowWordsDelay[k]);
                            break;
                        }
                    }

                    if (j < 0 && j >= data.getWords().length) {
                        LyricDebug.fail();
                    }
                    //补全前面播放过的字
                    for (int t = 0; t < playedWordIndex; t++) {
                        // Adds up the widths of the fully played words before the current one; if
                        // no word matched, playedWordIndex stays -1 and this adds nothing.
                        totalPlayedRowWidth = totalPlayedRowWidth + rowLength[t];
                    }

                    if (isPlayedRow) {
                        // 正在播放行
                        if (!lyricView.isInTouch() && canAnimate) {
                            // An absolute x coordinate: the row start plus the played width, where
                            // the played colour ends.
                            float playWidth = drawX + totalPlayedRowWidth + playedWordWidth;
                            drawDynamicString(canvas, text, drawX, rowTop, playWidth, lyricView.isFadeMode());
                        } else if (lyricView.isInTouch()) {
                            // While the view is being touched, the playing row is shown in the
                            // plain unplayed colour.
                            drawStaticString(canvas, text, drawX, rowTop, mUnPlayColor, lyricView.isFadeMode());
                        } else {
                            drawStaticString(canvas, text, drawX, rowTop, mPlayFrontColor, lyricView.isFadeMode());
                        }
                    } else if (previousRow && (!lyricView.isInTouch())) {
                        // 已经播放过的行
                        drawDynamicString(canvas, text, drawX, rowTop, drawX + data.cellTime.getRowsLength()[j], lyricView.isFadeMode());
                    } else {//一般行的绘制
                        // Rows not yet reached, and played rows while touching, use the unplayed
                        // colour.
                        drawStaticString(canvas, text, drawX, rowTop, mUnPlayColor, lyricView.isFadeMode());
                    }
                } else {
                    //通过配置来设置颜色
                    drawStaticString(canvas, text, drawX, rowTop,
                            lyricView.isShowPlayedColor() ? (index < lyricView.getCurrentIndex() ? mPlayedColor : mUnPlayColor) : mUnPlayColor
                            , lyricView.isFadeMode());
                }

                // Reports each drawn row with the cell's time span, the list index i, the row j,
                // the row's x and its baseline y.
                lyricView.onRowDraw(canvas, cellBeginTime, cellBeginTime + cellDelayTime, i, j,
                        drawX, rowTop - top, isPlayCell);
                //计算直接偏移量,移动到下一行
                rowTop = rowTop + lineHeight + rowMargin;
            }
        }
    }

    /**
     * 画跑马灯的功能
     */
    public void drawMarquee(Canvas canvas, float paddingLeft, float paddingRight,
                            float topY, long playedTime, BaseLyricView lyricView, boolean isPlayCell) {
        //设置canvas滚动范围
        canvas.save();
        // Clips to the content area so a scrolled row is hidden outside paddingLeft to parentWidth
        // - paddingRight and the cell height; the matching restore comes after the loops.
        // Non-playing rows reset the scroll state for each row they draw.
        canvas.clipRect(paddingLeft, topY, parentWidth - paddingRight,
                topY + cellHeight);

        //绘制cell的几行歌词
        float realStartY = topY;
        float drawX = 0;
        float rowTop = realStartY + cellPaddingTop;
        for (int i = 0; i < cellDataList.size(); i++) {
            CellData data = cellDataList.get(i);
            //先显示原文,需要判断翻译，音译，原文的状态,
            if (data.language == Language.Translation && language != Language.Translation) {
                //翻译和当前语言不是同一种
                continue;
            } else if (data.language == Language.Transliteration && language != Language.Transliteration) {
                //音译和当前语言不是同一种
                continue;
            }

            //绘制一种语言的歌词内容
            for (int j = 0; j < data.rowNum; j++) {
                //判断位置,如果歌词滚动,超过父容器最大bottom(showHeight), 则不绘制
                if (!lyricView.isInTouch()
                        && rowTop + lineHeightCutDescent > lyricView.getHeight() + 2) {
                    break;
                }

                final String text = data.getRowString()[j];
                //居中显示
                if (lyricView.getGravity() == Gravity.CENTER) {
                    // Unlike draw, a row wider than the content starts at paddingLeft, so
                    // scrolling reveals its hidden right part.
                    if (data.cellTime.getRowsLength()[j] <= cellContentWidth) {
                        drawX = paddingLeft + (cellContentWidth - data.cellTime.getRowsLength()[j]) / 2;
                    } else {
                        drawX = paddingLeft;
                    }
                } else if (lyricView.getGravity() == Gravity.LEFT) {
                    //左对齐
                    drawX = paddingLeft;
                } else if (lyricView.getGravity() == Gravity.RIGHT) {
                    //右对齐
                    if (data.cellTime.getRowsLength()[j] <= cellContentWidth) {
                        drawX = paddingLeft + (cellContentWidth - data.cellTime.getRowsLength()[j]);
                    } else {
                        drawX = paddingLeft;
                    }
                }

                //textColor
                if (isPlayCell) {
                    long[] rowWordsBegin = data.cellTime.getRowWordBegin()[j];
                    long[] rowWordsDelay = data.cellTime.getRowWordDelay()[j];
                    final long rowBeginTime = data.cellTime.getRowBeginTime()[j];
                    //本行已经播放的时间
                    final long rowPlayedTime = playedTime - rowBeginTime;
                    final int rowWordSize = rowWordsBegin.length;

                    int playedWordIndex = -1;
                    float currentWordWidth = 0;
                    float playedWordWidth = 0;
                    float totalPlayedRowWidth = 0;
                    final float[] rowLength = data.cellTime.getWordsLength()[j];
                    //只有原文和音译逐字渲染
                    final boolean canAnimate = (data.language == Language.Origin
                            || data.language == Language.Transliteration) && lyricView.isNeedRender();

                    boolean isPlayedRow;//行还在播放吗
                    boolean previousRow;//行在播放过后
                    if (j < data.cellTime.getRowWordBegin().length - 1) {//第j行非最后一行
                        if (playedTime >= rowBeginTime && //时间超过第j行起始时间
                                playedTime < data.cellTime.getRowBeginTime()[j + 1]) {//时间还没到j+1行起始时间,所以是j行播放中
                            isPlayedRow = true;
                        } else {
                            isPlayedRow = false;
                        }

                        if (playedTime >= data.cellTime.getRowBeginTime()[j + 1]) {//播放时间已超过j+1行起始时间,说明j行播放完毕
                            previousRow = true;
                        } else {
                            previousRow = false;
                        }
                    } else {//该行是最后一行
                        if (playedTime > rowBeginTime) {//时间超过播放该行的起始时间
                            isPlayedRow = true;//说明该行仍然在播放中
                        } else {
                            isPlayedRow = false;
                        }
                        previousRow = false;
                    }

                    //--------用于判断是否需要开启歌词大小变化的动画--------
                    if (i == 0) {
                        //播放原文行
                        if (isPlayedRow && ((cellEndTime - playedTime) > 0)
                                && ((cellEndTime - playedTime) <= 100)
                                && (!lyricView.isInTouch() && lyricView.isPlayCellBig())) {
                            // 快要播放下一行
                            //播放FontBigAnimation
                            lyricView.playFontBigAnimation(index + 1, true, false, "scrollOffset");
                        }
                    }
                    //--------END 用于判断是否需要开启歌词大小变化的动画--------

                    for (int k = 0; canAnimate && isPlayedRow && (k < rowWordSize); k++) {
                        long wordBeginTime = rowWordsBegin[k];
                        long nextWordBeginTime;
                        if (k == rowWordSize - 1) {//该行最后一个字
                            final int rowSize = data.cellTime.getRowBeginTime().length;
                            if (j == rowSize - 1) {//最后一行
                                //如果是最后一行的最后一个字,设为无穷大
                                nextWordBeginTime = Integer.MAX_VALUE;
                            } else {
                                nextWordBeginTime = data.cellTime.getRowWordBegin()[j][k]
                                        + data.cellTime.getRowWordDelay()[j][k];
                            }
                        } else {
                            nextWordBeginTime = data.cellTime.getRowWordBegin()[j][k + 1];
                        }
                        if ((rowPlayedTime >= wordBeginTime)
                                && (rowPlayedTime < nextWordBeginTime)) {
                            currentWordWidth = rowLength[k];
                            float wordPlayedTime = rowPlayedTime - wordBeginTime;

                            //不超过该字的延迟时间
                            if (wordPlayedTime > rowWordsDelay[k]) {
                                wordPlayedTime = rowWordsDelay[k];
                            }
                            playedWordIndex = k;
                            playedWordWidth = rowWordsDelay[k] == 0 ? currentWordWidth
                                    : currentWordWidth * (wordPlayedTime / rowWordsDelay[k]);
                            break;
                        }
                    }

                    if (j < 0 && j >= data.getWords().length) {
                        LyricDebug.fail();
                    }
                    //补全前面播放过的字
                    for (int t = 0; t < playedWordIndex; t++) {
                        totalPlayedRowWidth = totalPlayedRowWidth + rowLength[t];
                    }

                    if (isPlayedRow) {
                        // 正在播放行
                        final float playWidth = drawX + totalPlayedRowWidth + playedWordWidth;
                        // The save, translate and restore keep the scroll offset on the playing
                        // row only; other rows stay unscrolled.
                        canvas.save();
                        //滚动处理
                        int scrollIndex = (data.language == Language.Origin) ? 0 : 1;
                        // Uses the origin speed for origin rows and slot 1 for the other language;
                        // the offset comes back as zero or negative.
                        float translateX = caculateScrollX(data.cellTime.getRowsLength()[j],
                                playWidth, mScrollSpeed[scrollIndex],
                                scrollIndex);
                        canvas.translate(translateX, 0);
                        if (!lyricView.isInTouch() && canAnimate) {
                            drawDynamicString(canvas, text, drawX, rowTop, playWidth, lyricView.isFadeMode());
                        } else if (lyricView.isInTouch()) {
                            drawStaticString(canvas, text, drawX, rowTop, mUnPlayColor, lyricView.isFadeMode());
                        } else {
                            drawStaticString(canvas, text, drawX, rowTop, mPlayFrontColor, lyricView.isFadeMode());
                        }
                        canvas.restore();
                    } else if (previousRow && (!lyricView.isInTouch())) {
                        // 已经播放过的行
                        drawDynamicString(canvas, text, drawX, rowTop, drawX + data.cellTime.getRowsLength()[j],
                                lyricView.isFadeMode());
                    } else {//一般行的绘制
                        drawStaticString(canvas, text, drawX, rowTop, mUnPlayColor, lyricView.isFadeMode());
                    }
                } else {
                    //把滚动还原
                    resetScrollInfo();
                    //通过配置来设置颜色
                    drawStaticString(canvas, text, drawX, rowTop,
                            lyricView.isShowPlayedColor() ? (index < lyricView.getCurrentIndex() ? mPlayedColor : mUnPlayColor) : mUnPlayColor
                            , lyricView.isFadeMode());
                }

                lyricView.onRowDraw(canvas, cellBeginTime, cellBeginTime + cellDelayTime, i, j,
                        drawX, rowTop - top, isPlayCell);
                //计算直接偏移量,移动到下一行
                rowTop = rowTop + lineHeight + rowMargin;
            }
        }
        canvas.restore();
    }

    /**
     * Scrolls in segments: while the current segment is unfinished, mScrollX grows by the speed on
     * each call. Once it is finished the offset holds, until the played edge comes within half a
     * width of the right side and a new segment of half the content width starts. The total is
     * capped so the scroll stops at voiceWidth - cellContentWidth.
     */
    private float caculateScrollX(float voiceWidth, float pixelWidth, float speed, int index) {
        float translateX = 0;
        if (isSplited) {
            return translateX;
        }
        // A row narrower than the content width never scrolls.
        if (voiceWidth < cellContentWidth) {
            //文本少直接显示
            return translateX;
        }

        // Room left on screen to the right of the played edge. pixelWidth includes drawX, e.g.
        // content 600, mScrollX 0 and pixelWidth 350 give 250.
        float sharedSpace = cellContentWidth - (pixelWidth - mScrollX);
        if ((mScrollX - mPreScrollX) < mScrollDistance) {
            //没超过距离继续滚动
            if (sharedSpace < (cellContentWidth / 4f)) {
                //加速
                mScrollSpeed[index] = 2 * caculateScrollSpeed(voiceWidth, cellContentWidth, cellDelayTime);
                // Doubles the speed when less than a quarter of the width is left ahead of the
                // played edge. The doubled value is kept in mScrollSpeed until measure runs again.
                speed = mScrollSpeed[index];
            }
            mScrollX = mScrollX + speed;
            translateX = -mScrollX;
        } else {
            //这一段已滚动完，停在当前位置
            if (pixelWidth < (cellContentWidth / 3f)) {
                // A played edge under a third of the width means a new row has begun, so scrolling
                // starts over from zero.
                resetScrollInfo();
            }
            if (sharedSpace <= (cellContentWidth / 2f)) {
                //需要滚动啦
                mScrollDistance = cellContentWidth / 2f;
                // Caps the segment at the remaining overflow, e.g. voiceWidth 800 and content 600
                // leave 200, so a 300 segment becomes 200.
                if (mScrollX + mScrollDistance >= (voiceWidth - cellContentWidth)) {
                    //最后一点留白
                    mScrollDistance = voiceWidth - cellContentWidth - mScrollX;
                }
                //更新滚动的距离
                mPreScrollX = mScrollX;
            } else {
                //离显示还远，不滚动
                mScrollDistance = 0;
            }
            // When no segment is due, the current offset is held, so the row stays where the last
            // segment left it.
            translateX = -mScrollX;
        }

        return translateX;
    }

    /**
     * 根据歌词长度判断歌词速度
     */
    private float caculateScrollSpeed(float voiceWidth, float pixelWidth, float delayTime) {
        // Spreads the row width over its delay, e.g. width 700 and delay 5000 give
        // (1000*700/14)/5000 = 10 pixels per draw; a row narrower than pixelWidth gives 0.
        float res = 0;
        if (voiceWidth < pixelWidth) {
            //文本少，直接显示，不滚动
            res = 0;
        } else {
            //歌词宽，滚动
            res = ((1000 * voiceWidth) / 14F) / delayTime;
        }
        return res;
    }

    /**
     * 重置滚动的相关信息
     */
    public void resetScrollInfo() {
        // Zeroes the scroll position, the segment start and the segment length, so the next
        // playing row starts unscrolled and must wait for caculateScrollX to open a new segment.
        mScrollX = 0;
        mPreScrollX = 0;
        mScrollDistance = 0;
    }

    /**
     * Draws nothing when the cell is not VISIBLE. Paint.setColor also replaces the alpha, so the
     * fade alpha has to be set after it.
     */
    private void drawStaticString(Canvas canvas, String str, float drawX, float topY, int color, boolean fadeMode) {
        if (mVisibility == View.VISIBLE) {
            //NOTE: 只有显示的情况下才画
            mPaint.setColor(color);
            if (fadeMode) {
                mPaint.setAlpha(mAlpha);
            }
            // Text is drawn with its baseline at topY - top.
            canvas.drawText(str, drawX, topY - top, mPaint);
        }
    }

    /**
     * Draws the whole string in the unplayed colour, then lets mTextRender paint the played part
     * up to the x coordinate playedWidth in mPlayFrontColor over it.
     */
    private void drawDynamicString(Canvas canvas, String str, float drawX, float topY, float playedWidth, boolean fadeMode) {
        if (mVisibility == View.VISIBLE) {
            //NOTE: 只有显示的情况下才画
            mPaint.setColor(mUnPlayColor);
            if (fadeMode) {
                mPaint.setAlpha(mAlpha);
            }
            canvas.drawText(str, drawX, topY - top, mPaint);
            mTextRender.draw(canvas, mPaint, str, top, drawX, topY, playedWidth, cellHeight, mPlayFrontColor);
        }
    }

    /**
     * 分析歌词，如果该cell内歌词太长，需要分割
     */
    private void measureCellData(@NonNull CellData cellData, @NonNull Paint paint) {
        // Reads only row 0 of the words and timing, trims the three arrays to equal length and
        // measures the row. If the row fits maxWidth, or splitting is off, row 0 is written back
        // as one row. Otherwise the row is wrapped into rows of about equal width, and each new
        // row's word begins are made relative to that row's begin.
        float maxWidth = cellMaxWidth;
        long rowBeginTime;
        String[] tmpWords;
        long[] tmpWordBegin;
        long[] tmpWordDelay;
        long preLastRowBeginTime;

        //第一行
        tmpWords = new String[cellData.getWords()[0].length];
        System.arraycopy(cellData.getWords()[0], 0, tmpWords, 0, tmpWords.length);
        // This value becomes the begin of the first wrapped row and is advanced as each row is
        // closed.
        rowBeginTime = cellData.cellTime.getRowBeginTime()[0];
        preLastRowBeginTime = rowBeginTime;
        tmpWordBegin = cellData.cellTime.getRowWordBegin()[0];
        tmpWordDelay = cellData.cellTime.getRowWordDelay()[0];

        //把字、起始时间、延迟时间截断到三者中最短的长度
        CellChecker cellChecker = new CellChecker(tmpWords, tmpWordBegin, tmpWordDelay);
        // Trims so words, begins and delays can be indexed together; e.g. 5 words, 4 begins and 6
        // delays become 4 of each.
        cellChecker.checkAndResize();
        tmpWords = cellChecker.getRowWords();
        tmpWordDelay = cellChecker.getRowWordDelay();
        tmpWordBegin = cellChecker.getRowWordBegin();
        LyricDebug.d("wordsLength: " + tmpWords.length + "  delayLength: " + tmpWordDelay.length
                + "  beginLength: " + tmpWordBegin.length);

        float allWidth = 0;
        int tmpWordsLength = tmpWords.length;//所有字组
        float[] surWidth = new float[tmpWordsLength];//所有字的宽度
        for (int i = 0; i < tmpWordsLength; i++) {
            surWidth[i] = paint.measureText(tmpWords[i]);
            allWidth += surWidth[i];
        }

        int dealRowNum = 1;
        // No wrapping when the row fits or isSplited is false; the trimmed arrays replace row 0
        // and the cell keeps a single row.
        if (allWidth <= maxWidth || !isSplited) {
            //不用分割处理
            //修改cellTime
            cellData.getWords()[0] = tmpWords;
            cellData.cellTime.getRowWordBegin()[0] = tmpWordBegin;
            cellData.cellTime.getRowWordDelay()[0] = tmpWordDelay;
            cellData.rowNum = dealRowNum;
            return;
        }
        //需要分割处理
        float betterMaxWidth = maxWidth * 0.9F; //取最大宽度的0.9倍计算
        // Aims at 90 percent of the max width, e.g. allWidth 1000 and maxWidth 500 give 450,
        // ceil(2.22) = 3 rows and an average row width of about 333.
        int betterSplitNum = (int) Math.ceil(allWidth / betterMaxWidth);
        float betterRowWidth = allWidth / betterSplitNum; //歌词平均每一行多长
        LyricDebug.d("need split to " + betterSplitNum + " line. "
                + "better line surWidth: " + betterRowWidth);

        //准备新建的数据
        String[][] targetResWords = new String[betterSplitNum][];
        long[] betterRowBeginTime = new long[betterSplitNum];
        long[][] wordsBeginTime = new long[betterSplitNum][];
        long[][] wordsDelayTime = new long[betterSplitNum][];
        int copyLength = 0;//可copy的字组长度
        int lastStartPos = 0;
        float copySurWidth = 0;
        char[] expWordChars = null;

        // Adds word widths until they pass the average row width. A row is then closed after that
        // word, or inside the word when the total would also pass maxWidth.
        for (int i = 0, k = 0, size = tmpWords.length; i < size; i++) {
            copySurWidth += paint.measureText(tmpWords[i]);
            if (copySurWidth > betterRowWidth) {
                if (copySurWidth > maxWidth) {
                    //超过最大宽度,需要在字组内部切分
                    int space = 0;
                    String expWord = tmpWords[i];
                    LyricDebug.e("expWord: " + expWord);
                    expWordChars = expWord.toCharArray();
                    // Width of the words already in this row before word i.
                    float otherSurWidth = copySurWidth - paint.measureText(tmpWords[i]);
                    float expSurWidth = 0;

                    for (int j = 0, tmpSize = expWordChars.length; j < tmpSize; j++) {
                        final char ch = expWordChars[j];
                        // Remembers the last space seen. A break with no space found falls at char
                        // j, and a space at position 0 counts as no space.
                        if (ch == ' ') {
                            space = j;
                        }
                        expSurWidth += paint.measureText(expWordChars, j, 1);
                        // A break is never placed at the word's last char, so a word whose
                        // threshold is reached only there is not cut.
                        if ((otherSurWidth + expSurWidth >= betterRowWidth)
                                && (j != tmpSize - 1)) {//判断是不是最后一个字
                            //没有找到切分位置就在当前字符处切分
                            if (space == 0) {
                                space = j;
                            }
                            long wordDelayTime = tmpWordDelay[i];
                            // Splits the word's delay in proportion to chars, e.g. delay 900 over
                            // 9 chars is 100 each; a break at 3 gives (3+1)*100 = 400 to the first
                            // part and 500 to the rest. str2 keeps the space char.
                            float perCharDelay = (float) wordDelayTime / (float) tmpSize;
                            long delayTime = (long) ((space + 1) * perCharDelay);
                            long leftTime = wordDelayTime - delayTime;
                            String str1 = new String(expWordChars, 0, space);
                            String str2 = new String(expWordChars, space, expWordChars.length - space);
                            LyricDebug.d("tmpWord: " + str1 + "  tmpDelay: " + delayTime
                                    + "  freeWord: " + str2 + "  freeDelayTime: " + leftTime);

                            // previous data copy
                            copyLength = i - lastStartPos;
                            targetResWords[k] = new String[copyLength + 1];
                            wordsBeginTime[k] = new long[copyLength + 1];
                            wordsDelayTime[k] = new long[copyLength + 1];
                            if (copyLength > 0) {
                                System.arraycopy(tmpWords, lastStartPos, targetResWords[k], 0, copyLength);
                                System.arraycopy(tmpWordDelay, lastStartPos, wordsDelayTime[k], 0, copyLength);
                                System.arraycopy(tmpWordBegin, lastStartPos, wordsBeginTime[k], 0, copyLength);
                            }

                            targetResWords[k][copyLength] = str1;
                            // The first piece begins at 0 when it is alone in the row; otherwise
                            // it begins where the previous word's delay ends.
                            if (copyLength == 0) {
                                wordsBeginTime[k][copyLength] = 0;
                            } else {
                                long tmpPrewBeginTime = wordsBeginTime[k][copyLength - 1];
                                long tmpPrewDelayTime = wordsDelayTime[k][copyLength - 1];
                                wordsBeginTime[k][copyLength] = (tmpPrewBeginTime + tmpPrewDelayTime);
                            }
                            betterRowBeginTime[k] = rowBeginTime;
                            wordsDelayTime[k][copyLength] = delayTime;
                            // The remainder stays at index i and opens the next row. The row begin
                            // then advances by the closed row's last begin plus its delay, e.g.
                            // 10000 + 1200 + 400 = 11600.
                            lastStartPos = i;
                            //行时间的更新
                            rowBeginTime += (getArrayPrewData(wordsBeginTime[k])
                                    + getArrayPrewData(wordsDelayTime[k]));

                            // free data reorganize
                            expWord = str2;
                            // The remainder begins at 0 relative to the new row and keeps the
                            // leftover delay.
                            tmpWords[i] = expWord;
                            tmpWordBegin[i] = 0;
                            tmpWordDelay[i] = leftTime;
                            //NOTE: 修改后续的wordBeginTime
                            delayAllWords(tmpWordBegin, rowBeginTime - preLastRowBeginTime, i + 1);
                            preLastRowBeginTime = rowBeginTime;
                            break;//重新新的一行
                        }
                    }
                    //下一轮重新处理这个字组剩下的部分
                    i = i - 1;
                } else {
                    // 可以直接存入一个分割的数字组
                    //previous data copy
                    copyLength = i - lastStartPos + 1;
                    // Row k takes the words from lastStartPos through i, including the word that
                    // crossed the average width.
                    LyricDebug.d("copy length: " + copyLength);
                    targetResWords[k] = new String[copyLength];
                    wordsBeginTime[k] = new long[copyLength];
                    wordsDelayTime[k] = new long[copyLength];
                    System.arraycopy(tmpWords, lastStartPos, targetResWords[k], 0, copyLength);
                    System.arraycopy(tmpWordBegin, lastStartPos, wordsBeginTime[k], 0, copyLength);
                    System.arraycopy(tmpWordDelay, lastStartPos, wordsDelayTime[k], 0, copyLength);
                    // Words here keep their begin offsets, which delayAllWords has already made
                    // relative to this row's begin.
                    betterRowBeginTime[k] = rowBeginTime;
                    rowBeginTime += (getArrayPrewData(wordsBeginTime[k])
                            + getArrayPrewData(wordsDelayTime[k]));
                    //NOTE: 修改后续的wordBeginTime
                    delayAllWords(tmpWordBegin, rowBeginTime - preLastRowBeginTime, i + 1);
                    preLastRowBeginTime = rowBeginTime;
                    lastStartPos = i + 1;
                }

                //添加下一行的准备
                k++;

                //修改分割长度,新建数组
                if (k == betterSplitNum) {
                    // The greedy fill can need more rows than estimated, so the arrays grow by
                    // one; the rows stored so far are copied over.
                    betterSplitNum = betterSplitNum + 1;

                    //当前存储数据备份,防止被覆盖
                    String[][] tmpCurrentResWords = new String[betterSplitNum][];
                    long[] tmpCurrentRowBeginTime = new long[betterSplitNum];
                    long[][] tmpCurrentWordsBeginTime = new long[betterSplitNum][];
                    long[][] tmpCurrentWordsDelayTime = new long[betterSplitNum][];
                    System.arraycopy(targetResWords, 0, tmpCurrentResWords, 0, targetResWords.length);
                    System.arraycopy(betterRowBeginTime, 0, tmpCurrentRowBeginTime, 0, betterRowBeginTime.length);
                    System.arraycopy(wordsBeginTime, 0, tmpCurrentWordsBeginTime, 0, wordsBeginTime.length);
                    System.arraycopy(wordsDelayTime, 0, tmpCurrentWordsDelayTime, 0, wordsDelayTime.length);
                    targetResWords = tmpCurrentResWords;
                    betterRowBeginTime = tmpCurrentRowBeginTime;
                    wordsBeginTime = tmpCurrentWordsBeginTime;
                    wordsDelayTime = tmpCurrentWordsDelayTime;
                }
                // The next row's width count starts again at 0. After a split inside a word, i was
                // stepped back, so the remainder at i is measured anew.
                copySurWidth = 0;
            }

            // After the last word, any words not yet placed form row k.
            if (i == tmpWordsLength - 1) {
                //判断是否存在最后的剩余
                final int extraSize = tmpWordsLength - lastStartPos;
                if (extraSize > 0) {
                    copyLength = tmpWordsLength - lastStartPos;
                    if (copyLength > 0) {
                        LyricDebug.d("copy length: " + copyLength
                                + " words length: " + tmpWords.length);
                        betterRowBeginTime[k] = rowBeginTime;
                        targetResWords[k] = new String[copyLength];
                        wordsBeginTime[k] = new long[copyLength];
                        wordsDelayTime[k] = new long[copyLength];
                        System.arraycopy(tmpWords, lastStartPos, targetResWords[k], 0, copyLength);
                        System.arraycopy(tmpWordBegin, lastStartPos, wordsBeginTime[k], 0, copyLength);
                        System.arraycopy(tmpWordDelay, lastStartPos, wordsDelayTime[k], 0, copyLength);
                    }
                }
            }
        }

        //check 装载真正的数据
        int arrLength = 0;
        // Counts filled rows from the start up to the first null; the unused tail slots are then
        // cut off.
        for (String[] arr : targetResWords) {
            if (arr != null) {
                arrLength = arrLength + 1;
            } else {
                break;
            }
        }
        int removeLength = targetResWords.length - arrLength;
        targetResWords = CellUtils.removeEndLength(targetResWords, removeLength);
        betterRowBeginTime = CellUtils.removeEndLength(betterRowBeginTime, removeLength);
        wordsBeginTime = CellUtils.removeEndLength(wordsBeginTime, removeLength);
        wordsDelayTime = CellUtils.removeEndLength(wordsDelayTime, removeLength);

        // Replaces the words and timing with the wrapped rows and sets rowNum to their count.
        cellData.setWords(targetResWords);
        cellData.cellTime.setRowBeginTime(betterRowBeginTime);
        cellData.cellTime.setRowWordBegin(wordsBeginTime);
        cellData.cellTime.setRowWordDelay(wordsDelayTime);
        cellData.rowNum = targetResWords.length;//更新行数
    }


    /**
     * Subtracts delayedInterval in place from startPos to the end and returns the same array; a
     * startPos at or past the length changes nothing.
     */
    private long[] delayAllWords(long[] rowWordBegin, long delayedInterval, int startPos) {
        LyricDebug.assertNotNull(rowWordBegin);
        final int length = rowWordBegin.length;
        for (int i = startPos; startPos < length && i < length; i++) {
            rowWordBegin[i] -= delayedInterval;
        }
        return rowWordBegin;
    }

    /**
     * Returns the last element; an empty array throws ArrayIndexOutOfBoundsException.
     */
    private long getArrayPrewData(@NonNull long[] data) {
        LyricDebug.assertNotNull(data);
        final int length = data.length;
        return data[length - 1];
    }

    /**
     * Runs after measureCellData on the final rows, storing each word's width and each row's
     * summed width; draw and drawMarquee use these for alignment, played width and scrolling.
     */
    private void setEachWordWidth(CellData data) {

        String[][] words = data.getWords();
        final int rowSize = words.length;
        int wordSize;
        float[] rowsLength = new float[rowSize];
        float[][] wordsLength = new float[rowSize][];
        //循环新的rowWord
        for (int i = 0; i < rowSize; i++) {
            float rowWidth = 0;
            wordSize = words[i].length;
            float[] tmpWordsLength = new float[wordSize];
            for (int j = 0; j < wordSize; j++) {
                final float oneWordWidth = mPaint.measureText(words[i][j]);
                rowWidth = rowWidth + oneWordWidth;
                tmpWordsLength[j] = oneWordWidth;
            }
            rowsLength[i] = rowWidth;
            wordsLength[i] = tmpWordsLength;
        }

        data.cellTime.setRowsLength(rowsLength);
        data.cellTime.setWordsLength(wordsLength);
    }

    public long getCellBeginTime() {
        return cellBeginTime;
    }

    /**
     * The next cell's begin time, not begin plus delay.
     */
    public long getCellEndTime() {
        return cellEndTime;
    }

    /**
     * Begin plus delay, the end of this line's own timing.
     */
    public long getCellRealEndTime() {
        return cellRealEndTime;
    }

    /**
     * Includes the top and bottom padding.
     */
    public float getCellHeight() {
        return cellHeight;
    }

    public float getCellContentHeight() {
        return cellContentHeight;
    }

    public float getLineHeight() {
        return lineHeight;
    }


    public float getEndPosition() {
        return mEndPosition;
    }

    public float getStartPosition() {
        return mStartPosition;
    }

    public void setVisibility(int visibility) {
        mVisibility = visibility;
    }

    /**
     * True only for View.VISIBLE; any other value stops all text drawing.
     */
    public boolean isShown() {
        return mVisibility == View.VISIBLE;
    }

    public long getCellDelayTime() {
        return cellDelayTime;
    }

    public int getTotalRowNum() {
        return mTotalRowNum;
    }

    /**
     * 检测文字组合位数一致
     */
    private class CellChecker {
        /**
         * Holds one row's three parallel arrays; checkAndResize may replace any of them with a
         * shorter copy, so callers must read the getters after it runs.
         */
        private String[] rowWords;
        private long[] rowWordBegin;
        private long[] rowWordDelay;

        public CellChecker(String[] rowWords, long[] rowWordBegin, long[] rowWordDelay) {
            this.rowWords = rowWords;
            this.rowWordBegin = rowWordBegin;
            this.rowWordDelay = rowWordDelay;
        }

        public String[] getRowWords() {
            return rowWords;
        }

        public long[] getRowWordBegin() {
            return rowWordBegin;
        }

        public long[] getRowWordDelay() {
            return rowWordDelay;
        }

        /**
         * Cuts every array down to the shortest of the three, copying only the first minSize
         * entries; arrays that are already that length are kept as they are.
         */
        public void checkAndResize() {
            final int wordsSize = rowWords.length;
            final int wordsBeginSize = rowWordBegin.length;
            final int wordsDelaySize = rowWordDelay.length;
            int minSize = wordsSize;

            if (minSize > wordsBeginSize) {
                minSize = wordsBeginSize;
            }
            if (minSize > wordsDelaySize) {
                minSize = wordsDelaySize;
            }

            if (wordsSize > minSize) {
                String[] reSizedWords = new String[minSize];
                System.arraycopy(rowWords, 0, reSizedWords, 0, minSize);
                rowWords = reSizedWords;
            }
            if (wordsBeginSize > minSize) {
                long[] reSizedWordBegin = new long[minSize];
                System.arraycopy(rowWordBegin, 0, reSizedWordBegin, 0, minSize);
                rowWordBegin = reSizedWordBegin;
            }
            if (wordsDelaySize > minSize) {
                long[] reSizedWordsDelay = new long[minSize];
                System.arraycopy(rowWordDelay, 0, reSizedWordsDelay, 0, minSize);
                rowWordDelay = reSizedWordsDelay;
            }
        }
    }
}
