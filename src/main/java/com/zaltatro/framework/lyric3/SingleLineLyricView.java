/*
 * Pins the inherited lyric view to a fixed single-line setup: each constructor calls init after
 * super so that setPlayCellBig(false) applies whichever constructor creates the view, and the
 * overrides return a constant false from the split, scroll-animation and touch checks.
 */
package com.zaltatro.framework.lyric3;

import android.content.Context;
import android.util.AttributeSet;

public class SingleLineLyricView extends SingleCellLyricView {
    public SingleLineLyricView(Context context) {
        super(context);
        init();
    }

    public SingleLineLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleLineLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setPlayCellBig(false);
    }

    @Override
    public boolean isLyricSplited() {
        return false;
    }

    @Override
    protected boolean isNeedScrollAnimation() {
        return false;
    }

    @Override
    protected boolean canTouch() {
        return false;
    }
}
