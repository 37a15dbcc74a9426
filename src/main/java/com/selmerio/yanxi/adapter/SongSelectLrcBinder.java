/*
 * Binds one lyric line into a tappable row and marks its state against the unedited lyrics. The
 * selected row shows an editing arrow and pink text. Other rows show white text, with an edited
 * arrow only when their text differs from the original line at the same position. selectPosition
 * changes only through setSelectPosition, so the highlight moves only when the caller sets it and
 * rows are bound again.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.SongEditVO;

import org.jetbrains.annotations.NotNull;

public class SongSelectLrcBinder extends CommonViewBinder<String> {

    /**
     * Baseline lyrics for the edited marker. It must be set, through the constructor or the
     * setter, before any unselected row is bound, and its list needs an entry for every position
     * shown.
     */
    private SongEditVO.Data.Lyric originLrc;
    private OnSongSelectLrcBinderItemClickListener onSongSelectLrcBinderItemClickListener;
    /**
     * -1 matches no row position, so no row starts out highlighted.
     */
    private int selectPosition = -1;

    public SongSelectLrcBinder(int layoutId) {
        super(layoutId);
    }

    public SongSelectLrcBinder(int layoutId, SongEditVO.Data.Lyric originLrc) {
        super(layoutId);
        this.originLrc = originLrc;
    }

    public void setOriginLrc(SongEditVO.Data.Lyric originLrc) {
        this.originLrc = originLrc;
    }

    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, final String item) {
        holder.setText(R.id.tv_lrc_text, item);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSongSelectLrcBinderItemClickListener != null) {
                    onSongSelectLrcBinderItemClickListener.onSongSelectLrcBinderItemClick(getPosition(holder), item);
                }
            }
        });

        if (selectPosition == getPosition(holder)) {
            holder.setImageResource(R.id.iv_lrc_arrow, R.drawable.ic_song_is_edit);
            holder.setVisible(R.id.iv_lrc_arrow, true);
            holder.setTextColorRes(R.id.tv_lrc_text, R.color.light_pink_text);
        } else {
            if (!originLrc.getLyric_list().get(getPosition(holder)).equals(item)) {
                holder.setVisible(R.id.iv_lrc_arrow, true);
                holder.setImageResource(R.id.iv_lrc_arrow, R.drawable.ic_song_edited);
            } else {
                holder.setVisible(R.id.iv_lrc_arrow, false);
            }
            holder.setTextColorRes(R.id.tv_lrc_text, R.color.white);
        }

    }

    public void setOnSongSelectLrcBinderItemClickListener(OnSongSelectLrcBinderItemClickListener onSongSelectLrcBinderItemClickListener) {
        this.onSongSelectLrcBinderItemClickListener = onSongSelectLrcBinderItemClickListener;
    }

    public interface OnSongSelectLrcBinderItemClickListener {
        void onSongSelectLrcBinderItemClick(int position, String text);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

}
