/*
 * Gives RecyclerView adapters a shared item listener field, which subclasses read once callers set
 * it through setItemListener.
 */
package com.selmerio.yanxi.library.swipe.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecycleViewAdapter<VH extends RecyclerView.ViewHolder>extends RecyclerView.Adapter<VH> {
    protected   RecycleViewItemListener itemListener;

    public void setItemListener(RecycleViewItemListener item){
        this.itemListener=item;
    }
}
