package com.selmerio.base.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A popup window over an Activity. Subclasses give the popup's view, the part that is animated,
 * the view whose click closes it, and the enter/exit animations; {@link #dismiss()} plays the exit
 * animation before the window goes.
 */
public abstract class BasePopupWindow {

    private static final int DEFAULT_ANIMATION_DURATION = 300;

    private final Activity context;
    private final PopupWindow popupWindow;
    private final View popupView;
    private final View animaView;
    private Animation showAnimation;
    private Animation exitAnimation;
    private boolean exiting;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Activity context, int width, int height) {
        this.context = context;
        popupView = onCreatePopupView();
        animaView = initAnimView();
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                exiting = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        showAnimation = initShowAnimation();
        exitAnimation = initExitAnimation();
    }

    /**
     * The whole view of the popup.
     */
    protected abstract View onCreatePopupView();

    /**
     * The view that the enter and exit animations run on.
     */
    public abstract View initAnimView();

    /**
     * A click on this view closes the popup; null for none.
     */
    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Shows the popup over the whole Activity.
     */
    public void showPopupWindow() {
        show(null);
    }

    /**
     * Shows the popup below the anchor view.
     */
    public void showPopupWindow(View anchor) {
        show(anchor);
    }

    private void show(View anchor) {
        if (context.isFinishing() || popupWindow.isShowing()) {
            return;
        }
        if (anchor == null) {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
        if (showAnimation != null && animaView != null) {
            animaView.clearAnimation();
            animaView.startAnimation(showAnimation);
        }
    }

    /**
     * Plays the exit animation, then closes the popup.
     */
    public void dismiss() {
        if (!popupWindow.isShowing() || exiting) {
            return;
        }
        if (exitAnimation != null && animaView != null) {
            exiting = true;
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popupWindow.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animaView.clearAnimation();
            animaView.startAnimation(exitAnimation);
        } else {
            popupWindow.dismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Vertical move by fractions of the view's own height, e.g. 1f to 0f slides in from below.
     */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(durationMillis);
        return animation;
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                          int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(DEFAULT_ANIMATION_DURATION);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Fade from transparent to opaque; fillAfter keeps the last frame when it ends.
     */
    protected Animation getDefaultAlphaAnimation(boolean fillAfter) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DEFAULT_ANIMATION_DURATION);
        animation.setFillAfter(fillAfter);
        return animation;
    }

    public abstract static class OnDismissListener {
        public abstract void onDismiss();
    }
}
