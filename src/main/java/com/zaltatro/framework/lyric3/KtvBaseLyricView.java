/*
 * Adds setters over the touch lyric view for the row gap, the row where the current line sits, and
 * a time range that cuts the lyrics.
 */
package com.zaltatro.framework.lyric3;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.framework.lyric3.util.StartOffsetMode;

/**
 * KtvLyric里的基础共享代码抽象到此类
 * 
 *
 */
public class KtvBaseLyricView extends EventLyricView {

	public KtvBaseLyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KtvBaseLyricView(Context context) {
		super(context);
		init();
	}

	public KtvBaseLyricView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {}

	/**
	 * 设置行间距
	 */
	public void setCellRowMargin(float lineMargin) {
		setRowMargin(lineMargin);
	}

	/**
	 * 设置是否在第二行显示
	 */
	public void setIsShowDynamicLyricSecondRow(boolean isShowDynamicLyricSecondRow) {
		// False selects MIDDLE, so turning off either row option also undoes the other.
		if (isShowDynamicLyricSecondRow) {
			setStartOffsetMode(StartOffsetMode.SECOND);
		} else {
			setStartOffsetMode(StartOffsetMode.MIDDLE);
		}
	}
	/**
	 * 设置是否在第一行显示
	 */
	public void setIsShowDynamicLyricFirstRow(boolean isShowDynamicLyricFirstRow){
		if (isShowDynamicLyricFirstRow) {
			setStartOffsetMode(StartOffsetMode.FIRST);
		} else {
			setStartOffsetMode(StartOffsetMode.MIDDLE);
		}
	}

	/**
	 * 切割歌词一段时间,如果 startTime >= endTime抛出运行时异常
	 */
	public void setCutTime(int startTime, int endTime) {
		// Equal times are rejected too: (1000, 1000) throws.
		if (startTime >= endTime) {
			throw new IndexOutOfBoundsException(
					"startTime must smaller than endTime");
		}
		mCutStartTime = startTime;
		mCutEndTime = endTime;

		// 如果数据为默认数据，无需切割
		if (mCutEndTime == Integer.MAX_VALUE && mCutStartTime == 0) {
			setCutIndex(-1, -1);
		}

		// Without loaded cells only the times are kept, and the cut indices stay as they were.
		if (mLyricLoaded && mSparseArrayCell.size() > 0) {
			int start = findCutIndexByStartTime(startTime);
			int end = findCutIndexByEndTime(endTime);
			setCutIndex(start, end);
		}
	}

	public void clearCutTime() {
		// -1 in both times and both indices marks no cut.
		mCutStartTime = -1;
		mCutEndTime = -1;
		setCutIndex(-1, -1);
	}
	
	/**
	 * 行高
	 */
	public float getLineHeight() {
		return mWordHeight;
	}
	/**
	 * 行间距
	 */
	public float getCellMargin() {
		return mCellMargin;
	}
}
