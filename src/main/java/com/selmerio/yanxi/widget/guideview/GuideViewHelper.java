/*
 * Puts a full-window dimming layer on the activity's decor view and cuts clear shapes in it over
 * chosen target views. The builder calls collect targets and settings, and postShow defers show to
 * the decor view's queue. show adds one GuideView and starts at step 0. showStep fills that view's
 * shared infos list, which onDraw reads, and asks each target's LayoutStyle to add its tip. Each
 * tap on the layer either advances mStep, when autoNext is set, or removes the layer through
 * dismiss.
 */
package com.selmerio.yanxi.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide laid over an activity: the screen is dimmed (alpha 0..255) except for a clear hole, of
 * the given LightType, over each added target view, and each target's LayoutStyle places its tip
 * beside it. With autoNext the targets are shown one at a time and each tap moves to the next;
 * otherwise all are shown together. A tap on the last step removes the guide.
 */
public class GuideViewHelper {

    private final Activity mActivity;
    private final List<Target> mTargets = new ArrayList<>();
    private boolean mAutoNext = false;
    /**
     * Mask alpha; onDraw clamps it to 0..255, so a value out of that range is drawn at the nearest
     * end.
     */
    private int mAlpha = 180;
    private int mRadius = 0;
    private GuideView mGuideView;
    private int mStep;

    public GuideViewHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Targets keep the order of these calls, which is the step order with autoNext. A null style
     * adds no tip; a null lightType is drawn as a rectangle.
     */
    public GuideViewHelper addView(View view, LayoutStyle style, LightType lightType) {
        mTargets.add(new Target(view, style, lightType));
        return this;
    }

    /** Corner radius in px of RadiusRect holes. */
    public GuideViewHelper setRadiusRect(int radius) {
        mRadius = radius;
        return this;
    }

    public GuideViewHelper autoNext() {
        mAutoNext = true;
        return this;
    }

    public GuideViewHelper alpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    /** Shows the guide once the targets have been laid out. */
    public void postShow() {
        final ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        // Posting runs show later on the UI thread instead of now; before the targets are laid
        // out, their width and height read 0.
        decor.post(new Runnable() {
            @Override
            public void run() {
                show(decor);
            }
        });
    }

    private void show(ViewGroup decor) {
        // With no targets nothing is added, and a finishing activity gets no overlay.
        if (mTargets.isEmpty() || mActivity.isFinishing()) {
            return;
        }
        mGuideView = new GuideView(mActivity);
        mGuideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with autoNext and three targets: taps at steps 0 and 1 move to steps 1
                // and 2, and the tap at step 2 dismisses. Without autoNext the first tap
                // dismisses.
                if (mAutoNext && mStep < mTargets.size() - 1) {
                    mStep++;
                    showStep();
                } else {
                    dismiss();
                }
            }
        });
        // MATCH_PARENT inside the decor view covers the whole window, so the layer sits above the
        // activity's content.
        decor.addView(mGuideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStep = 0;
        showStep();
    }

    private void showStep() {
        // Drops the previous step's tips and holes before the current ones are added.
        mGuideView.removeAllViews();
        mGuideView.infos.clear();
        // With autoNext the range is the single target mStep; otherwise it spans every target.
        int from = mAutoNext ? mStep : 0;
        int to = mAutoNext ? mStep : mTargets.size() - 1;
        for (int i = from; i <= to; i++) {
            Target target = mTargets.get(i);
            ViewInfo info = viewInfo(target);
            mGuideView.infos.add(info);
            if (target.style != null) {
                // A view can have only one parent, so a decoView still attached from an earlier
                // step or show is detached before the style gets to add it; adding an attached
                // view throws IllegalStateException.
                if (target.style.decoView != null && target.style.decoView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) target.style.decoView.getParent()).removeView(target.style.decoView);
                }
                target.style.showDecorationOnScreen(info, mGuideView);
            }
        }
        mGuideView.invalidate();
    }

    /**
     * Offsets are taken relative to the guide view, because onDraw draws the holes in its
     * coordinates. Example: guide at window (0, 0) and a 200 x 80 px target at (40, 300) give the
     * hole 40, 300 to 240, 380.
     */
    private ViewInfo viewInfo(Target target) {
        int[] guideLocation = new int[2];
        int[] location = new int[2];
        mGuideView.getLocationInWindow(guideLocation);
        target.view.getLocationInWindow(location);
        ViewInfo info = new ViewInfo();
        info.offsetX = location[0] - guideLocation[0];
        info.offsetY = location[1] - guideLocation[1];
        info.width = target.view.getWidth();
        info.height = target.view.getHeight();
        info.lightType = target.lightType;
        info.radius = mRadius;
        return info;
    }

    private void dismiss() {
        // Detaches the layer from whatever parent holds it; the field is then nulled so no step
        // refers to the removed view.
        if (mGuideView != null && mGuideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mGuideView.getParent()).removeView(mGuideView);
        }
        mGuideView = null;
    }

    /**
     * The arguments of one addView call.
     */
    private static class Target {
        final View view;
        final LayoutStyle style;
        final LightType lightType;

        Target(View view, LayoutStyle style, LightType lightType) {
            this.view = view;
            this.style = style;
            this.lightType = lightType;
        }
    }

    /** The dimmed layer with its holes; the tips are its children. */
    private class GuideView extends FrameLayout {
        /**
         * Rebuilt by showStep for each step and read by onDraw; one entry per hole.
         */
        final List<ViewInfo> infos = new ArrayList<>();
        private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();

        GuideView(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; without this the mask would never be drawn.
            setWillNotDraw(false);
            // Being clickable, the layer consumes the touches that land on it, which keeps them
            // from the views beneath while the guide is up.
            setClickable(true);
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The mask goes into an offscreen layer so the CLEAR draws erase only that layer;
            // drawn straight on the window's canvas they would also wipe the content beneath.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            // The alpha goes into the top byte of an otherwise black colour: 180 gives 0xB4000000.
            mMaskPaint.setColor(Math.max(0, Math.min(255, mAlpha)) << 24);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
            for (ViewInfo info : infos) {
                mRect.set(info.offsetX, info.offsetY, info.offsetX + info.width, info.offsetY + info.height);
                LightType type = info.lightType == null ? LightType.Rectangle : info.lightType;
                switch (type) {
                    case Circle:
                        // The radius is half the longer side, so the circle reaches both ends of
                        // it: a 200 x 80 view gets radius 100, and its corners, about 108 px from
                        // the centre, stay just outside.
                        canvas.drawCircle(mRect.centerX(), mRect.centerY(),
                                Math.max(info.width, info.height) / 2f, mClearPaint);
                        break;
                    case Oval:
                        canvas.drawOval(mRect, mClearPaint);
                        break;
                    case RadiusRect:
                        // All RadiusRect holes share the single corner radius set by
                        // setRadiusRect.
                        canvas.drawRoundRect(mRect, info.radius, info.radius, mClearPaint);
                        break;
                    default:
                        canvas.drawRect(mRect, mClearPaint);
                        break;
                }
            }
            // Restoring composites the layer, holes included, onto the window.
            canvas.restoreToCount(layer);
            // The tips are children, drawn by dispatchDraw after onDraw, so they appear above the
            // mask.
            super.onDraw(canvas);
        }
    }
}
