package com.selmerio.yanxi.interfaces;

/**
 * The delete button of a list row was tapped.
 */
public interface RecyclerViewDeleteListener {

    void onDelete(int position);
}
