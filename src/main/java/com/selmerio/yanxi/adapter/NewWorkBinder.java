/*
 * Binds one locally saved song work to a recycler row. Each row gets a singer animation, a cover
 * image with a palette-tinted footer, a three-line lyric view, an upload or synthesis status, a
 * date label and a play toggle. The binder is also an OnMediaPlayerListener, registered with the
 * MediaPlayerManager singleton when it is built, and it passes progress, completion and stop
 * events to the host together with playPosition. Play state (isPlay, playPosition), the decoded
 * loading animation and the palette colours live on the binder, so every row it binds shares them.
 * Empty payloads cause a full bind; a "loading" payload only restarts the upload animation, and
 * any other payload only syncs the lyric to the player position.
 */
package com.selmerio.yanxi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.djy.R;
import com.zaltatro.framework.lyric3.util.StartOffsetMode;
import com.selmerio.yanxi.dao.Music;
import com.selmerio.yanxi.entity.db.LocalWorkInfo;
import com.selmerio.yanxi.entity.net.SongCreateVO;
import com.selmerio.yanxi.service.MediaPlayerManager;
import com.selmerio.yanxi.service.OnMediaPlayerListener;
import com.selmerio.yanxi.util.CustomClickListener;
import com.selmerio.yanxi.util.DataUtil;
import com.selmerio.yanxi.util.GlideRoundedCornersTransform;
import com.selmerio.yanxi.util.KLrcLoaderForStr;
import com.selmerio.yanxi.view.fragment.SearchRecommendFragment;
import com.selmerio.yanxi.view.home.widget.MyLyricView;
import com.selmerio.yanxi.widget.customToast.CustomToast;
import com.selmerio.yanxi.widget.lrcview.LrcEntry;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;

public class NewWorkBinder extends CommonViewBinder<LocalWorkInfo> implements OnMediaPlayerListener {
    private Context mContext;
    /**
     * Upload loading animation, decoded once from assets and reused by every row and by the
     * "loading" payload; it stays null until the first decode completes.
     */
    private SVGAVideoEntity mVideoItem;
    private Gson gson;
    private SVGAParser parser;
    private List<String> payloads;
    /**
     * Vibrant palette colour per work id (cast to int). A row that rebinds the same work can then
     * tint its footer at once, without loading the bitmap again.
     */
    private SparseArray<Integer> colorArr;
    private boolean isPlay = false;
    /**
     * Starts true, so rows without a music URL show retry and close. After setError(false), only
     * rows with status 1 do.
     */
    private boolean isError = true;
    /**
     * Adapter position of the row whose song this binder last started, or -1 when none is playing.
     * Each row's position is compared with it on bind and on click.
     */
    private int playPosition = -1;
    private int uploadPosition = -1;
    /**
     * Last clamped progress from onUpdateProgress; it is reset to 0 whenever a different song is
     * started.
     */
    private long myEndProgress;

    /**
     * Registers with the player singleton at once, so the singleton keeps this binder and its
     * context until removeOnPlayEventListener is called.
     */
    public NewWorkBinder(int layoutId, Context context) {
        super(layoutId);
        mContext = context;
        gson = new Gson();
        MediaPlayerManager.getInstance().addOnPlayEventListener(this);
        parser = new SVGAParser(mContext);
        payloads = new ArrayList<String>();
        colorArr = new SparseArray<>();
    }

