/*
 * Binds each followed-user song row in a list: avatar, name, counts, relative creation time,
 * follow button, like icon, scrolling lyrics and a play button that drives the shared
 * MediaPlayerManager. The binder registers itself as a playback listener and keeps one play state
 * (isPlay, playPosition, myEndProgress) shared by all its rows. On each progress callback it
 * stores the clamped position and asks its OnUserFollowClickListener to refresh the row at
 * playPosition. A bind with empty payloads redraws the whole row and wires its click handlers,
 * while a bind with payloads only refreshes the time, lyrics and play icon, plus the like count
 * and a short animation for a "favour" payload.
 */
package com.selmerio.yanxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.framework.lyric3.EventLyricView;
import com.zaltatro.framework.lyric3.util.StartOffsetMode;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.dao.Music;
import com.selmerio.yanxi.entity.net.HomeListVO;
import com.selmerio.yanxi.service.MediaPlayerManager;
import com.selmerio.yanxi.service.OnMediaPlayerListener;
import com.selmerio.yanxi.util.DataUtil;
import com.selmerio.yanxi.util.KLrcLoaderForStr;
import com.selmerio.yanxi.util.StringUtils;
import com.selmerio.yanxi.widget.lrcview.LrcEntry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;

public class UserFollowItemBinder extends CommonViewBinder<HomeListVO.Data.ListBean> implements OnMediaPlayerListener {
    /**
     * Receives every click and playback event; each call site checks it for null, so without one
     * the binder still draws rows but taps and progress go nowhere.
     */
    private OnUserFollowClickListener onUserFollowClickListener;
    /**
     * Whether this binder believes a song it started is playing; set by the play button and
     * setPlay, and read only in the play button handler.
     */
    private boolean isPlay = false;
    /**
     * Position of the row whose play button last started playback, or -1 when none; full binds
     * compare it with the row's position to choose the stop or play icon and to run or stop the
     * player animation.
     */
    private int playPosition = -1;
    /**
     * Last playback progress from onUpdateProgress, clamped to the duration; it is formatted
     * through a Date, so it is treated as milliseconds, and shown only on the row holding the
     * current song.
     */
    private long myEndProgress = 0L;
    /**
     * Needed for the sp conversion, colors and the like animation; only the two longer
     * constructors set it.
     */
    private Context mContext;
    /**
     * When true the follow button is hidden instead of bound.
     */
    private boolean isFromMine;

    /**
     * Unlike the other constructors, this one does not register with MediaPlayerManager and leaves
     * mContext null, so it gets no progress or completion callbacks.
     */
    public UserFollowItemBinder(int layoutId) {
        super(layoutId);
    }

    /**
     * Registers with the shared MediaPlayerManager instance; removeOnPlayEventListener undoes
     * this, so the manager stops calling into the binder.
     */
    public UserFollowItemBinder(int layoutId, Context mContext) {
        super(layoutId);
        this.mContext = mContext;
        MediaPlayerManager.getInstance().addOnPlayEventListener(this);
    }

    public UserFollowItemBinder(int layoutId, Context mContext, boolean isFromMine) {
        super(layoutId);
        this.mContext = mContext;
        this.isFromMine = isFromMine;

        MediaPlayerManager.getInstance().addOnPlayEventListener(this);
    }

