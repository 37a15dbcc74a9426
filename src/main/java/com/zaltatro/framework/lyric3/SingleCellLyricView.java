/*
 * Shows one line at a time. The current line sits in the first row, wrapped text is limited to one
 * line, and after measuring each cell is set to the view's full height.
 */
package com.zaltatro.framework.lyric3;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.framework.lyric3.util.StartOffsetMode;

public class SingleCellLyricView extends EventLyricView {

	public SingleCellLyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SingleCellLyricView(Context context) {
		super(context);
		init();
	}

	public SingleCellLyricView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setStartOffsetMode(StartOffsetMode.FIRST);
		setMaxCellLine(1);
	}

	@Override
	protected void onAfterCellMeasure() {
		super.onAfterCellMeasure();
		setCellHeight(getHeight());
	}

}
