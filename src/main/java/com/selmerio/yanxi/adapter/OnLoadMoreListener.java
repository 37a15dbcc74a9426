package com.selmerio.yanxi.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a list: when it is scrolled down to its last item, onLoadMore is called
 * (once per arrival at the end).
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    private boolean atEnd = false;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || dy <= 0) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        boolean end = last >= manager.getItemCount() - 1;
        if (end && !atEnd) {
            onLoadMore();
        }
        atEnd = end;
    }

    public abstract void onLoadMore();
}
