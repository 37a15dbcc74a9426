/*
 * Centres one item of a linear list and treats it as selected. attach links the manager, a
 * LinearSnapHelper and a scroll listener to one RecyclerView. On the first completed layout, two
 * posted steps pad the list by half its size, scroll the initial item to the middle, snap it
 * exactly, then transform and select. After that, every layout and scroll recomputes each child's
 * offset from the centre for the ItemTransformer. Each return to idle reports the centred child,
 * but only when its position differs from the last one reported.
 */
package com.selmerio.yanxi.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a list out as a gallery in one orientation (0 horizontal, 1 vertical): the list snaps so
 * that one item sits in the middle, that item is the selected one, and each laid-out item is
 * passed to the ItemTransformer with its distance from the middle in item sizes (0 for the
 * centred item, 1 / -1 for its neighbours). Use attach to put it on a RecyclerView.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private RecyclerView mRecyclerView;
    private ItemTransformer mItemTransformer;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mInitialSelectedPosition;
    private int mCurSelectedPosition = RecyclerView.NO_POSITION;
    private boolean mFirstLayout = true;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Sets this manager on the list, with the item at selectedPosition first in the middle. The
     * list's padding is made half its size on the scrolling axis, so its first and last items can
     * reach the middle too.
     */
    public void attach(final RecyclerView recyclerView, int selectedPosition) {
        mRecyclerView = recyclerView;
        // Negative positions become 0; positions past the end are clamped at the first layout,
        // once the item count is known.
        mInitialSelectedPosition = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        // The half-size padding leaves no content area at all, so children must draw into the
        // padding to be visible.
        recyclerView.setClipToPadding(false);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformItems();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Selection is settled only when scrolling stops, so items passed during a fling
                // are not reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectCentredItem();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // With no list attached or nothing laid out, there is nothing to centre, and mFirstLayout
        // stays set so the first-layout steps run on a later layout.
        if (mRecyclerView == null || getChildCount() == 0) {
            return;
        }
        if (mFirstLayout) {
            mFirstLayout = false;
            // Clamped to the last item; for example, an initial position of 10 with 4 items
            // selects position 3.
            final int position = Math.min(mInitialSelectedPosition, getItemCount() - 1);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    setHalfPadding();
                    // With half padding, an item starting at -size/2 has its middle on the list's
                    // middle; for example, width 1000, padding 500 and item 200 give an offset of
                    // -100, so the item spans 400 to 600.
                    scrollToPositionWithOffset(position, centreOffset(position));
                    // The second post waits for the layout that the scroll requests, then scrolls
                    // off the snap helper's remaining distance. This centres the item exactly even
                    // when centreOffset used 0.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            View snap = mSnapHelper.findSnapView(GalleryLayoutManager.this);
                            if (snap != null) {
                                int[] distance = mSnapHelper.calculateDistanceToFinalSnap(GalleryLayoutManager.this, snap);
                                if (distance != null) {
                                    mRecyclerView.scrollBy(distance[0], distance[1]);
                                }
                            }
                            transformItems();
                            selectCentredItem();
                        }
                    });
                }
            });
        } else {
            transformItems();
        }
    }

    private void setHalfPadding() {
        // Half the list's size on the scrolling axis; for example, a horizontal list 1080 px wide
        // gets 540 on its left and right, and the other axis keeps its padding.
        int half = getOrientation() == VERTICAL ? mRecyclerView.getHeight() / 2 : mRecyclerView.getWidth() / 2;
        if (getOrientation() == VERTICAL) {
            mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), half, mRecyclerView.getPaddingRight(), half);
        } else {
            mRecyclerView.setPadding(half, mRecyclerView.getPaddingTop(), half, mRecyclerView.getPaddingBottom());
        }
    }

    /** The offset from the padded start that puts the item's middle in the list's middle. */
    private int centreOffset(int position) {
        View child = findViewByPosition(position);
        // An item that is not laid out gives size 0, which puts its start, not its middle, on the
        // centre.
        int size = child == null ? 0 : (getOrientation() == VERTICAL ? child.getHeight() : child.getWidth());
        return -size / 2;
    }

    private float parentCentre() {
        return getOrientation() == VERTICAL ? getHeight() / 2f : getWidth() / 2f;
    }

    private void transformItems() {
        if (mItemTransformer == null) {
            return;
        }
        float centre = parentCentre();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childCentre;
            float size;
            if (getOrientation() == VERTICAL) {
                childCentre = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
                size = child.getHeight();
            } else {
                childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
                size = child.getWidth();
            }
            // Signed distance in item sizes; for example, centre 540, child centre 840 and width
            // 300 give 1. A zero-size child gives 0 instead of an infinite or NaN value.
            float fraction = size == 0 ? 0 : (childCentre - centre) / size;
            // Tiny float remainders are treated as 0, so the centred item gets exactly 0.
            if (Math.abs(fraction) < 0.001f) {
                fraction = 0f;
            }
            mItemTransformer.transformItem(this, child, fraction);
        }
    }

    private void selectCentredItem() {
        View centred = mSnapHelper.findSnapView(this);
        if (centred == null) {
            return;
        }
        int position = getPosition(centred);
        // The listener is called only on a change, so settling again on the same item does not
        // report it twice.
        if (position != mCurSelectedPosition) {
            mCurSelectedPosition = position;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(mRecyclerView, centred, position);
            }
        }
    }
}
