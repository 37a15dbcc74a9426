/*
 * Binds a String row that only displays its layout: binding leaves the inflated view untouched and
 * ignores the item.
 */
package com.selmerio.yanxi.adapter;

import org.jetbrains.annotations.NotNull;

public class BottomDividerBinder extends CommonViewBinder<String> {
    public BottomDividerBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, String item) {
        //NOP
    }
}
