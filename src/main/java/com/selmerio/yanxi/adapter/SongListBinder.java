/*
 * Binds a song list row with its cover, name and singer, and highlights the row whose position
 * matches playingPosition. Tapping a row marks it as playing and reports it, and the delete icon
 * reports a delete for that row. The owner sets the listener and can move or clear the highlight
 * through setPlayingPosition.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.zaltatro.djy.R;
import com.selmerio.yanxi.litepal.SongList;

import org.jetbrains.annotations.NotNull;

public class SongListBinder extends CommonViewBinder<SongList> {

    /**
     * Adapter position of the highlighted row, -1 for none; compared with each holder's position
     * when it is bound.
     */
    private int playingPosition = -1;
    private OnSongListBinderClickListener onSongListBinderClickListener;

    public SongListBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, SongList item) {
        holder.setCornerImage(R.id.iv_song_pic, item.getCover_cover(), 7.5f);
        holder.setText(R.id.tv_song_name, item.getCover_name());
        holder.setText(R.id.tv_singer_name, item.getSinger());
        // The matching row gets the highlight text color and a visible playing indicator; every
        // other row reverts to black text and a hidden indicator, so recycled views are reset.
        if (playingPosition == getPosition(holder)) {
            holder.setTextColorRes(R.id.tv_song_name, com.selmerio.yanxi.R.color.light_purple);
            holder.setImageByUrl(com.selmerio.yanxi.R.id.iv_song_playing, com.selmerio.yanxi.R.drawable.ic_song_playing);
            holder.setVisible(com.selmerio.yanxi.R.id.iv_song_playing, true);
        } else {
            holder.setTextColorRes(R.id.tv_song_name, com.selmerio.yanxi.R.color.black);
            holder.setVisible(com.selmerio.yanxi.R.id.iv_song_playing, false);
        }
        holder.getView(com.selmerio.yanxi.R.id.iv_song_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSongListBinderClickListener != null) {
                    onSongListBinderClickListener.onSongDelete(item, getPosition(holder));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSongListBinderClickListener != null) {
                    // The mark moves only when a listener is set, and it is updated before the
                    // callback. Nothing here redraws the previously highlighted row; it changes
                    // only when that row is bound again.
                    playingPosition = getPosition(holder);
                    onSongListBinderClickListener.onSongClick(item, getPosition(holder));
                }
            }
        });
    }

    /**
     * Passing -1 clears the highlight for rows bound afterwards.
     */
    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public void setOnSongListBinderClickListener(OnSongListBinderClickListener onSongListBinderClickListener) {
        this.onSongListBinderClickListener = onSongListBinderClickListener;
    }

    public interface OnSongListBinderClickListener {
        void onSongClick(SongList data, int position);

        void onSongDelete(SongList data, int position);
    }
}
