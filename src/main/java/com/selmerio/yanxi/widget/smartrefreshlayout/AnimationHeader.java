/*
 * Shows SmartRefreshLayout's pull state as a wheel and a line of Chinese text. While the user
 * drags, onMoving turns the wheel with the pull. When refreshing starts, onStartAnimator shows the
 * spinning wheel. onStateChanged sets the text for pull, release and refreshing. onFinish hides
 * the wheel, shows the result text and tells the layout how long to keep it.
 */
package com.selmerio.yanxi.widget.smartrefreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The app's pull-to-refresh header: a spinning wheel that turns while refreshing, with a line of
 * text that follows the state (pull, release, refreshing, done).
 */
public class AnimationHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progress;
    private final TextView title;

    public AnimationHeader(Context context) {
        this(context, null);
    }

    public AnimationHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // A fixed 60dp height serves as both the minimum height and the layout height. The dp
        // helper truncates its result, so 24dp at a density of 2.75 gives 66 pixels.
        int height = dp(60);
        setMinimumHeight(height);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        // The wheel stays hidden until the pull has actually started.
        progress.setVisibility(View.INVISIBLE);
        addView(progress, new LayoutParams(dp(24), dp(24)));
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#999999"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setText("下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(title, lp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the content as it is pulled, rather than stay
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only a finger drag turns the wheel, and the rotation follows the pull percent: half the
        // header height gives 180 degrees and a full height 360. Moves the layout makes after
        // release leave the wheel as it is.
        if (isDragging) {
            progress.setVisibility(percent > 0 ? View.VISIBLE : View.INVISIBLE);
            progress.setRotation(360f * percent);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Because the bar is indeterminate, it spins by itself from here until onFinish hides it.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progress.setVisibility(View.INVISIBLE);
        title.setText(success ? "刷新完成" : "刷新失败");
        // The layout keeps the header open showing the result text for this many milliseconds
        // before it closes it.
        return 300;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                title.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                title.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                title.setText("正在刷新...");
                break;
            // Any other state leaves the text as it was, so the finish text stays while the header
            // closes.
            default:
                break;
        }
    }
}
