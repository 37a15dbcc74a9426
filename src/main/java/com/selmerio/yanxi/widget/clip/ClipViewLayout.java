package com.selmerio.yanxi.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Picture clipper: shows a picture behind a square clip frame (centred, as wide as the view allows
 * less FRAME_MARGIN each side), dims what lies outside the frame, and lets the user move and pinch
 * the picture (unless setCanScale(false)); it can't be made smaller than the frame. clip() returns
 * what the frame holds as a CLIP_SIZE square bitmap.
 * <p>
 * The picture's placement (setMatrix / getCurrentMatrix) maps the picture, taken as FRAME_UNITS
 * wide (whatever size it was decoded at), into a frame of FRAME_UNITS x FRAME_UNITS, whatever the
 * size of the view, so one placement gives the same clip in every ClipViewLayout. setMatrix(matrix, true) makes the next picture use that placement;
 * setMatrix(matrix, false) (or none) makes it fill the frame, centred.
 */
public class ClipViewLayout extends FrameLayout {

    private static final float FRAME_UNITS = 1000f;
    private static final int CLIP_SIZE = 720;
    private static final int MAX_DECODE_SIZE = 2048;
    private static final float MAX_SCALE_FACTOR = 5f;

    private final ImageView mImageView;
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrame = new RectF();
    private final Matrix mMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;

    private Bitmap mBitmap;
    /** Units per bitmap pixel: the bitmap is FRAME_UNITS wide in placement units. */
    private float mPicScale = 1f;
    private Matrix mPendingMatrix;
    private boolean mKeepPendingMatrix;
    private boolean mCanScale = true;
    private boolean mImageVisible = true;
    private float mLastX;
    private float mLastY;
    private int mActivePointerCount;
    /** Counts pictures asked for, so a late-loading one doesn't replace a newer one. */
    private int mLoadCount;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMaskPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mBitmap == null || mFrame.width() <= 0) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                float current = scaleOf(mMatrix);
                float min = minScale();
                float target = Math.max(min, Math.min(current * factor, min * MAX_SCALE_FACTOR));
                factor = target / current;
                float px = (detector.getFocusX() - mFrame.left) * unitsPerPx();
                float py = (detector.getFocusY() - mFrame.top) * unitsPerPx();
                mMatrix.postScale(factor, factor, px, py);
                keepFrameCovered();
                updateDisplay();
                return true;
            }
        });
    }

    /** The placement for the next picture: kept as given when isEdit, else the picture is fitted. */
    public void setMatrix(Matrix matrix, boolean isEdit) {
        mPendingMatrix = matrix == null ? null : new Matrix(matrix);
        mKeepPendingMatrix = isEdit && matrix != null;
    }

    /** Shows the picture at this file path at once (decoded here, so clip() can follow directly). */
    public void setImage(String path) {
        Bitmap bitmap = decode(path);
        if (bitmap != null) {
            mLoadCount++;
            showBitmap(bitmap);
        } else {
            setImageSrc(path);
        }
    }

    /** Shows the picture at this path or URL once it has loaded. */
    public void setImageSrc(String path) {
        if (path == null) {
            return;
        }
        final Matrix pending = mPendingMatrix;
        final boolean keep = mKeepPendingMatrix;
        final int load = ++mLoadCount;
        Glide.with(getContext().getApplicationContext()).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (load != mLoadCount) {
                    return;
                }
                mPendingMatrix = pending;
                mKeepPendingMatrix = keep;
                showBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The current placement (a copy), to give back later to setMatrix(matrix, true). */
    public Matrix getCurrentMatrix() {
        return new Matrix(mMatrix);
    }

    /** What the frame holds, as a CLIP_SIZE square bitmap; null with no picture. */
    public Bitmap clip() {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(CLIP_SIZE, CLIP_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.BLACK);
        Matrix matrix = bitmapToFrame();
        matrix.postScale(CLIP_SIZE / FRAME_UNITS, CLIP_SIZE / FRAME_UNITS);
        canvas.drawBitmap(mBitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }

    public void setCanScale(boolean canScale) {
        mCanScale = canScale;
    }

    /** Shows or hides the picture and its frame. */
    public void setImageViewVisable(boolean visible) {
        mImageVisible = visible;
        mImageView.setVisibility(visible ? VISIBLE : INVISIBLE);
        invalidate();
    }

    private void showBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mPicScale = FRAME_UNITS / bitmap.getWidth();
        if (mKeepPendingMatrix && mPendingMatrix != null) {
            mMatrix.set(mPendingMatrix);
        } else {
            fit();
        }
        mPendingMatrix = null;
        mKeepPendingMatrix = false;
        mImageView.setImageBitmap(bitmap);
        updateDisplay();
    }

    /** Fills the frame with the picture (centre crop). */
    private void fit() {
        mMatrix.reset();
        if (mBitmap == null) {
            return;
        }
        float scale = minScale();
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((FRAME_UNITS - FRAME_UNITS * scale) / 2f,
                (FRAME_UNITS - pictureHeight() * scale) / 2f);
    }

    /** The picture's height in placement units (its width is FRAME_UNITS). */
    private float pictureHeight() {
        return mBitmap.getHeight() * mPicScale;
    }

    private float minScale() {
        return Math.max(1f, FRAME_UNITS / pictureHeight());
    }

    /** Bitmap pixels to frame units. */
    private Matrix bitmapToFrame() {
        Matrix matrix = new Matrix();
        matrix.setScale(mPicScale, mPicScale);
        matrix.postConcat(mMatrix);
        return matrix;
    }

    private static float scaleOf(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** Moves the picture back so that it covers the whole frame. */
    private void keepFrameCovered() {
        RectF rect = new RectF(0, 0, FRAME_UNITS, pictureHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.left > 0) dx = -rect.left;
        else if (rect.right < FRAME_UNITS) dx = FRAME_UNITS - rect.right;
        if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < FRAME_UNITS) dy = FRAME_UNITS - rect.bottom;
        mMatrix.postTranslate(dx, dy);
    }

    private float unitsPerPx() {
        return mFrame.width() <= 0 ? 1f : FRAME_UNITS / mFrame.width();
    }

    private void updateDisplay() {
        mDisplayMatrix.set(bitmapToFrame());
        if (mFrame.width() > 0) {
            float scale = mFrame.width() / FRAME_UNITS;
            mDisplayMatrix.postScale(scale, scale);
            mDisplayMatrix.postTranslate(mFrame.left, mFrame.top);
        }
        mImageView.setImageMatrix(mDisplayMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = Math.min(w, h) * 0.05f;
        float side = Math.max(0, Math.min(w, h) - 2 * margin);
        mFrame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        updateDisplay();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mImageVisible || mFrame.width() <= 0) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mMaskPaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mMaskPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mCanScale && mBitmap != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanScale || mBitmap == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != mActivePointerCount) {
            mActivePointerCount = count;
            mLastX = x;
            mLastY = y;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mMatrix.postTranslate((x - mLastX) * unitsPerPx(), (y - mLastY) * unitsPerPx());
                keepFrameCovered();
                updateDisplay();
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private static Bitmap decode(String path) {
        if (path == null || !new java.io.File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= MAX_DECODE_SIZE || options.outHeight / (sample * 2) >= MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (java.io.IOException ignored) {
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix rotate = new Matrix();
        rotate.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
    }
}
