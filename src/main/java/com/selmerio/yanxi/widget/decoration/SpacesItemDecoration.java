/*
 * Reserves the same gap to the right of and below every item through getItemOffsets and, unless
 * the colour is transparent, paints those gaps in onDraw beneath the items.
 */
package com.selmerio.yanxi.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps after each list item: horizontal px to its right, vertical px below it, painted in color
 * (transparent by default).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;
    private final Paint paint = new Paint();

    public SpacesItemDecoration(int horizontal, int vertical) {
        this(horizontal, vertical, Color.TRANSPARENT);
    }

    public SpacesItemDecoration(int horizontal, int vertical, int color) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last item in a row or column gets its gap too, so the list ends with one.
        outRect.set(0, 0, horizontal, vertical);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Transparent gaps need no drawing, so the walk over the children is skipped.
        if (paint.getColor() == Color.TRANSPARENT) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical > 0) {
                // The bottom strip runs on by horizontal px to fill the corner where both gaps
                // meet, so no unpainted square shows.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + horizontal, child.getBottom() + vertical, paint);
            }
            if (horizontal > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontal, child.getBottom(), paint);
            }
        }
    }
}
