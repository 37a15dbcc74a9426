package com.zaltatro.framework.lyric;

import android.graphics.Paint;

import com.zaltatro.framework.lyric2.ISurLyricSync;
import com.zaltatro.framework.lyric2.render.cell.CellUtils;

/**
 * Lyric source for an app widget, which cannot hold a custom view: it follows the play position
 * like the views and gives the playing row as text (getCurrentLyrics) for the widget's TextView.
 */
public class WidgetLyricView implements ILyricView, ISurLyricSync {

    private final Paint mPen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LyricData mLyricData;
    private float mContentWidth;
    private int mRowIndex = -1;
    private String mDefaultMsg;

    public WidgetLyricView() {
        mPen.setTextSize(42f);
    }

    public void setContentWidth(float contentWidth) {
        mContentWidth = contentWidth;
    }

    @Override
    public Paint getPen() {
        return mPen;
    }

    @Override
    public void setLyricData(LyricData lyricData) {
        mLyricData = lyricData;
        mRowIndex = -1;
    }

    @Override
    public LyricData getLyricData() {
        return mLyricData;
    }

    @Override
    public boolean isLyricSplited() {
        return false;
    }

    @Override
    public float getContentWidth() {
        return mContentWidth;
    }

    @Override
    public float getRowHeight() {
        return CellUtils.getWordHeight(mPen);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void resetRowIndex() {
        mRowIndex = -1;
    }

    @Override
    public void release() {
        mLyricData = null;
        mRowIndex = -1;
    }

    /**
     * The row that began last at or before the synced time; the default message before the first
     * row or with no lyric.
     */
    @Override
    public String getCurrentLyrics() {
        if (mLyricData == null || mRowIndex < 0) {
            return mDefaultMsg;
        }
        StringBuilder sb = new StringBuilder();
        for (String word : mLyricData.getWords()[mRowIndex]) {
            sb.append(word);
        }
        return sb.toString();
    }

    @Override
    public void setDefaultMsg(String defaultMsg) {
        mDefaultMsg = defaultMsg;
    }

    @Override
    public boolean isLyricLoaded() {
        return mLyricData != null;
    }

    @Override
    public float getTextSize() {
        return mPen.getTextSize();
    }

    @Override
    public boolean isLyrViewShown() {
        return true;
    }

    @Override
    public void syncLyric2(long time) {
        if (mLyricData == null) {
            return;
        }
        long[] begins = mLyricData.getRowBeginTime();
        int index = -1;
        for (int i = 0; i < begins.length && begins[i] <= time; i++) {
            index = i;
        }
        mRowIndex = index;
    }
}
