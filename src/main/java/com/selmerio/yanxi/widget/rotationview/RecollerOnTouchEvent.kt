package com.selmerio.yanxi.widget.rotationview

import android.view.View

/**
 * What RotationViewLayout reports: the item that came to the front after a turn (selected), and a
 * tap on an item (onItemClick); position is the item's showId, its index in the bean list.
 */
interface RecollerOnTouchEvent {
    fun selected(view: RotationViewItem, position: Int)

    fun onTouchCountEvent(position: Int)

    fun onSelectId(position: Int)

    fun onItemClick(view: View, position: Int)
}
