/*
 * Builds a row of tabs from ITabEntity data and marks the selected one with its text color, its
 * icon and a bar drawn under it. setTabData replaces the views and keeps tabEntities and the
 * container's children in step by index, which updateTabStyles and onDraw rely on. currentTab is
 * the one shared state: taps change it through setCurrentTab, and then the listener is told.
 */
package com.selmerio.yanxi.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.tablayout.listener.ITabEntity;
import com.selmerio.yanxi.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width text tabs with a line under the selected one. Its first child is the
 * container of the tab views; each tab holds its title in a TextView with id tv_tab_title.
 * Tapping a tab selects it and tells the OnTabSelectListener.
 */
public class TabLayout extends FrameLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");
    private static final int INDICATOR_COLOR = Color.parseColor("#FF6A8A");

    private final LinearLayout tabsContainer;
    private final ArrayList<ITabEntity> tabEntities = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTab = 0;
    private OnTabSelectListener listener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this a FrameLayout skips onDraw, and the indicator bar would never appear.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    public void setTabData(List<ITabEntity> tabEntities) {
        this.tabEntities.clear();
        // The list passed in is copied, so later changes to the caller's list do not reach the
        // tabs.
        this.tabEntities.addAll(tabEntities);
        tabsContainer.removeAllViews();
        for (int i = 0; i < this.tabEntities.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setId(R.id.tv_tab_title);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setText(this.tabEntities.get(i).getTabTitle());
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab already selected is reported as a reselect without changing
                    // anything.
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The selection is kept across new data if it still fits, and falls back to the first tab
        // otherwise.
        if (currentTab >= this.tabEntities.size()) currentTab = 0;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * The index is not checked here and the listener is not told; onDraw skips the bar for an
     * index out of range.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
        invalidate();
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = tabsContainer.getChildAt(i).findViewById(R.id.tv_tab_title);
            boolean selected = i == currentTab;
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            ITabEntity entity = tabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // The icon sits above the text, and an icon of 0 removes any drawable, so tabs without
            // icons show text only.
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) return;
        View tab = tabsContainer.getChildAt(currentTab);
        TextView title = tab.findViewById(R.id.tv_tab_title);
        float density = getResources().getDisplayMetrics().density;
        // The bar is half as wide as the title but at least 16dp: a 120px title at density 2 gives
        // max(60, 32) = 60px, centred on the tab.
        float width = Math.max(title.getWidth() / 2f, 16 * density);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        // The bar is 2dp tall and sits 2dp above the bottom edge.
        float bottom = getHeight() - 2 * density;
        canvas.drawRect(center - width / 2, bottom - 2 * density, center + width / 2, bottom, indicatorPaint);
    }
}
