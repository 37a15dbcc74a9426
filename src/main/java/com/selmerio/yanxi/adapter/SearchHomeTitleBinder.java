/*
 * Shows a plain title string in the title text view of a search home list row.
 */
package com.selmerio.yanxi.adapter;

import com.selmerio.yanxi.R;

import org.jetbrains.annotations.NotNull;

public class SearchHomeTitleBinder extends CommonViewBinder<String> {
    public SearchHomeTitleBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, String item) {
        holder.setText(R.id.tv_search_home_title,item);
    }
}
