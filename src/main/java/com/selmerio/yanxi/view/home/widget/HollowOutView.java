/*
 * Dims the area it covers and cuts rounded clear holes for guide shapes, then draws each shape's
 * outline and bitmap and finally the child views. The shapes pass through addGuideDrawInfo into
 * mShapes, and each added shape or setBound change invalidates the view so onDraw repaints from
 * that list. onDraw makes two passes over mShapes. The mask and the holes are drawn in an
 * offscreen layer, and the outlines and bitmaps are drawn after that layer is merged. One RectF is
 * reused by both passes.
 */
package com.selmerio.yanxi.view.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide overlay: dims everything it covers and cuts a clear rounded rectangle (a "hollow") at each
 * added RectHollowedShapeInfo, drawing that shape's bitmap beside it. The shape's edges are in this
 * view's coordinates: left/top, and width/height taken as the right and bottom edges. With
 * setBound(true) each hollow also gets a white outline of the shape's stroke width.
 */
public class HollowOutView extends FrameLayout {

    /**
     * Black with alpha 0xB3 out of 0xFF, so the content under the mask stays faintly visible.
     */
    private static final int MASK_COLOR = 0xB3000000;

    /**
     * Drawn in insertion order. This class only ever adds to the list.
     */
    private final List<RectHollowedShapeInfo> mShapes = new ArrayList<>();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Scratch rectangle refilled for each shape, so onDraw allocates nothing per frame.
     */
    private final RectF mRect = new RectF();
    private boolean mBound = true;

    public HollowOutView(Context context) {
        this(context, null);
    }

    public HollowOutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HollowOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default when it has no background. Without this call the
        // mask would never be painted.
        setWillNotDraw(false);
        mMaskPaint.setColor(MASK_COLOR);
        // CLEAR makes the pixels it covers fully transparent, which is what opens each hole in the
        // mask.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.WHITE);
    }

    /** Whether each hollow is outlined. */
    public void setBound(boolean bound) {
        mBound = bound;
        invalidate();
    }

    public void addGuideDrawInfo(RectHollowedShapeInfo info) {
        mShapes.add(info);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask and the CLEAR shapes are drawn into this layer. CLEAR then erases only the
        // mask, not pixels already drawn beneath this view in the same canvas, and the layer is
        // merged back at restoreToCount.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
        for (RectHollowedShapeInfo shape : mShapes) {
            // RectF.set takes left, top, right, bottom. For example, left 20, top 40, width 120
            // and height 90 give a hole 100 wide and 50 tall.
            mRect.set(shape.left, shape.top, shape.width, shape.height);
            canvas.drawRoundRect(mRect, shape.round, shape.round, mClearPaint);
        }
        // The layer must be merged before the second pass, or the outlines would land in the layer
        // and could be erased by later clears.
        canvas.restoreToCount(layer);
        for (RectHollowedShapeInfo shape : mShapes) {
            // A STROKE paint is centred on the edge, so half of the outline falls inside the hole.
            if (mBound && shape.strokeWidth > 0) {
                mStrokePaint.setStrokeWidth(shape.strokeWidth);
                mRect.set(shape.left, shape.top, shape.width, shape.height);
                canvas.drawRoundRect(mRect, shape.round, shape.round, mStrokePaint);
            }
            // Drawing a recycled bitmap throws, so a recycled or absent bitmap is skipped.
            if (shape.bitmap != null && !shape.bitmap.isRecycled()) {
                canvas.drawBitmap(shape.bitmap, shape.widthBitmap, shape.heightBitmap, mBitmapPaint);
            }
        }
        // Children are drawn after onDraw, so they appear above the mask and the holes.
        super.onDraw(canvas);
    }

    /**
     * One rectangular hollow: its edges (width and height are the right and bottom edges), corner
     * radius, outline width, and a bitmap drawn with its top-left corner at (widthBitmap,
     * heightBitmap).
     */
    public static class RectHollowedShapeInfo {
        private int left;
        private int top;
        private int width;
        private int height;
        private int strokeWidth;
        private int round;
        private Bitmap bitmap;
        private int widthBitmap;
        private int heightBitmap;

        public int getLeft() {
            return left;
        }

        /**
         * The four edge setters return this and can be chained. The other setters return nothing
         * and must be called separately.
         */
        public RectHollowedShapeInfo setLeft(int left) {
            this.left = left;
            return this;
        }

        public int getTop() {
            return top;
        }

        public RectHollowedShapeInfo setTop(int top) {
            this.top = top;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public RectHollowedShapeInfo setWidth(int width) {
            this.width = width;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public RectHollowedShapeInfo setHeight(int height) {
            this.height = height;
            return this;
        }

        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        public void setRound(int round) {
            this.round = round;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setWidthBitmap(int widthBitmap) {
            this.widthBitmap = widthBitmap;
        }

        public void setHeightBitmap(int heightBitmap) {
            this.heightBitmap = heightBitmap;
        }
    }
}
