package com.selmerio.yanxi.widget.inputlayout;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The breathing light behind the debug button of the chat input: while started, the background
 * view is shown and pulses (fades and grows, then back) without end; cancel stops it and hides
 * the view.
 */
public class AIPrimaryMenuAnim {

    private static final long DURATION = 800;

    private final View mView;
    private ObjectAnimator mAnimator;

    public AIPrimaryMenuAnim(View view, Context context) {
        mView = view;
    }

    /** Builds the animation once; later calls (one per layout pass) keep the one there is. */
    public void initAnim() {
        if (mAnimator != null) {
            return;
        }
        mAnimator = ObjectAnimator.ofPropertyValuesHolder(mView,
                android.animation.PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.3f),
                android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f),
                android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f));
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setInterpolator(new LinearInterpolator());
    }

    public void start() {
        initAnim();
        mView.setVisibility(View.VISIBLE);
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void cancel() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mView.setAlpha(1f);
        mView.setScaleX(1f);
        mView.setScaleY(1f);
        mView.setVisibility(View.INVISIBLE);
    }
}