    /**
     * Lets the owner bring isPlay back in line with playback changed outside this binder.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * Undoes the registration made by the two longer constructors.
     */
    public void removeOnPlayEventListener() {
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this);
    }


    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, HomeListVO.Data.ListBean item, @NotNull List<?> payloads) {

        if (payloads.isEmpty()) {
            final EventLyricView lyricView = holder.getView(R.id.lyric_view);
            TextView tv_search_result_work_song_time = holder.getView(R.id.tv_search_result_work_song_time);
            TextView tv_focus = holder.getView(R.id.tv_focus);
            ImageView player_svga = holder.getView(R.id.player_svga);
            // The play indicator must hold an AnimationDrawable or this cast throws; it is started
            // and stopped below to match the row's play state.
            AnimationDrawable animationDrawable = (AnimationDrawable) player_svga.getDrawable();
            holder.setCircleImage(R.id.iv_search_result_works_avatar, item.getMyuser_head());
            holder.setText(R.id.tv_search_result_works_song_name, item.getSongname());
            holder.setText(R.id.iv_search_result_works_comment_count, StringUtils.formatNum(item.getRemark_count()));
            holder.setText(R.id.iv_search_result_works_like_count, StringUtils.formatNum(item.getSong_love()));
            // create_time is parsed to a millisecond timestamp, then shown as a distance from the
            // current time.
            holder.setText(R.id.tv_search_result_works_create_time, DataUtil.INSTANCE.getDistanceTime(DataUtil.INSTANCE.getDayTimeMillenBySimpleDate(item.getCreate_time()), System.currentTimeMillis()));
            holder.setText(R.id.tv_search_result_works_nickname, item.getNickname());
            // Only the row with the current song shows live progress; other rows are reset to
            // 00:00, so a recycled holder does not keep a stale time.
            if (MediaPlayerManager.isSameSong(item.getSong_id())) {
                tv_search_result_work_song_time.setText(DataUtil.INSTANCE.getMS().format(new Date(myEndProgress)));
            } else {
                holder.setText(R.id.tv_search_result_work_song_time, "00:00");

            }
            holder.getView(R.id.iv_search_result_works_avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onUserFollowClickListener != null) {
                        onUserFollowClickListener.onUserFollowUserClick(item);
                    }
                }
            });
            holder.getView(R.id.iv_search_result_works_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onUserFollowClickListener != null) {
                        onUserFollowClickListener.onUserFollowShare(item);
                    }
                }
            });
            // Lyrics are set up only when the song has lyric text; otherwise the view is hidden.
            if (LrcEntry.Companion != null && !TextUtils.isEmpty(item.getSonglrc())) {
                lyricView.setVisibility(View.VISIBLE);
                lyricView.setGravity(Gravity.LEFT);
                lyricView.setTopAndBottomScrollRange(0, 0);
                lyricView.setRowMargin(0);
                lyricView.setCellMargin(20);
                lyricView.setTextSize(AutoSizeUtils.sp2px(mContext, 16));
                lyricView.setPlayFrontColor(mContext.getResources().getColor(com.selmerio.yanxi.R.color.black));
                lyricView.setNotPlayColor(mContext.getResources().getColor(R.color.translucent_black_50));
                lyricView.setPlayedColor(mContext.getResources().getColor(R.color.black));
                lyricView.setStartOffsetMode(StartOffsetMode.FIRST);
                lyricView.setLyricData(KLrcLoaderForStr.loadKrc(LrcEntry.Companion.parseLrc(item.getSonglrc())));
                lyricView.requestLayout();
                // Rows other than the marked one jump to the player's position if they hold the
                // current song and to the start otherwise; the marked row is left to the partial
                // refreshes driven by onUpdateProgress.
                if (playPosition != getPosition(holder)) {
                    if (MediaPlayerManager.isSameSong(item.getSong_id())) {
                        lyricView.syncLyric2(MediaPlayerManager.getInstance().getAudioPosition());
                    } else {
                        lyricView.syncLyric2(0);
                    }
                }
            } else {
                lyricView.setVisibility(View.INVISIBLE);
            }
            if (!isFromMine) {
                // An isfocus of 1 selects the followed style with no icon; any other value shows
                // the follow style with a leading add icon.
                if (item.getIsfocus() == 1) {
                    tv_focus.setText("已关注");
                    tv_focus.setTextColor(Color.parseColor("#434343"));
                    tv_focus.setBackgroundResource(R.drawable.fans_and_follow_is_focus_bg);
                    tv_focus.setCompoundDrawables(null, null, null, null);
                } else {
                    tv_focus.setText("关注");
                    tv_focus.setTextColor(Color.parseColor("#FFFB5050"));
                    tv_focus.setBackgroundResource(R.drawable.shape_home_bottom_focus_bg);
                    tv_focus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_bottom_add, 0, 0, 0);
                }
            } else {
                tv_focus.setVisibility(View.GONE);
            }


            // An islove of 1 picks the liked icon; any other value picks the plain one.
            if (item.getIslove() == 1) {
                holder.setImageResource(R.id.iv_search_result_works_like, R.drawable.icon_play_info_is_fan);

            } else {
                holder.setImageResource(R.id.iv_search_result_works_like, R.drawable.ic_discover_like);
            }

            holder.getView(R.id.iv_search_result_work_play_song).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Not playing (or the marked row's song paused or stopped elsewhere): a tap on
                    // the current song toggles pause/resume, while any other song starts fresh with
                    // progress reset. Playing: a tap on the same row pauses and clears playPosition,
                    // while a tap on another row switches to that song.
                    if (!isPlay || (playPosition == getPosition(holder) && !MediaPlayerManager.getInstance().isPlaying()
                            && !MediaPlayerManager.getInstance().isPreparing())) {

                        // Example: isPlay is false and row 3 holds the paused current song, so
                        // playPosition becomes 3 and playPause toggles it back on; a different
                        // song instead resets myEndProgress to 0, so no row shows the old time,
                        // and songPlay starts it.
                        playPosition = getPosition(holder);
                        if (MediaPlayerManager.isSameSong(item.getSong_id())) {
                            MediaPlayerManager.getInstance().playPause();

                        } else {
                            myEndProgress = 0;
                            songPlay(item);
                        }

                        isPlay = true;
                        animationDrawable.start();

                    } else {
                        // Tapping the marked row pauses and clears the mark; tapping any other row
                        // moves the mark there and starts that row's song from zero progress.
                        if (playPosition == getPosition(holder)) {
                            MediaPlayerManager.getInstance().pausePlayer();
                            playPosition = -1;
                            isPlay = false;
                            animationDrawable.stop();


                        } else {
                            playPosition = getPosition(holder);
                            myEndProgress = 0;
                            songPlay(item);
                            isPlay = true;
                            animationDrawable.start();
                        }

                    }

                    // The listener is called after the state change, so it sees the new
                    // playPosition when it refreshes rows.
                    if (onUserFollowClickListener != null) {
                        onUserFollowClickListener.onUserFollowPlaySong(item, getPosition(holder));
                    }
                }
            });
            // The comment icon and the comment count both open comments with the same callback.
            holder.getView(R.id.iv_search_result_works_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onUserFollowClickListener != null) {
                        onUserFollowClickListener.onUserFollowCommentSong(item, getPosition(holder));
                    }
                }
            });
            holder.getView(R.id.iv_search_result_works_comment_count).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onUserFollowClickListener != null) {
                        onUserFollowClickListener.onUserFollowCommentSong(item, getPosition(holder));
                    }
                }
            });
            holder.getView(R.id.iv_search_result_works_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onUserFollowClickListener != null) {
                        onUserFollowClickListener.onUserFollowLikeSong(item, getPosition(holder));
                    }
                }
            });
            tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onUserFollowClickListener != null) {
                        onUserFollowClickListener.onUserFollowFollow(item, getPosition(holder));
                    }
                }
            });
            // The icon and animation follow playPosition only, not the player's real state; a
            // partial refresh later resets the icon when the player is not playing.
            if (playPosition == getPosition(holder)) {
                holder.setImageResource(R.id.iv_search_result_work_play_song, R.drawable.btn_stop_back_bg);
                animationDrawable.start();
            } else {
                holder.setImageResource(R.id.iv_search_result_work_play_song, R.drawable.btn_play_back_bg);
                animationDrawable.stop();
            }
            // Forwards a tap anywhere on the row that no child handler has taken.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onUserFollowClickListener != null) {
                        onUserFollowClickListener.onUserFollowItemClick(item, getPosition(holder));
                    }
                }
            });
            // The empty handler makes the bottom bar consume taps, so a tap between its buttons
            // does not fire the row's item click.
            holder.getView(R.id.cl_bottom_option).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //do nothing
                }
            });
        } else {

            TextView tv_search_result_work_song_time = holder.getView(R.id.tv_search_result_work_song_time);
            // In a partial refresh the time and lyrics are updated only on the row holding the
            // current song.
            EventLyricView lyricView = holder.getView(R.id.lyric_view);
            if (MediaPlayerManager.isSameSong(item.getSong_id())) {
                tv_search_result_work_song_time.setText(DataUtil.INSTANCE.getMS().format(new Date(myEndProgress)));
                lyricView.syncLyric2(MediaPlayerManager.getInstance().getAudioPosition());
            }
            // This runs on every partially refreshed row, whatever its song, so a stopped player
            // resets the icon and animation on each row that is refreshed.
            if (!MediaPlayerManager.getInstance().isPlaying()) {
                holder.setImageResource(R.id.iv_search_result_work_play_song, R.drawable.btn_play_back_bg);

                ImageView imageView = holder.getView(R.id.player_svga);
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.stop();
            }
            // Only the first payload is read; for "favour" the like count and icon are redrawn,
            // and other payloads get only the refresh above.
            Object object = payloads.get(0);
            if (object instanceof String) {
                if (object.equals("favour")) {
                    holder.setText(R.id.iv_search_result_works_like_count, StringUtils.formatNum(item.getSong_love()));
                    if (item.getIslove() == 1) {
                        // Loaded from resources and set to one-shot, so it plays once while the
                        // like icon is hidden in its place.
                        AnimationDrawable animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.anim_fans);
                        animationDrawable.setOneShot(true);

                        holder.setImageDrawable(com.zaltatro.djy.R.id.iv_anim_fan, animationDrawable);
                        holder.setVisible(com.zaltatro.djy.R.id.iv_anim_fan, true);
                        holder.getView(R.id.iv_search_result_works_like).setVisibility(View.INVISIBLE);
                        animationDrawable.start();
                        // Captured so the delayed callback can tell whether the holder has since
                        // been rebound to another row.
                        final int likePosition = getPosition(holder);
                        // After 500 ms the like icon comes back, in its liked state unless the
                        // holder now shows another row. observeOn keeps those view changes on the
                        // main thread.
                        Observable.just(1)
                                .delay(500L, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Integer>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Integer o) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        // The animation view is hidden and the like icon shown
                                        // again in every case; the liked image is set only if the
                                        // position still matches.
                                        holder.setVisible(com.zaltatro.djy.R.id.iv_anim_fan, false);
                                        holder.getView(R.id.iv_search_result_works_like).setVisibility(View.VISIBLE);
                                        if (getPosition(holder) == likePosition) {
                                            holder.setImageResource(R.id.iv_search_result_works_like, R.drawable.icon_play_info_is_fan);
                                        }
                                    }
                                });
                    } else {
                        holder.setImageResource(R.id.iv_search_result_works_like, R.drawable.ic_discover_like);
                    }

                }
            }

        }

    }

    /**
     * Left empty; all binding happens in the payload overload.
     */
    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, HomeListVO.Data.ListBean item) {

    }

    /**
     * No work is needed on song change, start or pause; row state comes from the click handlers
     * and the progress callback.
     */
    @Override
    public void onChangeMusic(Music music) {

    }

    @Override
    public void onStartMusic() {

    }

    @Override
    public void onPauseMusic() {

    }

    /**
     * Example: progress 185000 with totalDuration 180000 stores 180000; the listener is then asked
     * to refresh playPosition, which is -1 when no row is marked.
     */
    @Override
    public void onUpdateProgress(long pk, int totalDuration, int progress) {
        long endProgress;
        if (progress > totalDuration) {
            endProgress = totalDuration;
        } else {
            endProgress = progress;
        }

        myEndProgress = endProgress;
        if (onUserFollowClickListener != null) {
            onUserFollowClickListener.onUserFollowItemUpdate(playPosition);
        }

    }

    /**
     * Only forwarded; playPosition and isPlay are left unchanged here, so the owner resets them
     * through setPlayPosition and setPlay.
     */
    @Override
    public void onCompleted() {
        if (onUserFollowClickListener != null) {
            onUserFollowClickListener.onUserFollowItemComplete();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }


    @Override
    public void onStopPlayer() {

    }

    /**
     * Setting -1 clears the mark, so the next full bind shows the play icon on every row.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Returns the marked row's position, or -1 when no row is marked.
     */
    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Builds a Music from the row, with an id taken from the current time in milliseconds and pk
     * set to the song id, and hands it to addAndPlay with true.
     */
    private void songPlay(HomeListVO.Data.ListBean data) {
        Music music = new Music();
        music.setId(System.currentTimeMillis());
        music.setComposer(data.getNickname());
        music.setCover_cover(data.getMyuser_head());
        music.setCover_name(data.getSongname());
        music.setPk(data.getSong_id());
        music.setSonglrc(data.getSonglrc());
        music.setCover_addr(data.getMusic_url());
        MediaPlayerManager.getInstance().addAndPlay(music, true);
    }

    /**
     * Replaces any earlier listener; passing null turns off every callback.
     */
    public void setOnUserFollowClickListener(OnUserFollowClickListener listener) {
        this.onUserFollowClickListener = listener;
    }

    /**
     * Positions passed here come from getPosition on the holder at the time of the tap.
     */
    public interface OnUserFollowClickListener {
        void onUserFollowItemClick(HomeListVO.Data.ListBean item,
                                   int position);

        void onUserFollowUserClick(HomeListVO.Data.ListBean data);

        void onUserFollowShare(HomeListVO.Data.ListBean item);

        /**
         * Called on each playback completion the binder is notified of, with no row given.
         */
        void onUserFollowItemComplete();

        void onUserFollowCommentSong(HomeListVO.Data.ListBean data, int position);

        void onUserFollowFollow(HomeListVO.Data.ListBean data, int position);

        /**
         * Called on every progress update with the marked position, which may be -1.
         */
        void onUserFollowItemUpdate(int playPosition);

        void onUserFollowLikeSong(HomeListVO.Data.ListBean data, int position);

        /**
         * Called after the binder has already started, paused or switched playback for the tap.
         */
        void onUserFollowPlaySong(HomeListVO.Data.ListBean data, int position);
    }
}
