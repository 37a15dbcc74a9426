package com.selmerio.yanxi.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Slide animations: the bottom player bar in and out, and a row sliding left to uncover its
 * buttons on the right (and back).
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    /** Shows view and slides it up from below its own bottom edge. */
    public static void openBottom(Activity activity, View view) {
        view.setVisibility(View.VISIBLE);
        float from = view.getHeight() > 0 ? view.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator.ofFloat(view, "translationY", from, 0f).setDuration(DURATION).start();
    }

    /** Slides view down out of sight, then makes it GONE. */
    public static void dismissBottom(Activity activity, final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        float to = view.getHeight() > 0 ? view.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, to).setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setTranslationY(0f);
            }
        });
        animator.start();
    }

    /** Slides the row from rest to distance (negative: left). */
    public static void translationXLeft(Context context, View view, int distance) {
        ObjectAnimator.ofFloat(view, "translationX", 0f, distance).setDuration(DURATION).start();
    }

    /** Slides the row back from distance to rest. */
    public static void translationXRight(Context context, View view, int distance) {
        ObjectAnimator.ofFloat(view, "translationX", distance, 0f).setDuration(DURATION).start();
    }

    /** Brings the buttons in from width px to the right. */
    public static void translationXButtonOpen(Context context, View view, int width) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "translationX", width, 0f).setDuration(DURATION).start();
    }

    /** Moves the buttons out width px to the right. */
    public static void translationXButtonDismiss(Context context, View view, int width) {
        ObjectAnimator.ofFloat(view, "translationX", 0f, width).setDuration(DURATION).start();
    }
}
