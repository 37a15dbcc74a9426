/*
 * Base for the binders here: each instance keeps one layout resource and inflates it, unattached
 * to the parent, into a CommonRecyclerViewHolder. Subclasses then fill the views in
 * onBindViewHolder.
 */
package com.selmerio.yanxi.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drakeet.multitype.ItemViewBinder;

public abstract class CommonViewBinder<T> extends ItemViewBinder<T, CommonRecyclerViewHolder> {

    private int layoutId;

    public CommonViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new CommonRecyclerViewHolder(viewGroup.getContext(), layoutInflater.inflate(layoutId, viewGroup, false));
    }
}
