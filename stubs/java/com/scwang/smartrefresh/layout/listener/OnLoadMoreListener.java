// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnLoadMoreListener), which no
// registry serves: called when a pull up, or scrolling the content to its end, starts loading more.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
