/*
 * Single callback that receives two item counts and a last visible position.
 */
package com.selmerio.yanxi.library.swipe;

public interface OnMoreListener {
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
