/*
 * Passes the layout id to CommonViewBinder and leaves onBindViewHolder empty, so a bound title row
 * gets no data from its HotItemTitle.
 */
package com.selmerio.yanxi.adapter.recommend;

import com.selmerio.yanxi.adapter.CommonRecyclerViewHolder;
import com.selmerio.yanxi.adapter.CommonViewBinder;

import org.jetbrains.annotations.NotNull;

public class HotTitleBinder extends CommonViewBinder<HotItemTitle> {

    public HotTitleBinder(int layoutId){
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, HotItemTitle item) {

    }
}
