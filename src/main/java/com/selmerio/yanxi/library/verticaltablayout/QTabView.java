/*
 * Builds a tab entirely in code: a centred vertical LinearLayout with an icon TextView above a
 * title TextView, plus a red badge TextView laid over the top end, all inside this view with 12 dp
 * padding. setTitle keeps the TabTitle so that setChecked can later switch the title between its
 * two colours. setIcon, setBadge and setBackground each change only their own view and return
 * this.
 */
package com.selmerio.yanxi.library.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A tab of VerticalTabLayout: an optional icon (TabIcon) above its title (TabTitle), a badge
 * number at its top right (hidden at 0), and a background colour given as a colour resource.
 */
public class QTabView extends TabView {

    private final Context mContext;
    private final LinearLayout mContainer;
    private final TextView mIconView;
    private final TextView mTitleView;
    private final TextView mBadgeView;
    /**
     * Starts false. setChecked compares against it, so the title colour changes only on a real
     * switch.
     */
    private boolean mChecked;
    /**
     * Null until setTitle; while it is null, a change of checked state changes no colour.
     */
    private TabTitle mTitle;

    public QTabView(Context context) {
        super(context);
        mContext = context;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setGravity(Gravity.CENTER);
        mIconView = new TextView(context);
        mIconView.setVisibility(GONE);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mContainer.addView(mIconView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mContainer.addView(mTitleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mBadgeView = new TextView(context);
        mBadgeView.setTextColor(Color.WHITE);
        mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadgeView.setBackgroundColor(Color.RED);
        mBadgeView.setVisibility(GONE);
        addView(mBadgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // 12 dp in pixels, for example 36 px at density 3.0; the cast drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /** Shows the title's text in its size and (first) colour. */
    public QTabView setTitle(TabTitle title) {
        mTitle = title;
        if (title != null) {
            mTitleView.setText(title.mContent);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.mTextSize);
            // A new tab is unchecked but shows mColor. mColorNormal appears only after the tab has
            // been checked and then unchecked.
            mTitleView.setTextColor(title.mColor);
        }
        return this;
    }

    /** Shows the icon above the title; null removes it. */
    public QTabView setIcon(TabIcon icon) {
        // A resource id of 0 is handled like a missing icon.
        if (icon == null || icon.mIconRes == 0) {
            mIconView.setVisibility(GONE);
        } else {
            // The drawable goes in the top compound slot at its intrinsic size; this TextView is
            // never given text.
            Drawable drawable = ContextCompat.getDrawable(mContext, icon.mIconRes);
            mIconView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            mIconView.setVisibility(VISIBLE);
        }
        return this;
    }

    /** Sets the background to the colour resource colorRes. */
    public QTabView setBackground(int colorRes) {
        // Taking an int makes this an overload of View.setBackground(Drawable), not an override.
        // The id is resolved to a colour with ContextCompat.
        setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    @Override
    public QTabView setBadge(int badge) {
        if (badge > 0) {
            // Example: 5 shows "5" and 100 shows "99+"; 0 or a negative count hides the badge.
            mBadgeView.setText(badge > 99 ? "99+" : String.valueOf(badge));
            mBadgeView.setVisibility(VISIBLE);
        } else {
            mBadgeView.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        // The selected state and the drawable refresh run on every call, so state-list backgrounds
        // follow even when the colour is left alone.
        if (mChecked != checked && mTitle != null) {
            mTitleView.setTextColor(checked ? mTitle.mColor : mTitle.mColorNormal);
        }
        mChecked = checked;
        setSelected(checked);
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /** A tab's icon: a drawable resource. */
    public static class TabIcon {
        /**
         * A value of 0 makes setIcon hide the icon view.
         */
        private final int mIconRes;

        public TabIcon(int iconRes) {
            mIconRes = iconRes;
        }
    }

    /**
     * A tab's title: its text, size in sp (default 14), the colour it is shown in, and the colour
     * it turns to when its tab is unchecked.
     */
    public static class TabTitle {
        private final String mContent;
        private final int mTextSize;
        private final int mColor;
        private final int mColorNormal;

        /**
         * Private, so a TabTitle comes only from Builder.build(), which copies the builder's
         * current values.
         */
        private TabTitle(Builder builder) {
            mContent = builder.mContent;
            mTextSize = builder.mTextSize;
            mColor = builder.mColor;
            mColorNormal = builder.mColorNormal;
        }

        public static class Builder {
            /**
             * The defaults are empty text, 14 sp and opaque black for both colours, so without
             * setTextColor, checking a tab shows no colour change.
             */
            private String mContent = "";
            private int mTextSize = 14;
            private int mColor = 0xFF000000;
            private int mColorNormal = 0xFF000000;

            public Builder(Context context) {
            }

            public Builder setContent(String content) {
                // null becomes an empty string, so the title view is never given null.
                mContent = content == null ? "" : content;
                return this;
            }

            public Builder setTextSize(int textSize) {
                mTextSize = textSize;
                return this;
            }

            /**
             * color is shown at first and when the tab is checked; colorNormal is shown after
             * setChecked(false).
             */
            public Builder setTextColor(int color, int colorNormal) {
                mColor = color;
                mColorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
