/*
 * Binds one search-result song row in two modes: a full bind when there are no payloads, and a
 * light refresh when there are. The full bind fills every field, loads lyrics and wires the click
 * handlers. The light refresh only updates the play time, the lyric sync and the play icon, and
 * runs the like animation. One binder instance serves every row, so isPlay, playPosition and
 * myEndProgress are shared across the whole list. The two-argument constructor registers the
 * binder with the MediaPlayerManager singleton, and onUpdateProgress stores the clamped progress
 * before asking the listener to refresh the row at playPosition.
 */
package com.selmerio.yanxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.framework.lyric3.EventLyricView;
import com.zaltatro.framework.lyric3.util.StartOffsetMode;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.dao.Music;
import com.selmerio.yanxi.entity.info.NewSearchResult.DataBean.SongDetailsBean;
import com.selmerio.yanxi.entity.info.SearchPlayEvent;
import com.selmerio.yanxi.service.MediaPlayerManager;
import com.selmerio.yanxi.service.OnMediaPlayerListener;
import com.selmerio.yanxi.util.CustomClickListener;
import com.selmerio.yanxi.util.DataUtil;
import com.selmerio.yanxi.util.KLrcLoaderForStr;
import com.selmerio.yanxi.util.StringUtils;
import com.selmerio.yanxi.view.fragment.SearchRecommendFragment;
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
import org.simple.eventbus.EventBus;

public class SearchResultWorksBinder extends CommonViewBinder<SongDetailsBean> implements OnMediaPlayerListener {

  /**
   * Whether the binder last started or resumed playback from a row; shared by all rows and also
   * settable from outside through setPlay.
   */
  private boolean isPlay = false;
  /**
   * Adapter position of the row marked as playing, or -1 for none; every full bind compares it
   * with the holder's position to choose the stop or play icon.
   */
  private int playPosition = -1;
  /**
   * Last reported progress in milliseconds, capped at the duration. Only the row of the current
   * song shows it.
   */
  private long myEndProgress;

  /**
   * May be null; every callback site checks it first, so events are simply dropped until a
   * listener is set.
   */
  private OnSearchResultWorksClickListener onSearchResultWorksClickListener;
  /**
   * Set only by the two-argument constructor and used for resource lookups and the sp-to-px
   * conversion of the lyric text size.
   */
  private Context mContext;

  /**
   * Does not register with the player, so progress and completion callbacks never reach a binder
   * built this way.
   */
  public SearchResultWorksBinder(int layoutId) {
    super(layoutId);
  }

  /**
   * Registers as a play-event listener; call removeOnPlayEventListener when the list goes away so
   * the manager stops calling this binder.
   */
  public SearchResultWorksBinder(int layoutId, Context mContext) {
    super(layoutId);
    this.mContext = mContext;
    MediaPlayerManager.getInstance().addOnPlayEventListener(this);
  }

  public void removeOnPlayEventListener() {
    MediaPlayerManager.getInstance().removeOnPlayEventListener(this);
  }

