/*
 * Inflates the layout for an EmptyFollow row and binds nothing to it, so the row shows only what
 * its layout holds.
 */
package com.selmerio.yanxi.adapter;

import com.selmerio.yanxi.entity.info.EmptyFollow;

import org.jetbrains.annotations.NotNull;

public class EmptyFollowBinder extends CommonViewBinder<EmptyFollow> {
    public EmptyFollowBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, EmptyFollow item) {

    }
}
