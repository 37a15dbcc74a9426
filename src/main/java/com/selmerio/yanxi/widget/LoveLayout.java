/*
 * Emits floating hearts. Once the layout is attached, a self-reposting task adds one every
 * EMIT_INTERVAL ms. Each heart is an ImageView placed at the bottom centre that rises, drifts
 * sideways and fades over FLOAT_DURATION, then removes itself. With 2500 ms of flight and a 400 ms
 * interval, about six hearts are in the air at once.
 */
package com.selmerio.yanxi.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selmerio.yanxi.R;

import java.util.Random;

/**
 * Floating hearts: while on screen, every EMIT_INTERVAL ms a heart appears at the bottom centre and
 * drifts up to the top, sideways by a random amount, fading out; it is then removed.
 */
public class LoveLayout extends RelativeLayout {

    private static final long EMIT_INTERVAL = 400;
    private static final long FLOAT_DURATION = 2500;

    private final Random mRandom = new Random();

    private final Runnable mEmitTask = new Runnable() {
        @Override
        public void run() {
            addLove();
            // Reposting itself keeps the stream going until removeCallbacks stops it.
            postDelayed(this, EMIT_INTERVAL);
        }
    };

    public LoveLayout(Context context) {
        super(context);
    }

    public LoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sends one heart up at once (besides the steady stream). */
    public void addLoveView() {
        addLove();
    }

    private void addLove() {
        // Before the first layout there is no room to animate, so ticks add nothing, but the loop
        // keeps running.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.ic_like_white_islike);
        // 24 dp in pixels, for example 72 px at density 3.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, params);

        // nextFloat is in [0, 1), so the drift lies in [-0.3, 0.3) of the width: from -300 to just
        // under 300 px on a 1000 px layout.
        float drift = (mRandom.nextFloat() - 0.5f) * getWidth() * 0.6f;
        // Rises until the heart's top meets the layout's top: a height of 1000 and a size of 72
        // give -928.
        ObjectAnimator up = ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, -(getHeight() - size));
        ObjectAnimator side = ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0f, drift);
        ObjectAnimator fade = ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(up, side, fade);
        set.setDuration(FLOAT_DURATION);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart when it ends keeps the child count bounded.
                removeView(heart);
            }
        });
        set.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared first so that a repeated attach can't run two loops.
        removeCallbacks(mEmitTask);
        postDelayed(mEmitTask, EMIT_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mEmitTask);
        super.onDetachedFromWindow();
    }
}
