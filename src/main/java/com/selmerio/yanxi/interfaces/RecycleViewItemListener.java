package com.selmerio.yanxi.interfaces;

import android.view.View;

/**
 * A tap on a list row: its adapter position and the tapped view.
 */
public interface RecycleViewItemListener {

    void onItemClick(int position, View view);
}
