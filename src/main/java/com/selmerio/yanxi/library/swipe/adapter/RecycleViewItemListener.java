/*
 * Callback for RecyclerView item events: a click reports a position and a flag, and a long click
 * reports a position.
 */
package com.selmerio.yanxi.library.swipe.adapter;

public interface RecycleViewItemListener {

    void onItemClick(int position,int flag);
    /**
     * 长按事件
     */
    boolean onItemLongClick(int position);
}
