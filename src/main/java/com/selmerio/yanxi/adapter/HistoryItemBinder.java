/*
 * Binds one search history string into the row text and hands that same string to
 * onHistoryItemClick when the row is tapped, if a listener is set. The listener is read at tap
 * time, so setting it after binding still works.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.selmerio.yanxi.R;

import org.jetbrains.annotations.NotNull;

public class HistoryItemBinder extends CommonViewBinder<String> {

    private OnHistoryItemClickListener onHistoryItemClickListener;

    public HistoryItemBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, final String item) {
        holder.setText(R.id.tv_search_history_text,item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHistoryItemClickListener != null){
                    onHistoryItemClickListener.onHistoryItemClick(item);
                }
            }
        });
    }

    public void setOnHistoryItemClickListener(OnHistoryItemClickListener onHistoryItemClickListener) {
        this.onHistoryItemClickListener = onHistoryItemClickListener;
    }

    public interface OnHistoryItemClickListener{
        void onHistoryItemClick(String data);
    }
}
