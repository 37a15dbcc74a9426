/*
 * Inflates the layout for a FollowNoMoreRecommend row and binds nothing, leaving the row to show
 * its layout as it is.
 */
package com.selmerio.yanxi.adapter;

import com.selmerio.yanxi.entity.info.FollowNoMoreRecommend;

import org.jetbrains.annotations.NotNull;

public class FollowMoreRecommendBinder extends CommonViewBinder<FollowNoMoreRecommend> {
    public FollowMoreRecommendBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, FollowNoMoreRecommend item) {

    }
}
