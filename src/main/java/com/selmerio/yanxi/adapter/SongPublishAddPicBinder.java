/*
 * Binds a cell that has no data of its own and only reports taps. The AddPic item is ignored, and
 * each click calls onPicAdd on the listener if one has been set.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public class SongPublishAddPicBinder extends CommonViewBinder<AddPic> {

    private OnSongPublishAddPicListener onSongPublishAddPicListener;

    public SongPublishAddPicBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, AddPic item) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after rows are bound. While
                // it is null, taps are ignored.
                if (onSongPublishAddPicListener != null) {
                    onSongPublishAddPicListener.onPicAdd();
                }
            }
        });

    }

    public void setOnSongPublishAddPicListener(OnSongPublishAddPicListener onSongPublishAddPicListener) {
        this.onSongPublishAddPicListener = onSongPublishAddPicListener;
    }

    public interface OnSongPublishAddPicListener {
        void onPicAdd();
    }
}
