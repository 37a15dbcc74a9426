/*
 * Binds a login prompt row. Only the tv_follow_login view gets a click handler, which calls
 * onBindViewHolderLoginClick, and the FollowLogin item carries no data used here.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.info.FollowLogin;

import org.jetbrains.annotations.NotNull;

public class FollowLoginBinder extends CommonViewBinder<FollowLogin> {
    private OnBindViewHolderClickListener onBindViewHolderClickListener;

    public FollowLoginBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, FollowLogin item) {
        holder.getView(R.id.tv_follow_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after the row is bound. With
                // none set, the tap does nothing.
                if (onBindViewHolderClickListener != null){
                    onBindViewHolderClickListener.onBindViewHolderLoginClick();
                }
            }
        });
    }

    public void setOnBindViewHolderClickListener(OnBindViewHolderClickListener onBindViewHolderClickListener) {
        this.onBindViewHolderClickListener = onBindViewHolderClickListener;
    }

    public interface OnBindViewHolderClickListener{
        void onBindViewHolderLoginClick();
    }
}
