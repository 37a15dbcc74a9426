/*
 * Holds one app-wide MediaPlayer and a play queue, and drives playback through a state field
 * (idle, preparing, playing, paused) that every control method checks instead of asking the
 * player. addAndPlay and play(int) pick a queue entry, point the player at a cached file or the
 * stream URL, and mark it preparing. The prepared callback set up in init then starts playback,
 * refreshes the notification and media session, and reports a play count. The current index lives
 * in Preferences, not in a field. init must run before any playback call, and registered listeners
 * hear of each change.
 */
package com.selmerio.yanxi.service;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.common.permission.KGPermission;
import com.selmerio.yanxi.Constants;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.SampleApplication;
import com.selmerio.yanxi.dao.Music;
import com.selmerio.yanxi.entity.net.SongDetial;
import com.selmerio.yanxi.entity.net.SongPlayTimes;
import com.selmerio.yanxi.enums.PlayModeEnum;
import com.selmerio.yanxi.litepal.SongList;
import com.selmerio.yanxi.net.AppRetrofitKt;
import com.selmerio.yanxi.net.DownloadFilesKt;
import com.selmerio.yanxi.net.NetObserver;
import com.selmerio.yanxi.net.RESTInterface;
import com.selmerio.yanxi.preference.Preferences;
import com.selmerio.yanxi.util.UmengDataReportUtil;
import com.selmerio.yanxi.widget.notification.MusicNotification;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 功能： 全局音频控制
 */
public class MediaPlayerManager {
    private static MediaPlayerManager instance;
    private Context mContext;
    private MediaPlayer mediaPlayer;
    private Handler handler;
    private Music music;// 当前播放的音乐
    private List<Music> musicList; // 音乐列表
    private List<SongList> playHistoryList = new ArrayList<>();
    private AudioFocusManager audioFocusManager; // 音频焦点管理
    /**
     * Copy-on-write, so a listener can add or remove itself from inside a callback loop without
     * breaking the iteration; each add or remove copies the array.
     */
    private final List<OnMediaPlayerListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Written by callers and stamped onto each play record by addAndPlay as its sheet id; it is -1
     * until set.
     */
    public int songListId = -1;

    private static final String TAG = "MediaPlayerManager";

    // 播放器状态
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    /**
     * Holds one of the STATE_ constants. It must change together with each player call, because
     * isPlaying, isPausing and the other checks read only this field.
     */
    private int state = 0;

    // 更新进度的时间
    private static final long TIME_UPDATE = 50L;
    private boolean isHaveOffice; //判断本地前奏+音乐混合文件是否存在
    private MediaPlayerManager() {
    }

