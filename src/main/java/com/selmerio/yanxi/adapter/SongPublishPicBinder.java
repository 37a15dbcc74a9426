/*
 * Binds one picture, given as a string handed to the holder's rounded-image loader, into a publish
 * cell that has a delete control. A tap on the delete icon reports deletePic, and a tap on the
 * cell itself reports editPic, each with the position read at click time.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.selmerio.yanxi.R;

import org.jetbrains.annotations.NotNull;

public class SongPublishPicBinder extends CommonViewBinder<String> {

    private OnSongPublicPicListener onSongPublicPicListener;

    public SongPublishPicBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, String item) {
        holder.setRoundedCornersImage(R.id.iv_song_publish_pic, item, 10f);
        // The delete icon has its own click listener and consumes its taps, so they reach
        // deletePic and not the row's editPic handler.
        holder.getView(R.id.iv_song_publish_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSongPublicPicListener != null) {
                    onSongPublicPicListener.deletePic(getPosition(holder));
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSongPublicPicListener != null) {
                    onSongPublicPicListener.editPic(getPosition(holder));
                }
            }
        });
    }

    public void setOnSongPublicPicListener(SongPublishPicBinder.OnSongPublicPicListener onSongPublicPicListener) {
        this.onSongPublicPicListener = onSongPublicPicListener;
    }

    public interface OnSongPublicPicListener {
        void deletePic(int position);

        void editPic(int position);
    }
}
