/*
 * Binds a share row whose only behaviour is a close icon; the string item itself is never shown. A
 * tap on the icon calls onSongUploadShareCloseClick on the listener if one is set. No position or
 * item is passed, so the listener cannot tell which row was closed.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.zaltatro.djy.R;

import org.jetbrains.annotations.NotNull;

public class SongUploadShareBinder extends CommonViewBinder<String> {

    private OnSongUploadShareClickListener onSongUploadShareClickListener;

    public SongUploadShareBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, String item) {
        holder.getView(R.id.iv_song_upload_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSongUploadShareClickListener != null) {
                    onSongUploadShareClickListener.onSongUploadShareCloseClick();
                }
            }
        });
    }

    public interface OnSongUploadShareClickListener {
        void onSongUploadShareCloseClick();
    }

    public void setOnSongUploadShareClickListener(OnSongUploadShareClickListener onSongUploadShareClickListener) {
        this.onSongUploadShareClickListener = onSongUploadShareClickListener;
    }

}
