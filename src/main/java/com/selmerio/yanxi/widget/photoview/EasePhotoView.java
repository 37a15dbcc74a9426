/*
 * Zooms a picture by pinching, between 1x and 4x its fitted size, around the fingers. The detector
 * turns each pinch step into a factor, and onScale clamps the running scale and puts only the
 * allowed part of that factor into the matrix. Going back to 1x hands layout back to FIT_CENTER.
 */
package com.selmerio.yanxi.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView for looking at one big picture: it fits the picture and can be pinched to zoom
 * (1x to 4x).
 */
public class EasePhotoView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public EasePhotoView(Context context) {
        this(context, null);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamping first and dividing after keeps scale in range: at 3.5 with a factor of
                // 1.5 the product 5.25 clamps to 4, so the matrix gets only 4 / 3.5, about 1.14.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                if (scale == 1f) {
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    if (getScaleType() != ScaleType.MATRIX) {
                        // Copying the fitted matrix makes the zoom start from the picture as
                        // FIT_CENTER placed it.
                        matrix.set(getImageMatrix());
                        setScaleType(ScaleType.MATRIX);
                    }
                    matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        super.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }
}
