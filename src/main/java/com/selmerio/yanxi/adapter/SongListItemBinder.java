/*
 * Binds one song from a user's work list into a reusable row. The row shows a rounded cover, the
 * title and a faded overlay, plus counters chosen by the type fixed at construction. A row click
 * passes the item and its adapter position to a listener that can be set or replaced at any time.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.zaltatro.djy.R;
import com.selmerio.yanxi.entity.net.UserWorkVO;
import com.selmerio.yanxi.util.StringUtils;

import org.jetbrains.annotations.NotNull;

public class SongListItemBinder extends CommonViewBinder<UserWorkVO.ListBean> {

    /**
     * Display mode set by the caller. 1 shows the like count with the author's avatar and
     * nickname, 2 shows the play count and likes, and any other value leaves those views as the
     * layout or an earlier bind of a recycled row left them.
     */
    private int type;
    private OnSongListItemClickListener onSongListItemClickListener;

    public SongListItemBinder(int layoutId, int type) {
        super(layoutId);
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, final UserWorkVO.ListBean item) {
        holder.setCornerImageWithSize(R.id.iv_song_pic, item.getCover_cover(), 10f);
        holder.setText(R.id.tv_song_name, item.getCover_name());
        View v_song_cover = holder.getView(com.selmerio.yanxi.R.id.v_song_cover);
        // mutate() gives this view its own drawable state, so an alpha of 10 out of 255 fades only
        // this overlay and not other views that share the same background drawable.
        if (v_song_cover.getBackground() != null)
            v_song_cover.getBackground().mutate().setAlpha(10);


        switch (type) {
            case 1:
                holder.setText(com.selmerio.yanxi.R.id.tv_song_like, StringUtils.formatNum(item.getLovecount()));
                holder.setVisible(com.selmerio.yanxi.R.id.tv_song_listen, false);
                holder.setVisible(com.selmerio.yanxi.R.id.iv_song_listen, false);
                holder.setVisible(com.selmerio.yanxi.R.id.iv_song_avatar, true);
                holder.setVisible(com.selmerio.yanxi.R.id.tv_song_nickname, true);
                holder.setCircleImage(com.selmerio.yanxi.R.id.iv_song_avatar, item.getHeadimg());
                holder.setText(com.selmerio.yanxi.R.id.tv_song_nickname, item.getUname());
                break;
            case 2:
                holder.setText(com.selmerio.yanxi.R.id.tv_song_listen, StringUtils.formatNum(item.getPlaytimes()));
                holder.setText(com.selmerio.yanxi.R.id.tv_song_like, StringUtils.formatNum(item.getLovecount()));
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time.
                // With no listener set, the click does nothing.
                if (onSongListItemClickListener != null) {
                    onSongListItemClickListener.onSongListItemClick(item, getPosition(holder));
                }
            }
        });

    }

    public void setOnSongListItemClickListener(OnSongListItemClickListener onSongListItemClickListener) {
        this.onSongListItemClickListener = onSongListItemClickListener;
    }

    public interface OnSongListItemClickListener {
        void onSongListItemClick(UserWorkVO.ListBean listBean, int position);
    }

}