    /**
     * Returns the single manager, creating it on the first call; it has no player until init runs.
     */
    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                instance = new MediaPlayerManager();
            }
        }
        return instance;
    }

    /**
     * Run once before any playback: it empties the queue and the history, creates the player and
     * wires its callbacks. It keeps the application context, so the manager can outlive the
     * caller's activity.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        musicList = new ArrayList<>();
        playHistoryList.clear();
        audioFocusManager = new AudioFocusManager(mContext);
        mediaPlayer = new MediaPlayer();
        // Main-looper handler, so the progress loop always runs on the UI thread whatever thread
        // started playback.
        handler = new Handler(Looper.getMainLooper());
        // At track end every listener hears onCompleted first (one that throws is logged and
        // skipped), then autoNext picks what follows by play mode.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (OnMediaPlayerListener listener : listeners) {
                    try {
                        listener.onCompleted();
                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                    }
                }
                autoNext();//自动下一首
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts only while still preparing; if stopPlayer has already set idle, the
                // prepared player is left unstarted.
                if (isPreparing()) {
                    startPlayer();
                    // Duration is only known once prepared, so it is stored before the
                    // notification and session metadata read it.
                    music.setDuration(mediaPlayer.getDuration());
                    MusicNotification.getInstance().showPlay(music);
                    MediaPlayerSessionManager.getInstance().updateMetaData(music);
                    MediaPlayerSessionManager.getInstance().updatePlaybackState();
                    // Only entries flagged isSong log an analytics event with music.fo and ask the
                    // server to count a play; the reply is only logged.
                    if (getPlayMusic() != null && getPlayMusic().isSong) {
                        UmengDataReportUtil.onEvent(mContext, R.string.v102_whole_work_play, new String[]{music.fo});//友盟数据
                        AppRetrofitKt.getApiRetrofit()
                                .create(RESTInterface.Song.class)
                                .pltimes(getPlayMusic().getPk())
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetObserver<SongPlayTimes>() {
                                    @Override
                                    public void onSubscribe(@NotNull Disposable d) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(@NotNull Throwable e) {

                                    }

                                    @Override
                                    public void onNext(SongPlayTimes value) {
                                        if (value.getCode() == 200) {
                                            Log.e("playTimes", "" + value.getData().getPlaytimes());
                                        }
                                    }
                                });
                    }
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int i) {
                for (OnMediaPlayerListener listener : listeners) {
                    listener.onBufferingUpdate(i);
                }
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener and autoNext is not triggered.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("播放器报错了================", "what=" + what + " extra=" + extra);
                return true;
            }
        });
    }


    /**
     * Reschedules itself every 50 ms (about 20 times a second) but pushes the position only while
     * playing. startPlayer removes any pending copy before posting, so two loops never run;
     * pausePlayer removes it to stop it.
     */
    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (OnMediaPlayerListener listener : listeners) {
                    listener.onUpdateProgress(music.getPk(), mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
                }
                music.setCurrentProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, TIME_UPDATE);
        }
    };

    /**
     * 添加监听器
     */
    public void addOnPlayEventListener(OnMediaPlayerListener listener) {
        // Equal listeners are not added twice, so each one gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除监听器
     */
    public void removeOnPlayEventListener(OnMediaPlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * 添加歌曲到当前播放列表，并自动播放
     */
    public void addAndPlay(Music music, boolean isClickIn) {
        // 查找播放列表中是否已经存在该歌曲
        int position = 0;
        // Covers a call made before init.
        if (musicList == null) {
            musicList = new ArrayList<>();
        }
        if (musicList != null && musicList.size() > 0) {
            boolean isContain = false;
            for (int i = 0; i < musicList.size(); i++) {
                Music temp = musicList.get(i);
                // Songs match by getPk(). A queued song is swapped for the new object at the same
                // index, keeping queue order. With queue pk [1,2,3], adding pk 2 plays index 1;
                // adding pk 4 appends it and plays index 3.
                if (music.getPk() == temp.getPk()) {
                    position = i;
                    isContain = true;
                    musicList.remove(i);
                    musicList.add(i, music);
                    break;
                }
            }
            // 如果当前不存在该歌曲，则添加
            if (!isContain) {
                musicList.add(music);
                if (musicList != null){
                    position = musicList.size() - 1;
                }
            }
        } else {
            // Empty queue: the song goes in at index 0, which position already holds.
            musicList.add(music);
        }
        //创建播放记录
        SongList playHistory = new SongList();
        playHistory.setSong_sheetId(songListId);
        playHistory.setPk(music.getPk());
        playHistory.setCover_intro(music.getCover_intro());
        playHistory.setCover_name(music.getCover_name());
        playHistory.setCover_cover(music.getCover_cover());
        playHistory.setSinger(music.getComposer());
        playHistory.setSongname(music.getCover_name());
        playHistory.setPlay_url(music.getCover_addr());
        // Kept beside musicList, at the same index: a replaced song's record is replaced too.
        if (position < playHistoryList.size()) playHistoryList.set(position, playHistory);
        else playHistoryList.add(playHistory);

        play(position);
    }


    /**
     * 播放音乐
     *
     * @param position 音乐索引位置
     */
    public void play(int position) {
        // Does nothing on a missing or empty queue.
        if (musicList == null || musicList.isEmpty()) {
            return;
        }
        // Out-of-range indexes wrap, so next past the last song and prev before the first go
        // round. With three songs, play(3) plays index 0 and play(-1) plays index 2.
        if (position < 0) {
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {
            position = 0;
        }

        // 更新播放位置
        setPlayPosition(position);

        // getPlayMusic reads back the index just saved, so this.music becomes the queue entry at
        // position.
        Music music = getPlayMusic();
        this.music = music;
        try {
            if (mediaPlayer != null) {
                // reset returns the player to its idle state, which setDataSource needs whatever
                // the player was doing before.
                mediaPlayer.reset();
                // With an empty address nothing is loaded and listeners are not told of a change.
                if (!TextUtils.isEmpty(music.getCover_addr())) {
                    // The cache file is MUSIC_CACHE_PATH plus the song name, an underscore and the
                    // URL's last path segment; for name X and a URL ending /a.mp3 it is X_a.mp3.
                    // The same name and segment go to downMusicCache.
                    String[] temp = music.getCover_addr().split("/");
                    File cacheFile = new File((Constants.MUSIC_CACHE_PATH + music.getCover_name() +
                            "_" + temp[temp.length - 1]));
                    // The cached file is used only if it exists and storage read permission is
                    // granted; otherwise the URL is streamed and a cache download starts.
                    if (cacheFile != null && cacheFile.exists() && KGPermission.hasPermissions(SampleApplication.getmApplicationContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        mediaPlayer.setDataSource(cacheFile.getAbsolutePath());
                    } else {
                        // 没有可用的缓存时在线播放并下载缓存
                        mediaPlayer.setDataSource(music.getCover_addr());
                        DownloadFilesKt.downMusicCache("" + music.getCover_addr(), "" + music.getCover_name(), "" +
                                temp[temp.length - 1], true);
                    }
                    // Listeners learn of the new song before it has finished loading.
                    for (OnMediaPlayerListener listener : listeners) {
                        listener.onChangeMusic(music);
                    }
                    // prepareAsync returns at once; the preparing state lets the prepared callback
                    // in init start playback when loading ends.
                    mediaPlayer.prepareAsync();// prepare之后自动播放
                    state = STATE_PREPARING;
                }
            }
        } catch (IOException e) {
            // A failed setDataSource leaves the manager idle.
            state = STATE_IDLE;
            e.printStackTrace();
        }
    }

    /**
     * 切换播放源
     *
     * @param playUrl
     * @param singerId
     */
    public void reSetPlayUrl(String playUrl, int singerId) {
        // Needs a current song. It swaps that song's address and singer id and reloads it with the
        // blocking prepare, so duration, notification and session are updated here rather than in
        // the prepared callback. Unlike play(int), it does not check storage permission before
        // using the cache.
        music.setCover_addr(playUrl);
        music.setSingerId(singerId);
        try {
            mediaPlayer.reset();
            String[] temp = music.getCover_addr().split("/");
            File cacheFile = new File((Constants.MUSIC_CACHE_PATH + music.getCover_name() +
                    "_" + temp[temp.length - 1]));
            if (cacheFile != null && cacheFile.exists()) {
                mediaPlayer.setDataSource(cacheFile.getAbsolutePath());
            } else {
                mediaPlayer.setDataSource(music.getCover_addr());
                DownloadFilesKt.downMusicCache("" + music.getCover_addr(), "" + music.getCover_name(), "" +
                        temp[temp.length - 1], true);
            }
            for (OnMediaPlayerListener listener : listeners) {
                listener.onChangeMusic(music);
            }
            mediaPlayer.prepare();// prepare之后自动播放
            music.setDuration(mediaPlayer.getDuration());
            state = STATE_PREPARING;
            //更新通知状态
            MusicNotification.getInstance().showPlay(music);
            MediaPlayerSessionManager.getInstance().updateMetaData(music);
            MediaPlayerSessionManager.getInstance().updatePlaybackState();
        } catch (IOException e) {
            state = STATE_IDLE;
            e.printStackTrace();
        }
    }

    /**
     * 播放实例化音乐
     */
    public void play(Music music1) {
        // Plays a song that need not be in the queue. The queue and saved index are left as they
        // are, so getPlayMusic may still return another entry. Loading blocks, as in reSetPlayUrl.
        if (music1 == null)
            return;
        this.music = music1;
        try {
            mediaPlayer.reset();
            String[] temp = music.getCover_addr().split("/");
            File cacheFile = new File((Constants.MUSIC_CACHE_PATH + music.getCover_name() +
                    "_" + temp[temp.length - 1]));
            if (cacheFile != null && cacheFile.exists()) {
                mediaPlayer.setDataSource(cacheFile.getAbsolutePath());
            } else {
                mediaPlayer.setDataSource(music.getCover_addr());
                DownloadFilesKt.downMusicCache("" + music.getCover_addr(), "" + music.getCover_name(), "" +
                        temp[temp.length - 1], true);
            }
            for (OnMediaPlayerListener listener : listeners) {
                listener.onChangeMusic(music);
            }
            mediaPlayer.prepare();// prepare之后自动播放
            music.setDuration(mediaPlayer.getDuration());
            state = STATE_PREPARING;
            //更新通知状态
            MusicNotification.getInstance().showPlay(music);
            MediaPlayerSessionManager.getInstance().updateMetaData(music);
            MediaPlayerSessionManager.getInstance().updatePlaybackState();
        } catch (IOException e) {
            state = STATE_IDLE;
            e.printStackTrace();
        }
    }

    /**
     * 播放或暂停
     */
    public void playPause() {
        // Chooses by state: a song still loading is stopped, a playing one pauses, a paused one
        // resumes, and from idle the saved index is loaded again.
        if (isPreparing()) {
            stopPlayer();

        } else if (isPlaying()) {
            pausePlayer();

        } else if (isPausing()) {
            startPlayer();

        } else {
            play(getPlayPosition());
        }
    }


    /**
     * 开始播放
     */
    public void startPlayer() {
        // Acts only from preparing or paused; if audio focus is refused, nothing changes and the
        // state stays as it was.
        if (isPreparing() || isPausing()) {
            if (audioFocusManager.requestAudioFocus()) {
                mediaPlayer.start();
                state = STATE_PLAYING;
                handler.removeCallbacks(mPublishRunnable);
                handler.post(mPublishRunnable);
                //更新通知状态
                MusicNotification.getInstance().showPlay(getPlayMusic());
                MediaPlayerSessionManager.getInstance().updatePlaybackState();

                for (OnMediaPlayerListener listener : listeners) {
                    listener.onStartMusic();
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        pausePlayer(true);
    }

    /**
     * 暂停播放
     */
    public void pausePlayer(boolean abandonAudioFocus) {
        // Acts only while playing; removing the progress loop keeps it from posting positions
        // while paused.
        if (isPlaying()) {
            mediaPlayer.pause();
            state = STATE_PAUSE;
            handler.removeCallbacks(mPublishRunnable);
            //更新通知状态
            MusicNotification.getInstance().showPause(getPlayMusic());
            MediaPlayerSessionManager.getInstance().updatePlaybackState();

            for (OnMediaPlayerListener listener : listeners) {
                listener.onPauseMusic();
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {
        // pausePlayer runs first, so the notification and listeners get the pause before reset and
        // onStopPlayer. From preparing, that pause step does nothing.
        if (!isIdle()) {
            pausePlayer();
            mediaPlayer.reset();
            state = STATE_IDLE;

            for (OnMediaPlayerListener listener : listeners) {
                listener.onStopPlayer();
            }
        }
    }

    /**
     * 清空播放列表
     */
    public void clearPlayList() {
        // Empties both lists together so they stay index-aligned. The saved index is kept, but
        // getPlayPosition turns it into 0 once it is out of range.
        musicList.clear();
        playHistoryList.clear();
        MusicNotification.getInstance().cancelAll();
    }

    public void autoNext() {
        // 单曲循环 plays the song again; the other modes go on as next() does.
        if (PlayModeEnum.valueOf(Preferences.getPlayMode()) == PlayModeEnum.SINGLE) {
            rePlayCurrent();
        } else {
            next();
        }
    }

    /**
     * 下一首
     */
    public void next() {
        // SINGLE and every mode not listed, LOOP among them, move to the next index, which play
        // wraps to 0 after the last song. SHUFFLE picks any index from 0 to size-1, the current
        // one included.
        if (musicList == null || musicList.isEmpty())
            return;
        paramsMusicList();

        PlayModeEnum mode = PlayModeEnum.valueOf(Preferences.getPlayMode());
        switch (mode) {
            default:
            case SINGLE:
                play(getPlayPosition() + 1);
                break;
            case SHUFFLE:
                play(new Random().nextInt(musicList.size()));
                break;
        }
    }

    /**
     * Replays the current index except in SHUFFLE, which draws a random one; autoNext calls it
     * only in SINGLE mode.
     */
    public void rePlayCurrent() {
        if (!musicList.isEmpty()) {
            PlayModeEnum mode = PlayModeEnum.valueOf(Preferences.getPlayMode());
            switch (mode) {
                default:
                    play(getPlayPosition());
                    break;
                case SHUFFLE:
                    play(new Random().nextInt(musicList.size()));
                    break;
                case SINGLE:
                    play(getPlayPosition());
                    break;
            }
        }
    }

    /**
     * 上一首
     */
    public void prev() {
        // Every mode steps back one index; play wraps -1 to the last song.
        if (musicList.isEmpty()) {
            return;
        }
        paramsMusicList();
        PlayModeEnum mode = PlayModeEnum.valueOf(Preferences.getPlayMode());
        switch (mode) {
            default:
                play(getPlayPosition() - 1);
                break;
            case SHUFFLE:
                play(getPlayPosition() - 1);
                break;
            case SINGLE:
                play(getPlayPosition() - 1);
                break;
        }
    }

    /**
     * 拖动音频
     *
     * @param position 播放位置
     */
    public void seekTo(int position) {
        // Ignored while idle or preparing. Listeners get the requested position at once, with the
        // duration stored on the song, rather than waiting for the next progress tick.
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(position);
            MediaPlayerSessionManager.getInstance().updatePlaybackState();
            for (OnMediaPlayerListener listener : listeners) {
                listener.onUpdateProgress(music.getPk(), music.getDuration(), position);
            }
        }
    }

    /**
     * 切换播放模式
     */
    public void changePlayMode() {
        // Cycles LOOP to SINGLE to SHUFFLE to LOOP, shows a toast for the new mode and saves it;
        // any other mode is saved unchanged.
        PlayModeEnum mode = PlayModeEnum.valueOf(Preferences.getPlayMode());
        switch (mode) {
            case LOOP:
                mode = PlayModeEnum.SINGLE;
                toast(R.string.mode_one);
                break;
            case SINGLE:
                mode = PlayModeEnum.SHUFFLE;
                toast(R.string.mode_shuffle);
                break;
            case SHUFFLE:
                mode = PlayModeEnum.LOOP;
                toast(R.string.mode_loop);
                break;
        }
        Preferences.savePlayMode(mode.value());
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    public long getAudioPosition() {
        // Reports 0 unless playing or paused.
        return (isPlaying() || isPausing()) ? mediaPlayer.getCurrentPosition() : 0;
    }

    public Music getPlayMusic() {
        // getPlayPosition first turns an out-of-range index into 0, so this is null only for a
        // missing or empty queue.
        return musicList != null && !musicList.isEmpty() ? musicList.get(getPlayPosition()) : null;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    /** The queue as the queue sheet lists it: one record per song of musicList, in its order. */
    public List<SongList> getPlayHistoryList() {
        return playHistoryList;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public boolean isHaveOffice() {
        return isHaveOffice;
    }

    public void setHaveOffice(boolean haveOffice) {
        isHaveOffice = haveOffice;
    }

    public int getPlayPosition() {
        // The index is kept in Preferences, so it survives a restart. A stale value outside the
        // queue is reset to 0 and saved; with a null queue the stored value is returned unchecked.
        int position = Preferences.getPlayPosition();
        if (musicList != null && (position < 0 || position >= musicList.size())) {
            position = 0;
            Preferences.savePlayPosition(position);
        }
        return position;
    }

    private void setPlayPosition(int position) {
        Preferences.savePlayPosition(position);
    }

    public void paramsMusicList() {
    }

    public void toast(int stringId) {
        // Inflates common_toast with the application context, so it can be shown without an
        // activity; like any Toast it must run on a thread with a looper.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_toast, null);
        ((TextView) view.findViewById(R.id.common_toast_tv)).setText(mContext.getString(stringId));
        Toast toast = new Toast(mContext);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 首次播放音乐
     *
     * @param data
     */
    public static void startPlay(SongDetial data, String fo) {
        // Resumes only when the requested song_id is the current song and it is paused; in every
        // other case, already playing included, the song is rebuilt and sent to addAndPlay.
        Music music = getInstance().getPlayMusic();
        if (music != null && music.getPk() == data.getSong_id() && getInstance().isPausing()) {   //如果是同一首歌曲
            getInstance().startPlayer();
        } else {
            isFirstPlay(data, fo);
        }
    }

    public static void isFirstPlay(SongDetial data, String fo) {
        // The id is the current time in milliseconds; setPk takes song_id, which addAndPlay uses
        // to find a song already in the queue.
        Music music1 = new Music();
        music1.setId(System.currentTimeMillis());
        music1.setComposer(data.getNickname());
        music1.setCover_cover(data.getCover());
        music1.setCover_intro(data.getIntro());
        music1.setCover_name(data.getSongname());
        music1.setPk(data.getSong_id());
        music1.setSonglrc(data.getSonglrc());
        music1.setCover_addr(data.getMusic_url());
        music1.fo = fo;
        getInstance().addAndPlay(music1, true);
    }

    public static boolean isSameSong(long pk) {
        return isSameSong(pk, false);
    }

    public static boolean isSameSong(long pk, boolean isOrg) {
        Music music = getInstance().getPlayMusic();
        // True when the current song has this pk and its isSong differs from isOrg; with the
        // default isOrg of false, that means entries flagged isSong.
        if (music != null && music.getPk() == pk && music.isSong != isOrg) {
            return true;
        }
        return false;
    }
}
