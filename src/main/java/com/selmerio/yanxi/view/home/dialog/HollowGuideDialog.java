/*
 * Shows a full-screen guide dialog that covers the screen except for a rounded hollow rectangle
 * over a target region, with a subclass-supplied bitmap placed next to it. showGuild stores the
 * hole's edges and shows the dialog. onCreate, which runs on the first show, then builds the
 * HollowOutView shape from those edges and from the subclass's getBitmap, getRight and getBottom
 * results. Any touch release dismisses the dialog and moves GuideQueen on to the next prompt,
 * after first calling the hollow listener if the release landed near the hole.
 */
package com.selmerio.yanxi.view.home.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.view.home.widget.HollowOutView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class HollowGuideDialog extends Dialog {

    private int bottom;
    private int left;
    private int right;
    private int top;
    private Activity activity;
    private View.OnClickListener listener;

    public HollowGuideDialog(@NonNull Context context) {
        super(context, R.style.dialogNoBackgroundStyleWithNoAnim);
        // The context must be an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hollow_guide);
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            window.getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        //绘制的组件参数
        HollowOutView root = findViewById(com.zaltatro.djy.R.id.root);
        Bitmap bitmap = getBitmap();
        // The stored bottom and right edges go into the height and width fields. The touch test
        // below reads them back as edge coordinates.
        HollowOutView.RectHollowedShapeInfo rect = new HollowOutView.RectHollowedShapeInfo().
                setHeight(bottom).
                setWidth(right).
                setLeft(left).
                setTop(top);
        rect.setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 2));
        rect.setRound(getRadius(right, bottom, top, left));
        rect.setBitmap(bitmap);
        // The subclass places the bitmap using the hole's edges together with the bitmap's own
        // size.
        rect.setHeightBitmap(getBottom(right, bottom, top, left, bitmap.getHeight()));
        rect.setWidthBitmap(getRight(right, bottom, top, left, bitmap.getWidth()));
        root.setBound(false);
        //设置组件参数
        root.addGuideDrawInfo(rect);
        root.setVisibility(View.VISIBLE);
        // The 50dp margin widens the tap area around the hole.
        int h = AutoSizeUtils.dp2px(getContext(), 50);
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            int x = (int) event.getRawX();
                            int y = (int) event.getRawY();
                            // The hit area is strictly right of the hole's left edge and left of
                            // right + h, and between top - h and bottom + h. For example, with
                            // left 100, right 300, top 400, bottom 500 and h = 150 px, it accepts
                            // x from 101 to 449 and y from 251 to 649, in raw screen coordinates.
                            if (x > rect.getLeft() && x < rect.getWidth() + h
                                    && y > rect.getTop() - h && y < rect.getHeight() + h) {
                                if (listener != null) {
                                    listener.onClick(null);
                                }
                            }

                            // The dialog closes on every release, inside the hole or not, and
                            // next() keeps the guide queue moving.
                            dismiss();
                            GuideQueen.next();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every touch is consumed, so nothing reaches views behind the dialog.
                return true;
            }
        });
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void showGuild(int right, int bottom, int top, int left) {
        this.right = right;
        this.bottom = bottom;
        this.left = left;
        this.top = top;
        // The dialog is not shown for a finishing activity, but the bounds are still stored.
        if (activity != null && !activity.isFinishing()) {
            super.show();
        }
    }


    /**
     * Turns a view's screen position into hole edges. For a view at screen (50, 200) with hit rect
     * 0..100 by 0..40 and offset 10: top is 190, left 60, right 100 + 60 - 0 - 10 = 150, bottom 40
     * + 190 - 0 + 10 = 240. So the top edge moves up by the offset and the left edge moves in by
     * it.
     */
    public void showGuild(View view, int offset) {
        Rect rect = new Rect();
        int[] xy = new int[2];
        view.getHitRect(rect);
        view.getLocationOnScreen(xy);
        int top = xy[1] - offset;
        int left = xy[0] + offset;
        int right = Math.abs(rect.right) + left - Math.abs(rect.left) - offset;
        int bottom = Math.abs(rect.bottom) + top - Math.abs(rect.top) + offset;
        showGuild(right, bottom, top, left);
    }

    public void setOnClickHollowListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The default radius is 6dp whatever the bounds; subclasses may override it.
     */
    protected int getRadius(int right, int bottom, int top, int left) {
        return AutoSizeUtils.dp2px(getContext(), 6);
    }

    protected abstract int getRight(int right, int bottom, int top, int left, int width);

    protected abstract int getBottom(int right, int bottom, int top, int left, int height);

    protected abstract Bitmap getBitmap();
}
