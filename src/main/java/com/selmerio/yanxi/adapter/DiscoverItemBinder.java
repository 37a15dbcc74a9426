/*
 * Binds one discovery feed row: song name, date, uploader, intro, play, like and comment counts, a
 * left-rounded cover and an avatar, then sets the like icon and the play or stop icon. Playback
 * state lives in isPlay and playPosition, which callers update through the setters. The binder
 * only reads them at bind time, so visible rows change only when they are rebound. Taps on the
 * row, cover, avatar, like, comment and share each go to their own method of one optional
 * listener, and are dropped while it is null.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;
import android.widget.TextView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.HomeListVO;
import com.selmerio.yanxi.util.GlideRoundedCornersTransform;

import org.jetbrains.annotations.NotNull;

public class DiscoverItemBinder extends CommonViewBinder<HomeListVO.Data.ListBean> {
    private OnDiscoverItemClickListener onDiscoverItemClickListener;

    /**
     * isPlay says whether anything plays and playPosition says at which adapter position; -1
     * matches no row.
     */
    private boolean isPlay = false;
    private int playPosition = -1;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public DiscoverItemBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, HomeListVO.Data.ListBean item) {

        // Numeric counts become text by appending an empty string. Only the cover's left corners
        // are rounded, with radius 10.
        holder.setText(com.zaltatro.djy.R.id.tv_discover_song_name, item.getSongname())
                .setText(R.id.tv_discover_create_time, item.getCreate_time())
                .setText(R.id.tv_discover_user_nickname, item.getNickname())
                .setText(R.id.tv_discover_intro, item.getIntro())
                .setText(R.id.tv_discover_play_times, item.getPlaytimes() + "")
                .setCornerImageByType(com.zaltatro.djy.R.id.iv_discover_song_pic, item.getCover(), 10.0f, GlideRoundedCornersTransform.CornerType.LEFT)
                .setText(R.id.tv_discover_song_like_count, item.getSong_love() + "")
                .setText(R.id.tv_discover_song_comment_count, item.getRemark_count() + "")
                .setCircleImage(R.id.iv_discover_user_avatar, item.getMyuser_head());

        // islove 1 shows the filled favourite icon; any other value shows the plain one.
        if (item.getIslove() == 1) {
            holder.setImageResource(R.id.iv_discover_song_like, R.drawable.ic_play_info_is_fav);
        } else {
            holder.setImageResource(R.id.iv_discover_song_like, R.drawable.ic_discover_like);
        }

        TextView tv_discover_song_name = holder.getView(com.zaltatro.djy.R.id.tv_discover_song_name);
        // With isPlay true and playPosition 2, the row at position 2 shows the stop icon and a
        // selected name. Every other row, or every row when isPlay is false, shows the play icon
        // and an unselected name. Both branches set both states, so recycled holders are reset.
        if (isPlay && getPosition(holder) == playPosition) {
            holder.setImageResource(R.id.iv_discover_song_play, R.drawable.ic_song_list_item_stop);
            tv_discover_song_name.setSelected(true);
        } else {
            holder.setImageResource(R.id.iv_discover_song_play, R.drawable.ic_song_play);
            tv_discover_song_name.setSelected(false);
        }

        // The row tap opens the item, while the cover tap asks to play it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscoverItemClickListener != null) {
                    onDiscoverItemClickListener.onDiscoverItemClick(item);
                }
            }
        });

        // Positions passed to callbacks are read when the tap happens, not when the row was bound.
        holder.getView(com.zaltatro.djy.R.id.iv_discover_song_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscoverItemClickListener != null) {
                    onDiscoverItemClickListener.onDiscoverItemSongPlay(item, getPosition(holder));
                }
            }
        });
        holder.getView(R.id.iv_discover_user_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscoverItemClickListener != null) {
                    onDiscoverItemClickListener.getOtherUserInfo(item);
                }
            }
        });

        holder.getView(R.id.iv_discover_song_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscoverItemClickListener != null) {
                    onDiscoverItemClickListener.likeDiscoverSong(item, getPosition(holder));
                }
            }
        });

        holder.getView(R.id.iv_discover_song_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscoverItemClickListener != null) {
                    onDiscoverItemClickListener.commentDiscoverSong(item, getPosition(holder));
                }
            }
        });

        // Share, like the row and avatar callbacks, receives only the item.
        holder.getView(R.id.iv_discover_song_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscoverItemClickListener != null) {
                    onDiscoverItemClickListener.shareDiscoverSong(item);
                }
            }
        });

    }


    public void setOnDiscoverItemClickListener(OnDiscoverItemClickListener onDiscoverItemClickListener) {
        this.onDiscoverItemClickListener = onDiscoverItemClickListener;
    }

    /**
     * Callbacks that take a position get the row's adapter position at tap time, which the host
     * can use to update that row.
     */
    public interface OnDiscoverItemClickListener {

        void onDiscoverItemSongPlay(HomeListVO.Data.ListBean song, int position);

        void onDiscoverItemClick(HomeListVO.Data.ListBean song);

        void likeDiscoverSong(HomeListVO.Data.ListBean song, int position);

        void shareDiscoverSong(HomeListVO.Data.ListBean song);

        void commentDiscoverSong(HomeListVO.Data.ListBean song, int position);

        void getOtherUserInfo(HomeListVO.Data.ListBean song);
    }
}
