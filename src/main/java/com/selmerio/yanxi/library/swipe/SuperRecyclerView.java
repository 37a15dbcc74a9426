/*
 * Wraps a RecyclerView, an inflated empty view and a progress bar in a single FrameLayout, all
 * built in code. Every adapter change reaches update() through mDataObserver. update() picks
 * between the empty view and the list and clears the loading-more flag, while the scroll listener
 * sets that flag and calls onMoreAsked. So a pending request ends either when the adapter changes
 * or when hideMoreProgress runs, and no new request is made until then.
 */
package com.selmerio.yanxi.library.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;

/**
 * A RecyclerView inside a SwipeRefreshLayout (pull to refresh), with an empty view
 * (R.layout.layout_empty_view) shown instead of the list while the adapter has no items, and a
 * "more" progress bar at the bottom. With setupMoreListener, scrolling to within max items of the
 * end asks the OnMoreListener for more (once, until hideMoreProgress) and shows that progress bar.
 */
public class SuperRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mSwipeToRefresh;
    private final RecyclerView mRecycler;
    private final View mEmptyView;
    private final ProgressBar mMoreProgressView;

    private OnMoreListener mOnMoreListener;
    /**
     * The distance from the end, in items, that triggers a request. It is 10 until
     * setupMoreListener replaces it.
     */
    private int mItemLeftToLoadMore = 10;
    /**
     * Set when onMoreAsked is called and cleared by update() or hideMoreProgress. It blocks repeat
     * requests while scrolling.
     */
    private boolean isLoadingMore;

    /**
     * Registered on the adapter that setAdapter installs. Every kind of change, including a move
     * or an in-place change, runs update() and so also ends a pending request.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSwipeToRefresh = new SwipeRefreshLayout(context);
        // Pull to refresh stays off until setRefreshListener turns it on.
        mSwipeToRefresh.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mSwipeToRefresh.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Inflated with this as parent only for its layout params, then added after the refresh
        // layout so it draws above the list.
        mEmptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, false);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView);

        mMoreProgressView = new ProgressBar(context);
        mMoreProgressView.setVisibility(GONE);
        addView(mMoreProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager == null || mOnMoreListener == null || isLoadingMore) {
                    return;
                }
                int last = lastVisiblePosition(manager);
                int total = manager.getItemCount();
                // Example: 50 items with the last visible at 42 and the default 10 give 8 <= 10,
                // so the request fires. With the last visible at 38 the gap is 12 and nothing
                // happens.
                if (total - last <= mItemLeftToLoadMore) {
                    isLoadingMore = true;
                    mMoreProgressView.setVisibility(VISIBLE);
                    mOnMoreListener.onMoreAsked(total, mItemLeftToLoadMore, last);
                }
            }
        });
    }

    /**
     * The highest adapter position on screen. For a staggered grid it is the maximum over the
     * spans, or -1 when no span shows an item.
     */
    private static int lastVisiblePosition(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        // Any other layout manager counts as showing the last item, so every scroll callback with
        // a listener set asks for more.
        return manager.getItemCount() - 1;
    }

    /**
     * A null adapter counts as empty. INVISIBLE rather than GONE keeps the list's layout size
     * while the empty view shows.
     */
    private void update() {
        RecyclerView.Adapter<?> adapter = mRecycler.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        mRecycler.setVisibility(empty ? INVISIBLE : VISIBLE);
        isLoadingMore = false;
        mMoreProgressView.setVisibility(GONE);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mSwipeToRefresh;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getMoreProgressView() {
        return mMoreProgressView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecycler.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so a replaced adapter no longer
        // drives update(). update() then runs once for the new state.
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        update();
    }

    /** Turns pull to refresh on, calling the listener on each pull. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeToRefresh.setEnabled(true);
        mSwipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeToRefresh.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int colRes1, int colRes2, int colRes3, int colRes4) {
        mSwipeToRefresh.setColorSchemeResources(colRes1, colRes2, colRes3, colRes4);
    }

    /** Asks the listener for more when the list is scrolled to within max items of its end. */
    public void setupMoreListener(OnMoreListener onMoreListener, int max) {
        mOnMoreListener = onMoreListener;
        // max is used as given. With 1, a request fires once the last item shows; with 0 none ever
        // fires, because total - last is at least 1 for any visible item.
        mItemLeftToLoadMore = max;
    }

    public void removeMoreListener() {
        // Only the listener is dropped; a progress bar that is already showing stays until
        // update() or hideMoreProgress.
        mOnMoreListener = null;
    }

    /** Hides the "more" progress bar; the list may ask for more again. */
    public void hideMoreProgress() {
        // Needed when a request adds no items: without an adapter change, the flag would stay set
        // and no further request would be made.
        isLoadingMore = false;
        mMoreProgressView.setVisibility(GONE);
    }
}
