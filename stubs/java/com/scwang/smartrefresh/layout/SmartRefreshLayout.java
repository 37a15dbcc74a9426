// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no registry
// serves: a ViewGroup around one content view. Pulling the content down past the header's height (or
// autoRefresh) opens the header and calls the OnRefreshListener; pulling it up at its end, or scrolling a
// RecyclerView content to its end, calls the OnLoadMoreListener; finishRefresh / finishLoadMore close them.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Stands in for the library's pull-to-refresh layout with a plain ViewGroup that moves its one
 * content view by a single offset, positive to open the header above it and negative to open the
 * footer below it. Touches drive the state, and the close animations reset it to None. Unlike the
 * library, the footer is always a fixed TextView with built-in text, and no RefreshFooter can be
 * set. The layout also takes no part in nested scrolling, which the library supports. Pulls are
 * caught only through onInterceptTouchEvent and onTouchEvent, and load-more on scroll is caught
 * only for a RecyclerView.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int ANIM_DURATION = 250;
    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private RefreshHeader mHeader;
    private TextView mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mHeaderInitialized;
    private boolean mAddingHeader;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private float mDragStartY;
    private boolean mDragging;
    private RecyclerView mScrollListened;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            notifyStateChanged(state);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public RefreshKernel animSpinner(int endSpinner) {
            SmartRefreshLayout.this.animSpinner(endSpinner, (Runnable) null);
            return this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor) {
            internal.getView().setBackgroundColor(backgroundColor);
            return this;
        }

        @Override
        public RefreshKernel requestRemeasureHeightFor(RefreshInternal internal) {
            mHeaderInitialized = false;
            requestLayout();
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterHeight = dp(60);
        // The footer is built here once and never replaced; the library takes a RefreshFooter view
        // in its place, through setRefreshFooter or XML, and this stub has no such path.
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(Color.DKGRAY);
        mFooter.setText("上拉加载更多");
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        setRefreshHeader(new SimpleHeader(context));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RefreshHeader xmlHeader = null;
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mFooter || child == mHeader.getView()) {
                continue;
            }
            if (child instanceof RefreshHeader && xmlHeader == null) {
                xmlHeader = (RefreshHeader) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (xmlHeader != null) {
            setRefreshHeader(xmlHeader);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && child != mFooter && !mAddingHeader && !(child instanceof RefreshHeader)) {
            mContent = child;
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int measuredHeight = height;
        if (mContent != null && mContent.getVisibility() != GONE) {
            LayoutParams lp = mContent.getLayoutParams();
            int heightSpec;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (lp != null && lp.height >= 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp != null && lp.height == LayoutParams.WRAP_CONTENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            }
            mContent.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                measuredHeight = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    measuredHeight = Math.min(measuredHeight, height);
                }
            }
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            LayoutParams lp = header.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
            int headerHeight = header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : dp(100);
            if (!mHeaderInitialized || headerHeight != mHeaderHeight) {
                mHeaderHeight = headerHeight;
                mHeaderInitialized = true;
                mHeader.onInitialized(mKernel, mHeaderHeight, maxDragHeight());
            }
        }
        mFooter.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, measuredHeight);
    }

    private int maxDragHeight() {
        return (int) (mHeaderHeight * 2.5f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = b - t;
        if (mContent != null && mContent.getVisibility() != GONE) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - mHeaderHeight, left + header.getMeasuredWidth(), top);
        }
        int bottom = height - getPaddingBottom();
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooterHeight);
        applySpinner();
        listenContentScroll();
    }

    private void applySpinner() {
        if (mContent != null) {
            mContent.setTranslationY(mSpinner);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(mSpinner, 0));
            mHeader.getView().setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
        }
        mFooter.setTranslationY(Math.min(mSpinner, 0));
        mFooter.setVisibility(mSpinner < 0 ? VISIBLE : INVISIBLE);
    }

    // ---- scroll target ----

    /** The view whose scrolling decides whether the content is at its top or end. */
    private View scrollTarget() {
        if (mContent == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof NestedScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return mContent;
    }

    private void listenContentScroll() {
        View target = scrollTarget();
        if (target instanceof RecyclerView && target != mScrollListened) {
            if (mScrollListened != null) {
                mScrollListened.removeOnScrollListener(mScrollListener);
            }
            mScrollListened = (RecyclerView) target;
            mScrollListened.addOnScrollListener(mScrollListener);
        }
    }

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                startLoading();
            }
        }
    };

    private boolean canRefresh() {
        return mEnableRefresh && mState == RefreshState.None;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev);
            default:
                return mDragging;
        }
    }

    private boolean startDragIfPulled(MotionEvent ev) {
        if (mDragging) {
            return true;
        }
        float dx = ev.getX() - mTouchX;
        float dy = ev.getY() - mTouchY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        View target = scrollTarget();
        if (dy > 0 && canRefresh() && (target == null || !target.canScrollVertically(-1))) {
            mDragging = true;
            mDragStartY = mTouchY + mTouchSlop;
        } else if (dy < 0 && canLoadMore() && (target == null || !target.canScrollVertically(1))) {
            mDragging = true;
            mDragStartY = mTouchY - mTouchSlop;
        }
        if (mDragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!startDragIfPulled(ev)) {
                    return true;
                }
                int offset = (int) ((ev.getY() - mDragStartY) * DRAG_RATE);
                if (mState == RefreshState.None || mState.isDragging) {
                    if (offset > 0 && mEnableRefresh) {
                        offset = Math.min(offset, maxDragHeight());
                        notifyStateChanged(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                        moveSpinner(offset, true);
                    } else if (offset < 0 && mEnableLoadMore && !mNoMoreData) {
                        offset = Math.max(offset, -mFooterHeight * 2);
                        notifyStateChanged(-offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                        moveSpinner(offset, true);
                    } else {
                        moveSpinner(0, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoading();
        } else if (mState == RefreshState.PullDownToRefresh) {
            notifyStateChanged(RefreshState.PullDownCanceled);
            animSpinner(0, RefreshState.None);
        } else if (mState == RefreshState.PullUpToLoad) {
            notifyStateChanged(RefreshState.PullUpCanceled);
            animSpinner(0, RefreshState.None);
        } else if (mSpinner != 0 && !mState.isOpening) {
            animSpinner(0, RefreshState.None);
        }
    }

    // ---- states ----

    private void startRefreshing() {
        notifyStateChanged(RefreshState.RefreshReleased);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, maxDragHeight());
        }
        animSpinner(mHeaderHeight, new Runnable() {
            @Override
            public void run() {
                notifyStateChanged(RefreshState.Refreshing);
                if (mHeader != null) {
                    mHeader.onStartAnimator(SmartRefreshLayout.this, mHeaderHeight, maxDragHeight());
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoading() {
        notifyStateChanged(RefreshState.LoadReleased);
        mFooter.setText("正在加载...");
        animSpinner(-mFooterHeight, new Runnable() {
            @Override
            public void run() {
                notifyStateChanged(RefreshState.Loading);
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, oldState, state);
        }
        if (state == RefreshState.PullUpToLoad) {
            mFooter.setText("上拉加载更多");
        } else if (state == RefreshState.ReleaseToLoad) {
            mFooter.setText("释放立即加载");
        }
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        applySpinner();
        if (mHeader != null && spinner >= 0 && mHeaderHeight > 0) {
            mHeader.onMoving(isDragging, spinner * 1f / mHeaderHeight, spinner, mHeaderHeight, maxDragHeight());
        }
    }

    private void animSpinner(int endSpinner, final RefreshState endState) {
        animSpinner(endSpinner, new Runnable() {
            @Override
            public void run() {
                if (endState != null) {
                    notifyStateChanged(endState);
                }
            }
        });
    }

    private void animSpinner(int endSpinner, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == endSpinner) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    // ---- RefreshLayout ----

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderInitialized = false;
        View view = header.getView();
        LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mAddingHeader = true;
        addView(view, lp);
        mAddingHeader = false;
        applySpinner();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                notifyStateChanged(RefreshState.RefreshFinish);
                int stay = mHeader != null ? mHeader.onFinish(SmartRefreshLayout.this, success) : 0;
                Runnable close = new Runnable() {
                    @Override
                    public void run() {
                        animSpinner(0, RefreshState.None);
                    }
                };
                if (stay > 0) {
                    postDelayed(close, stay);
                } else {
                    close.run();
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    mNoMoreData = true;
                }
                if (mState != RefreshState.Loading && mState != RefreshState.LoadReleased) {
                    return;
                }
                notifyStateChanged(RefreshState.LoadFinish);
                mFooter.setText(noMoreData ? "没有更多数据了" : success ? "加载完成" : "加载失败");
                animSpinner(0, RefreshState.None);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!canRefresh()) {
            return false;
        }
        notifyStateChanged(RefreshState.PullDownToRefresh);
        startRefreshing();
        return true;
    }

    /** The header used when none is set: a line of text that follows the state. */
    private static final class SimpleHeader extends TextView implements RefreshHeader {

        SimpleHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.DKGRAY);
            setText("下拉可以刷新");
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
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
        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            setText(success ? "刷新完成" : "刷新失败");
            return 0;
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
                    setText("下拉可以刷新");
                    break;
                case ReleaseToRefresh:
                    setText("释放立即刷新");
                    break;
                case Refreshing:
                case RefreshReleased:
                    setText("正在刷新...");
                    break;
                default:
                    break;
            }
        }
    }
}
