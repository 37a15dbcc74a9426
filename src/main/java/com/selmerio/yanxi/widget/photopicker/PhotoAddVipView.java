/*
 * Draws a VIP badge, loaded by Glide, over the bottom-right corner of the normal image.
 * setIsAddVipTag decides whether a badge is shown and starts the load. loadingIcon records the
 * icon last asked for, so a load that finishes after another icon was requested is dropped.
 */
package com.selmerio.yanxi.widget.photopicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A user's avatar with the VIP badge: when the user's v_type is above 0 the badge picture at
 * v_type_icon is drawn at the bottom right, on a round backing of bgColor (BGRESID_NONE: none,
 * the default white).
 */
public class PhotoAddVipView extends AppCompatImageView {

    /** No backing behind the badge. */
    public static final int BGRESID_NONE = 0;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable vipDrawable;
    private boolean showVip = false;
    private int bgColor = Color.WHITE;
    private String loadingIcon;

    public PhotoAddVipView(Context context) {
        super(context);
    }

    public PhotoAddVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoAddVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsAddVipTag(int vType, String vTypeIcon) {
        setIsAddVipTag(vType, vTypeIcon, Color.WHITE);
    }

    public void setIsAddVipTag(int vType, String vTypeIcon, int bgColor) {
        this.bgColor = bgColor;
        // The badge needs both a positive vType and a non-empty icon.
        this.showVip = vType > 0 && !TextUtils.isEmpty(vTypeIcon);
        if (!showVip) {
            vipDrawable = null;
            loadingIcon = null;
            invalidate();
            return;
        }
        // When the same icon is already loaded, the view is only redrawn and no second request is
        // made.
        if (vTypeIcon.equals(loadingIcon) && vipDrawable != null) {
            invalidate();
            return;
        }
        loadingIcon = vTypeIcon;
        // The old badge is dropped at once so it is not shown while the new one loads.
        vipDrawable = null;
        final String icon = vTypeIcon;
        // Loading with the application context means the request is not bound to an activity's
        // lifecycle.
        Glide.with(getContext().getApplicationContext()).load(icon).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (icon.equals(loadingIcon)) {
                    vipDrawable = resource;
                    invalidate();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showVip || vipDrawable == null) return;
        // The badge side is 30% of the shorter side: a 100 x 80 view gets 24 px, with bounds 76,
        // 56 to 100, 80.
        int size = Math.min(getWidth(), getHeight()) * 3 / 10;
        int right = getWidth();
        int bottom = getHeight();
        if (bgColor != BGRESID_NONE) {
            bgPaint.setColor(bgColor);
            // The backing circle's radius is 2 px more than half the badge side, leaving a 2 px
            // rim: radius 14, centred at (88, 68) in that example.
            canvas.drawCircle(right - size / 2f, bottom - size / 2f, size / 2f + 2, bgPaint);
        }
        vipDrawable.setBounds(right - size, bottom - size, right, bottom);
        vipDrawable.draw(canvas);
    }
}