  /**
   * An empty payload list means a full bind; any payload means a partial refresh that leaves the
   * click listeners from the last full bind in place.
   */
  @Override
  public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, @NotNull SongDetailsBean item, @NotNull List<?> payloads) {
    if (payloads.isEmpty()) {

      EventLyricView lyricView = holder.getView(R.id.lyric_view);
      TextView tv_focus = holder.getView(R.id.tv_focus);
      ImageView player_svga = holder.getView(R.id.player_svga);
      // The cast requires the player_svga image to hold an AnimationDrawable; the click handlers
      // below capture this same instance.
      AnimationDrawable animationDrawable = (AnimationDrawable) player_svga.getDrawable();

      holder.setCircleImage(R.id.iv_search_result_works_avatar, item.getHeadimg());
      holder.setText(R.id.tv_search_result_works_song_name, item.getCover_name());
      holder.setText(R.id.iv_search_result_works_comment_count, StringUtils.formatNum(item.getRemarker_count()));
      holder.setText(R.id.iv_search_result_works_like_count, StringUtils.formatNum(item.getLovecount()));
      // The create time string is turned into milliseconds and shown as its distance from the
      // current time.
      holder.setText(R.id.tv_search_result_works_create_time, DataUtil.INSTANCE.getDistanceTime(DataUtil.INSTANCE.getDayTimeMillenBySimpleDate(item.getCreate_t()), System.currentTimeMillis()));
      holder.setText(R.id.tv_search_result_works_nickname, item.getNickname());
      //添加时间
      if (MediaPlayerManager.isSameSong(item.getSong_id())) {
        holder.setText(R.id.tv_search_result_work_song_time, DataUtil.INSTANCE.getMS().format(new Date(myEndProgress)));
      } else {
        holder.setText(R.id.tv_search_result_work_song_time, "00:00");
      }
      //设置关键字高亮

      int index = item.getCover_name().indexOf(item.getSearchKey());
      // Replaces the plain name set above only when the key is found; otherwise the plain name is
      // set again.
      SpannableStringBuilder style = new SpannableStringBuilder(item.getCover_name());
      if (index >= 0) {
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5050")), index, index + item.getSearchKey().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.tv_search_result_works_song_name)).setText(style);
      } else {
        holder.setText(R.id.tv_search_result_works_song_name, item.getCover_name());
      }

      holder.getView(R.id.iv_search_result_works_avatar).setOnClickListener(new CustomClickListener() {
        @Override
        protected void onSingleClick() {
          if (onSearchResultWorksClickListener != null) {
            onSearchResultWorksClickListener.onSearchResultWorksUserClick(item);
          }
        }

        @Override
        protected void onFastClick() {
        }
      });
      holder.getView(R.id.iv_search_result_works_share).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onSearchResultWorksClickListener != null) {
            onSearchResultWorksClickListener.onSearchResultWorksShare(item);
          }
        }
      });

      // The lyric view is configured and loaded only when the item has lyric text; otherwise it
      // is hidden.
      if (LrcEntry.Companion != null && !TextUtils.isEmpty(item.getSonglrc())) {
        lyricView.setVisibility(View.VISIBLE);
        lyricView.setGravity(Gravity.LEFT);
        lyricView.setTopAndBottomScrollRange(0, 0);
        lyricView.setRowMargin(0.0f);
        lyricView.setCellMargin(20f);
        // A 16sp size converted to pixels for the current screen.
        lyricView.setTextSize(AutoSizeUtils.sp2px(mContext, 16));
        lyricView.setPlayFrontColor(mContext.getResources().getColor(R.color.black));
        lyricView.setNotPlayColor(mContext.getResources().getColor(R.color.translucent_black_50));
        lyricView.setPlayedColor(mContext.getResources().getColor(R.color.black));
        lyricView.setStartOffsetMode(StartOffsetMode.FIRST);
        // The lyric string is parsed as LRC entries, then converted by loadKrc into the data the
        // lyric view draws.
        lyricView.setLyricData(KLrcLoaderForStr.loadKrc(LrcEntry.Companion.parseLrc(item.getSonglrc())));

        lyricView.requestLayout();
        // Rows other than the marked one are placed at the player's current position if they hold
        // the current song, otherwise at the start.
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

      // is_follow 1 shows the followed style without an icon, 0 shows the follow button with an
      // add icon on the left, and any other value hides the view.
      if (item.getIs_follow() == 1) {
        tv_focus.setText("已关注");
        tv_focus.setVisibility(View.VISIBLE);
        tv_focus.setTextColor(Color.parseColor("#434343"));
        tv_focus.setBackgroundResource(R.drawable.fans_and_follow_is_focus_bg);
        tv_focus.setCompoundDrawables(null, null, null, null);
      } else if (item.getIs_follow() == 0) {
        tv_focus.setText("关注");
        tv_focus.setVisibility(View.VISIBLE);
        tv_focus.setBackgroundResource(R.drawable.shape_home_bottom_focus_bg);
        tv_focus.setTextColor(Color.parseColor("#FFFB5050"));
        tv_focus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_bottom_add, 0, 0, 0);
      } else {
        tv_focus.setVisibility(View.GONE);
      }
      if (item.getIs_love() == 1) {
        holder.setImageResource(R.id.iv_search_result_works_like, R.drawable.icon_play_info_is_fan);
      } else {
        holder.setImageResource(R.id.iv_search_result_works_like, R.drawable.ic_discover_like);
      }
      // Every branch here changes the shared isPlay and playPosition, which later binds read to
      // draw the icon and animation.
      holder.getView(R.id.iv_search_result_work_play_song).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // There are three cases. With nothing playing (or the marked row's song paused or
          // stopped elsewhere), the same song is toggled through playPause and another song starts
          // fresh. Tapping the playing row pauses it and clears the position. Tapping a different
          // row switches songs.
          if (!isPlay || (playPosition == getPosition(holder) && !MediaPlayerManager.getInstance().isPlaying()
              && !MediaPlayerManager.getInstance().isPreparing())) {//无播放
            playPosition = getPosition(holder);
            if (MediaPlayerManager.isSameSong(item.getSong_id())) {
              MediaPlayerManager.getInstance().playPause();
            } else {
              // Zeroing the progress keeps the new song's row from showing the previous song's
              // time before the first progress update arrives.
              myEndProgress = 0;
              songPlay(item);
            }
            isPlay = true;
            animationDrawable.start();
          } else {//有播放
            if (playPosition == getPosition(holder)) {
              //暂停
              MediaPlayerManager.getInstance().pausePlayer();
              // With the mark cleared, the next tap on this row falls into the first branch and
              // resumes through playPause.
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
          // The listener is told after the local state has changed, whichever branch ran.
          if (onSearchResultWorksClickListener != null) {
            onSearchResultWorksClickListener.onSearchResultWorksPlaySong(item, getPosition(holder));
          }

        }
      });

      // The comment icon and the comment count both open the same comment callback.
      holder.getView(R.id.iv_search_result_works_comment).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onSearchResultWorksClickListener != null) {
            onSearchResultWorksClickListener.onSearchResultWorksCommentSong(item, getPosition(holder));
          }
        }
      });
      holder.getView(R.id.iv_search_result_works_comment_count).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onSearchResultWorksClickListener != null) {
            onSearchResultWorksClickListener.onSearchResultWorksCommentSong(item, getPosition(holder));
          }
        }
      });
      holder.getView(R.id.iv_search_result_works_like).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onSearchResultWorksClickListener != null) {
            onSearchResultWorksClickListener.onSearchResultWorksLikeSong(item, getPosition(holder));
          }
        }
      });

      tv_focus.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onSearchResultWorksClickListener != null) {
            onSearchResultWorksClickListener.onSearchResultWorksFollow(item, getPosition(holder));
          }
        }
      });

      holder.getView(R.id.cl_bottom_option).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //屏蔽item点击
        }
      });
      holder.itemView.setOnClickListener(new CustomClickListener() {
        @Override
        protected void onSingleClick() {
          // An item tap only stops the wave animation on the playing row; it neither pauses the
          // player nor clears isPlay or playPosition.
          if (isPlay) {
            if (playPosition == getPosition(holder)) {
              animationDrawable.stop();
            }
          }
          if (onSearchResultWorksClickListener != null) {
            onSearchResultWorksClickListener.onSearchResultWorksItemClick(item, getPosition(holder));
          }
        }

        @Override
        protected void onFastClick() {
        }
      });
      // Icon and animation come only from playPosition, so a recycled view takes the state of the
      // row it now shows.
      if (playPosition == getPosition(holder)) {
        holder.setImageResource(R.id.iv_search_result_work_play_song, R.drawable.btn_stop_back_bg);
        animationDrawable.start();//开始
      } else {
        holder.setImageResource(R.id.iv_search_result_work_play_song, R.drawable.btn_play_back_bg);
        animationDrawable.stop();//停止
      }

    } else {//更新进度的时候走这个方法，

      //时间进度更新
      TextView tv_search_result_work_song_time = holder.getView(R.id.tv_search_result_work_song_time);
      // The time comes from myEndProgress and, with the lyric sync, is applied only to the row of
      // the current song.
      if (MediaPlayerManager.isSameSong(item.getSong_id())) {
        tv_search_result_work_song_time.setText(DataUtil.INSTANCE.getMS().format(new Date(myEndProgress)));

        EventLyricView lyricView = holder.getView(R.id.lyric_view);
        lyricView.syncLyric2(MediaPlayerManager.getInstance().getAudioPosition());
      }

      // Whenever the player is not playing, every row refreshed with a payload gets the play icon
      // and a stopped animation, whatever song it holds.
      if (!MediaPlayerManager.getInstance().isPlaying()) {
        holder.setImageResource(R.id.iv_search_result_work_play_song, R.drawable.btn_play_back_bg);
        ImageView player_svga = holder.getView(R.id.player_svga);
        AnimationDrawable animationDrawable = (AnimationDrawable) player_svga.getDrawable();
        animationDrawable.stop();
      }

      // Only the first payload is examined; the string "favour" refreshes the like count and, if
      // liked, plays a one-shot animation over the hidden like icon.
      Object payload = payloads.get(0);
      if (payload instanceof String) {
        if (((String) payload).equals("favour")) {
          holder.setText(R.id.iv_search_result_works_like_count, StringUtils.formatNum(item.getLovecount()));
          if (item.getIs_love() == 1) {
            // A drawable is loaded from resources for each like, so the one-shot animation starts
            // from its first frame.
            AnimationDrawable drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.anim_fans);
            drawable.setOneShot(true);
            holder.setImageDrawable(com.zaltatro.djy.R.id.iv_anim_fan, drawable);
            holder.setVisible(com.zaltatro.djy.R.id.iv_anim_fan, true);
            holder.getView(R.id.iv_search_result_works_like).setVisibility(View.INVISIBLE);
            drawable.start();
            // The position at the time of the like is kept so the delayed callback can tell
            // whether this holder still shows the same row.
            final int likePosition = getPosition(holder);
            //500ms后恢复点赞图标
            Observable.just(1).
                delay(500, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Integer>() {
                  @Override
                  public void onSubscribe(Disposable d) {

                  }

                  @Override
                  public void onNext(Integer integer) {

                  }

                  @Override
                  public void onError(Throwable e) {

                  }

                  @Override
                  public void onComplete() {
                    // Visibility is always restored, but the liked icon is set only if the holder
                    // still sits at likePosition, so a holder recycled during the 500ms delay does
                    // not receive it.
                    holder.getView(R.id.iv_search_result_works_like).setVisibility(View.VISIBLE);
                    holder.setVisible(com.zaltatro.djy.R.id.iv_anim_fan, false);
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
   * Left empty: rows are drawn only by the payload overload above.
   */
  @Override
  public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, @NotNull SongDetailsBean item) {
  }

  public void setPlay(boolean play) {
    isPlay = play;
  }

  public boolean isPlay() {
    return isPlay;
  }

  /**
   * Setting -1 unmarks every row at its next full bind.
   */
  public void setPlayPosition(int playPosition) {
    this.playPosition = playPosition;
  }

  public int getPlayPosition() {
    return playPosition;
  }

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
   * Progress is capped at the duration, for example duration 180000 and progress 180500 store
   * 180000; the listener then gets playPosition, which may be -1.
   */
  @Override
  public void onUpdateProgress(long pk, int duration, int progress) {
    myEndProgress = progress > duration ? duration : progress;
    if (onSearchResultWorksClickListener != null)
      onSearchResultWorksClickListener.onSearchResultWorksItemUpdate(playPosition);
  }

  /**
   * Completion is only forwarded; isPlay and playPosition are left as they are.
   */
  @Override
  public void onCompleted() {
    if (onSearchResultWorksClickListener != null)
      onSearchResultWorksClickListener.onSearchResultWorksItemComplete();
  }

  @Override
  public void onBufferingUpdate(int position) {

  }

  @Override
  public void onStopPlayer() {

  }

  /**
   * 播放歌曲
   */
  private void songPlay(SongDetailsBean data) {
    Music music = new Music();
    music.setId(System.currentTimeMillis());
    music.setComposer(data.getNickname());
    music.setCover_cover(data.getHeadimg());
    music.setCover_name(data.getCover_name());
    music.setPk(data.getSong_id());
    music.setSonglrc(data.getSonglrc());
    music.setCover_addr(data.getMusic_url());
    MediaPlayerManager.getInstance().addAndPlay(music, true);
    SearchRecommendFragment.Companion.setRecommendIsPlay(false);
    EventBus.getDefault().post(new SearchPlayEvent(-1, false, -1));
  }

  public void setOnSearchResultWorksClickListener(OnSearchResultWorksClickListener onSearchResultWorksClickListener) {
    this.onSearchResultWorksClickListener = onSearchResultWorksClickListener;
  }

  /**
   * Positions passed to these callbacks are the holder's adapter position at the moment of the
   * tap.
   */
  public interface OnSearchResultWorksClickListener {
    void onSearchResultWorksPlaySong(SongDetailsBean data, int position);

    void onSearchResultWorksCommentSong(SongDetailsBean data, int position);

    void onSearchResultWorksLikeSong(SongDetailsBean data, int position);

    void onSearchResultWorksItemClick(SongDetailsBean data, int position);

    void onSearchResultWorksFollow(SongDetailsBean data, int position);

    void onSearchResultWorksUserClick(SongDetailsBean data);

    void onSearchResultWorksShare(SongDetailsBean data);

    /**
     * Receives playPosition as it stands, which is -1 when no row is marked.
     */
    void onSearchResultWorksItemUpdate(int position);

    void onSearchResultWorksItemComplete();

  }
}