    public void removeOnPlayEventListener() {
        MediaPlayerManager.getInstance().removeOnPlayEventListener(this);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, LocalWorkInfo item, @NotNull List<?> payloads) {
        // Empty payloads mean a full bind. All the setup below runs because rows are recycled and
        // may still show another work's state.
        if (payloads.isEmpty()){
            ImageView singer_head = (ImageView) holder.getView(R.id.singer_head);
            AnimationDrawable animationDrawable;
            // Singer id 1 gets the first idle animation and any other id gets the second. The
            // drawable is kept in a local because the play toggle below starts and stops it.
            if (item.getSinger_id() == 1) {
                animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(com.selmerio.yanxi.R.drawable.anim_singer_action1);
                singer_head.setImageDrawable(animationDrawable);
            } else {
                animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(com.selmerio.yanxi.R.drawable.anim_singer2_action1);
                singer_head.setImageDrawable(animationDrawable);
            }

            singer_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getSinger_id() == 1) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) singer_head.getContext().getResources().getDrawable(com.selmerio.yanxi.R.drawable.anim_singer_action2);
                        // On tap, a one-shot action animation replaces the idle one and stays on
                        // its last frame until the row is bound again.
                        animationDrawable.setOneShot(true);
                        animationDrawable.start();
                        singer_head.setImageDrawable(animationDrawable);
                    } else {
                        AnimationDrawable animationDrawable = (AnimationDrawable) singer_head.getContext().getResources().getDrawable(com.selmerio.yanxi.R.drawable.anim_singer2_action2);
                        animationDrawable.setOneShot(true);
                        animationDrawable.start();
                        singer_head.setImageDrawable(animationDrawable);
                    }
                }
            });

            // Picturemovies holds a JSON array string. Gson yields null for null or empty input,
            // and the null and size check below covers that.
            List<SongCreateVO.Data.Picturemovies> pics = gson.fromJson(item.getPicturemovies(),
                    new TypeToken<List<SongCreateVO.Data.Picturemovies>>() {
            }.getType());
            View cl_bottom_work = holder.getView(com.selmerio.yanxi.R.id.cl_bottom_work);
            // The work id is tagged on the footer view so the asynchronous palette callback can
            // tell whether this view still shows the same work.
            cl_bottom_work.setTag(com.selmerio.yanxi.R.id.cl_bottom_work, item.getId());
            // Clears any tint left by a previously bound work before a cached or new colour is
            // applied.
            cl_bottom_work.getBackground().clearColorFilter();
            if (pics != null && pics.size() > 0) {
                holder.setCornerImage(com.selmerio.yanxi.R.id.iv_work_pic, pics.get(0).getPicture(), 10F, GlideRoundedCornersTransform.CornerType.BOTTOM);
                if (colorArr.get(item.getId().intValue()) != null) {
                    cl_bottom_work.getBackground().setColorFilter(colorArr.get(item.getId().intValue()), PorterDuff.Mode.SRC_ATOP);
                } else {
                    // get() on the future returned by submit() blocks, so the wait happens on a
                    // plain background thread and not on the UI thread.
                    FutureTarget<Bitmap> bitmap = Glide.with(cl_bottom_work.getContext()).asBitmap().load(pics.get(0).getPicture()).submit();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bm = bitmap.get();
                                // The bitmap is copied before the Glide target is cleared in
                                // finally, so Palette works on pixels that Glide may then release
                                // or reuse.
                                getPaletteColor(bm.copy(bm.getConfig(), false),cl_bottom_work,item.getId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Releases Glide's resource whether or not colour extraction
                                // succeeded.
                                Glide.with(cl_bottom_work.getContext()).clear(bitmap);
                            }
                        }
                    }).start();
                }
            }

            MyLyricView lrc_view = holder.getView(R.id.lrc_view);
            lrc_view.setGravity(Gravity.LEFT);
            lrc_view.setRowMargin(0);
            lrc_view.setCellMargin(35);
            lrc_view.setTextSize(AutoSizeUtils.dp2px(lrc_view.getContext(), 16));
            lrc_view.setPlayFrontColor(lrc_view.getContext().getResources().getColor(com.selmerio.yanxi.R.color.white));
            lrc_view.setNotPlayColor(lrc_view.getContext().getResources().getColor(com.selmerio.yanxi.R.color.translucent_white_80));
            lrc_view.setPlayedColor(lrc_view.getContext().getResources().getColor(com.selmerio.yanxi.R.color.white));
            lrc_view.setStartOffsetMode(StartOffsetMode.MIDDLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lrc_view.getLayoutParams();
            // The height fits three lyric rows plus 30 px; for example, a 60 px cell height gives
            // 210 px.
            layoutParams.height = (int) (lrc_view.getNormalCellHeight() * 3 + 30);
            lrc_view.setLayoutParams(layoutParams);
            // time_lyric must be non-null because isEmpty is called on it. An empty string sets no
            // lyric data here.
            if (!item.getTime_lyric().isEmpty()){
                lrc_view.setLyricData(KLrcLoaderForStr.loadKrc(LrcEntry.Companion.parseLrc(item.getTime_lyric())));
                lrc_view.requestLayout();
            }
            lrc_view.setOnLrcViewClickListener(new MyLyricView.OnLrcViewClickListener() {
                @Override
                public void onOnLrcViewClick() {
                    // Tapping the lyric area fires the same item callback as tapping the row.
                    if (onNewWorkBinderClickListener!=null){
                        onNewWorkBinderClickListener.onNewWorkBinderItemClick(item,getPosition(holder));
                    }
                }

                @Override
                public void onOnLrcViewMoveUp() {

                }
            });

            holder.setText(R.id.tv_home_song_name, "《" + item.getCover_name() + "》");
            // An empty music URL means the song is not ready. The error cover is shown, followed
            // by either the retry and close controls or the loading animation.
            if (TextUtils.isEmpty(item.getMusic_url())) {
                holder.setVisible(com.selmerio.yanxi.R.id.v_error_cover, true);
                // Retry and close appear while isError is set or the work has status 1; otherwise
                // the row shows the loading animation as still in progress.
                if (isError || item.getStatus() == 1) {
                    holder.setVisible(com.selmerio.yanxi.R.id.group_loading, false);
                    holder.setVisible(com.selmerio.yanxi.R.id.ll_retry, true);
                    holder.setVisible(com.selmerio.yanxi.R.id.close, true);
                    holder.getView(com.selmerio.yanxi.R.id.iv_retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onNewWorkBinderClickListener!=null){
                                onNewWorkBinderClickListener.onNewWorkBinderItemRetryUploadClick(item,getPosition(holder));
                            }
                        }
                    });
                    holder.getView(com.selmerio.yanxi.R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text label delegates to the icon, so both trigger the same retry
                            // callback.
                            holder.getView(com.selmerio.yanxi.R.id.iv_retry).callOnClick();
                        }
                    });
                    holder.getView(com.selmerio.yanxi.R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onNewWorkBinderClickListener!=null){
                                onNewWorkBinderClickListener.onNewWorkBinderItemCloseClick(item,getPosition(holder));
                            }
                        }
                    });
                } else {
                    holder.setVisible(com.selmerio.yanxi.R.id.group_loading, true);
                    holder.setVisible(com.selmerio.yanxi.R.id.ll_retry, false);
                    holder.setVisible(com.selmerio.yanxi.R.id.close, false);
                    SVGAImageView loading = holder.getView(com.selmerio.yanxi.R.id.loading);
                    // The first bind decodes the asset and caches it in mVideoItem; later binds
                    // reuse the cached entity without parsing again.
                    if (mVideoItem == null) {
                        parser.decodeFromAssets("home_upload_loading.svga", new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                mVideoItem = videoItem;
                                loading.setVideoItem(videoItem);
                                loading.startAnimation();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        loading.setVideoItem(mVideoItem);
                        loading.startAnimation();
                    }
                }
            }else {
                // With a music URL, the row shows the normal cover background and hides every
                // upload-state view.
                holder.setBackgroundRes(com.selmerio.yanxi.R.id.v_cover,com.selmerio.yanxi.R.drawable.bg_work_cover);
                holder.setVisible(com.selmerio.yanxi.R.id.group_loading,false);
                holder.setVisible(com.selmerio.yanxi.R.id.v_error_cover,false);
                holder.setVisible(com.selmerio.yanxi.R.id.ll_retry,false);
                holder.setVisible(com.selmerio.yanxi.R.id.close,false);

            }
            // cover_stime is multiplied by 1000, so it holds seconds, which are turned into
            // milliseconds for the formatter.
            String date = DataUtil.INSTANCE.getConvertResult((long) (item.getCover_stime() * 1000L), DataUtil.INSTANCE.getM_D());
            String currentDay = DataUtil.INSTANCE.getConvertResult(System.currentTimeMillis(), DataUtil.INSTANCE.getY_M_D());
            String day = DataUtil.INSTANCE.getConvertResult((long) (item.getCover_stime() * 1000L), DataUtil.INSTANCE.getY_M_D());
            // A work created on today's date shows an empty month and the word for today.
            // Comparing full year-month-day strings keeps the same month and day of other years
            // out of this case.
            if (currentDay!=null&&currentDay.equals(day)){
                holder.setText(com.selmerio.yanxi.R.id.tv_new_work_month,"");
                holder.setText(com.selmerio.yanxi.R.id.tv_new_work_day,"今天");
            }else {
                if (date!=null){
                    // Splits the month-day text on dashes. For "03-15" the month parses to 3,
                    // which is below 10, so "3月" is shown without the leading zero; "12-01" keeps
                    // "12月". The day part is shown as it stands.
                    String[] dateArray = date.split("-");
                    if (dateArray.length>1){
                        if (Integer.parseInt(dateArray[0])<10){
                            holder.setText(com.selmerio.yanxi.R.id.tv_new_work_month,(""+Integer.parseInt(dateArray[0]))+"月");
                        }else {
                            holder.setText(com.selmerio.yanxi.R.id.tv_new_work_month,(dateArray[0]+"月"));
                        }
                        holder.setText(com.selmerio.yanxi.R.id.tv_new_work_day,dateArray[1]);
                    }
                }
            }

            // Only onSingleClick forwards the create request; onFastClick does nothing.
            holder.getView(R.id.iv_work_create).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    if (onNewWorkBinderClickListener!=null){
                        onNewWorkBinderClickListener.onNewWorkBinderCreate(item,getPosition(holder));
                    }
                }

                @Override
                protected void onFastClick() {

                }
            });

            holder.getView(com.selmerio.yanxi.R.id.iv_work_listener).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until synthesis provides a music URL, this button shows a wait toast and
                    // leaves playback untouched.
                    if (TextUtils.isEmpty(item.getMusic_url())){
                        CustomToast.customToast(mContext,"正在合成，请耐心等待",0);
                        return;
                    }
                    if (onNewWorkBinderClickListener!=null){
                        AVLoadingIndicatorView avi_song_play = holder.getView(com.selmerio.yanxi.R.id.avi_song_play);
                        // When nothing is playing, the button resumes playback if the player
                        // already holds this work's pk; otherwise it starts the song afresh
                        // through songPlay.
                        if (!isPlay){
                            playPosition = getPosition(holder);
                            //判断是否是相同的歌曲
                            if (MediaPlayerManager.isSameSong(item.getPk())){
                                MediaPlayerManager.getInstance().playPause();
                                animationDrawable.start();
                            }else {
                                myEndProgress = 0;
                                songPlay(item);
                                animationDrawable.start();
                            }
                            isPlay = true;
                            holder.setVisible(com.selmerio.yanxi.R.id.fl_song_play,true);
                            holder.setVisible(com.selmerio.yanxi.R.id.iv_work_listener,false);
                            avi_song_play.show();
                        }else {
                            // Tapping the row that is playing pauses it and clears playPosition.
                            // Tapping any other row switches playback to that row's song.
                            if (playPosition == getPosition(holder)){
                                MediaPlayerManager.getInstance().pausePlayer();
                                playPosition = -1;
                                isPlay = false;
                                holder.setVisible(com.selmerio.yanxi.R.id.fl_song_play,false);
                                holder.setVisible(com.selmerio.yanxi.R.id.iv_work_listener,true);
                                animationDrawable.stop();
                            }else {
                                playPosition = getPosition(holder);
                                myEndProgress = 0;
                                songPlay(item);
                                isPlay = true;
                                holder.setVisible(com.selmerio.yanxi.R.id.fl_song_play,true);
                                holder.setVisible(com.selmerio.yanxi.R.id.iv_work_listener,false);
                                avi_song_play.show();
                                animationDrawable.start();
                            }
                        }
                        // The host is told after every toggle, whichever branch ran.
                        onNewWorkBinderClickListener.onNewWorkBinderListener(item);
                    }

                }
            });

            holder.getView(com.selmerio.yanxi.R.id.fl_song_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The playing indicator delegates to the listen button, so both run the same
                    // toggle.
                    holder.getView(com.selmerio.yanxi.R.id.iv_work_listener).callOnClick();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNewWorkBinderClickListener!=null){
                        onNewWorkBinderClickListener.onNewWorkBinderItemClick(item,getPosition(holder));
                    }
                }
            });

            // Restores the play or listen button from playPosition on each full bind, because a
            // recycled view may still show another row's state.
            if (playPosition == getPosition(holder)){
                holder.setVisible(com.selmerio.yanxi.R.id.fl_song_play,true);
                holder.setVisible(com.selmerio.yanxi.R.id.iv_work_listener,false);
                animationDrawable.start();
            }else {
                holder.setVisible(com.selmerio.yanxi.R.id.fl_song_play,false);
                holder.setVisible(com.selmerio.yanxi.R.id.iv_work_listener,true);
                animationDrawable.stop();
            }
        }else {
            // Only the first payload is read.
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                // The "loading" payload restarts the upload animation only once it has been
                // decoded; while mVideoItem is null it does nothing.
                if (payload.equals("loading")){
                    SVGAImageView loading = holder.getView(com.selmerio.yanxi.R.id.loading);
                    if (mVideoItem!=null){
                        loading.setVideoItem(mVideoItem);
                        loading.startAnimation();
                    }
                }
            }else {
                // Any non-string payload moves the lyric to the player's current audio position
                // without a full rebind.
                MyLyricView lyricView = holder.getView(R.id.lrc_view);
                if (!item.getTime_lyric().isEmpty()) {
                    lyricView.syncLyric2(MediaPlayerManager.getInstance().getAudioPosition());
                }
            }
        }
    }

    public int getUploadPosition() {
        return uploadPosition;
    }

    public void setUploadPosition(int uploadPosition) {
        this.uploadPosition = uploadPosition;
    }

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Lets the host change the shared play state that the listen button toggles.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setError(boolean error) {
        isError = error;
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
     * Clamps progress to the duration, then asks the host to refresh the row at playPosition. For
     * example, progress 250 with duration 200 stores 200.
     */
    @Override
    public void onUpdateProgress(long position, int duration, int progress) {
        long endProgress;
        if (progress > duration) {
            endProgress = duration;
        } else {
            endProgress = progress;
        }
        myEndProgress = endProgress;
        if (onNewWorkBinderClickListener !=null){
            onNewWorkBinderClickListener.onNewWorkBinderUpdate(playPosition);
        }
    }

    @Override
    public void onCompleted() {
        // Reports the row that was playing; playPosition is left unchanged here.
        if (onNewWorkBinderClickListener!=null){
            onNewWorkBinderClickListener.onNewWorkBinderComplete(playPosition);
        }
    }

    @Override
    public void onBufferingUpdate(int percentage) {

    }

    @Override
    public void onStopPlayer() {
        if (onNewWorkBinderClickListener!=null){
            onNewWorkBinderClickListener.onNewWorkBinderStop(playPosition);
        }
    }

    /**
     * Callbacks to the host. Positions come from getPosition at event time or from playPosition,
     * which may be -1.
     */
    public interface OnNewWorkBinderClickListener {

        void onNewWorkBinderUpdate(int position);

        void onNewWorkBinderComplete(int position);

        void onNewWorkBinderStop(int position);

        void onNewWorkBinderListener(LocalWorkInfo data);

        void onNewWorkBinderCreate(LocalWorkInfo data,int position);

        void onNewWorkBinderItemClick(LocalWorkInfo data,int position);

        void onNewWorkBinderItemRetryUploadClick(LocalWorkInfo data,int position);

        void onNewWorkBinderItemCloseClick(LocalWorkInfo data,int position);
    }

    private OnNewWorkBinderClickListener onNewWorkBinderClickListener;

    public void setOnNewWorkBinderClickListener(OnNewWorkBinderClickListener onNewWorkBinderClickListener) {
        this.onNewWorkBinderClickListener = onNewWorkBinderClickListener;
    }

    /**
     * Wraps the work in a new Music whose id is the current time, so each start gets a fresh id.
     * The work's pk is set so isSameSong can match it later. The method then hands the Music to
     * the player and clears the recommend page's play flag.
     */
    private void songPlay(LocalWorkInfo data){
        Music music = new Music();
        music.setId(System.currentTimeMillis());
        music.setComposer(data.getCover_name());
        music.setCover_cover(data.getCover_cover());
        music.setCover_name(data.getCover_name());
        music.setPk(data.getPk());
        music.setSonglrc(data.getTime_lyric());
        music.setCover_addr(data.getMusic_url());
        MediaPlayerManager.getInstance().addAndPlay(music,true);
        SearchRecommendFragment.Companion.setRecommendIsPlay(false);
    }

    /**
     * Palette generates asynchronously and delivers onGenerated on the main thread, where the view
     * is touched. The colour is cached even if the view has been rebound, but it is applied only
     * while the view's tag still holds this id.
     */
    private void getPaletteColor(Bitmap bitmap,View view,Long id){
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                Palette.Swatch lightVibrantSwatch = palette.getVibrantSwatch();
                // Without a vibrant swatch nothing is cached, so the next bind of this work loads
                // the bitmap again.
                if (lightVibrantSwatch != null) {// 获取到充满活力的亮色的样本
                    int rgb = lightVibrantSwatch.getRgb();// 获取充满活力的亮色的rgb值
                    colorArr.put(id.intValue(),rgb);
                    if (id.equals(view.getTag(com.selmerio.yanxi.R.id.cl_bottom_work))) {
                        view.getBackground().setColorFilter(rgb, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }
        });
    }

    /**
     * Forwards the binder's own payload list, which this class never fills, so this path always
     * runs the full bind.
     */
    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, LocalWorkInfo item) {
        onBindViewHolder(holder,item,payloads);
    }
}
