// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.listener.SimpleClickListener),
// which no registry serves: a RecyclerView.OnItemTouchListener (added with addOnItemTouchListener) that turns
// a tap on a row of a BaseQuickAdapter into onItemClick, or into onItemChildClick when the tap falls inside
// a child view that the row's holder registered with addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Tracks a touch from down to up; a tap counts only if the finger stayed within touch slop and
 * ended over the same row. It goes to onItemChildClick for the first shown registered child under
 * the finger, or else to onItemClick, with the position less the header rows. It never consumes
 * events, and unlike the library's listener it reports no long clicks and gives no pressed-state
 * feedback.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private View mDownChild;
    private float mDownX;
    private float mDownY;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownChild = rv.findChildViewUnder(e.getX(), e.getY());
                mDownX = e.getX();
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownChild != null && isMoved(rv, e)) {
                    mDownChild = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                View child = mDownChild;
                mDownChild = null;
                if (child != null && !isMoved(rv, e) && child == rv.findChildViewUnder(e.getX(), e.getY())) {
                    onTap(rv, child, e.getX(), e.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownChild = null;
                break;
            default:
                break;
        }
        return false;
    }

    private boolean isMoved(RecyclerView rv, MotionEvent e) {
        int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        return Math.abs(e.getX() - mDownX) > slop || Math.abs(e.getY() - mDownY) > slop;
    }

    private void onTap(RecyclerView rv, View child, float x, float y) {
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(child);
        if (!(viewHolder instanceof BaseViewHolder)) {
            return;
        }
        int type = viewHolder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW
                || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        int layoutPosition = holder.getLayoutPosition();
        if (layoutPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = layoutPosition - adapter.getHeaderLayoutCount();
        for (Integer id : holder.getChildClickViewIds()) {
            View childView = holder.getView(id);
            if (childView != null && childView.isShown() && contains(rv, childView, x, y)) {
                onItemChildClick(adapter, childView, position);
                return;
            }
        }
        onItemClick(adapter, child, position);
    }

    private static boolean contains(RecyclerView rv, View view, float x, float y) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        rv.offsetDescendantRectToMyCoords(view, rect);
        return rect.contains((int) x, (int) y);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
